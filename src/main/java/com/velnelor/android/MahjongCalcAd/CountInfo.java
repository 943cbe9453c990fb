/*
 * Tallies values into separate counters for 1, 2, 3 and 4, with zero, negatives and anything above
 * 4 counted in m_countOther.
 */
package com.velnelor.android.MahjongCalcAd;

class CountInfo{

	int m_count1=0;
	
	int m_count2=0;
	
	int m_count3=0;
	
	int m_count4=0;
	
	int m_countOther=0;
	
	int m_countAll=0;
	
	void tally(int a_count){
		switch(a_count){
			case 1:
				m_count1++;
				break;
				
			case 2:
				m_count2++;
				break;
				
			case 3:
				m_count3++;
				break;
				
			case 4:
				m_count4++;
				break;
				
			default:
				m_countOther++;
				break;
		}
	}
}
