/*
 * Holds one split of a hand into HaiList groups (m_data) plus the kind of split (m_type), renders
 * it as HTML and JSON, and derives its winning tiles. getAgariHai picks a helper by m_type, and
 * each helper reads the group types in m_data to build a new list of HaiInfo.
 */
package com.velnelor.android.MahjongCalcAd;

import java.util.ArrayList;
import java.util.Hashtable;

public class SeparateTenpaiHai
{
	/**
	 * Groups in insertion order; both getHtml and appendJson emit them in this order.
	 */
	ArrayList<HaiList> m_data = new ArrayList<HaiList>();

	enum Type
	{
		SISANPUTOU,
		      SIRYANPUTOU,
		TITOITU,
		SUMENTUIJANTOU,
	}
	/**
	 * Must be set before getAgariHai is called, since a switch on a null enum throws
	 * NullPointerException.
	 */
	Type	m_type = null;
	
	public String	getHtml(int no)
	{
		String	html = "<div>";
		html += "<div class=\"label\">" + Integer.toString(no) + "</div>";
		html += "<div class=\"sep\">";

		// Puts a non-breaking space between groups but not before the first one.
		boolean	bFirst = true;
		for(HaiList listHai : m_data){
			if(bFirst){
				bFirst = false;
			} else {
				html += "&nbsp;";
			}
			html += listHai.getHtml();
		}
		
		return	html + "</div></div>";
	}

	/**
	 * TANKI and TOITU add their own tile, KANCHAN adds the number between its ends, and TATU adds
	 * whichever outer numbers stay within 1 to 9. For example, 3-4 gives 2 and 5, while 8-9 gives
	 * only 7. Equal tiles from different groups are all added.
	 */
	ArrayList<HaiInfo>	getAgariHai_SumentuIjantou()
	{
		ArrayList<HaiInfo>	result = new ArrayList<HaiInfo>();
		for(HaiList list : m_data){
			switch(list.m_type){
			case TANKI:{
				HaiInfo	hai1st = list.m_list.get(0);
				HaiInfo	haiAgari = new HaiInfo(hai1st.m_id);
				result.add(haiAgari);
				}
				break;
			case TOITU:{
				HaiInfo	hai1st = list.m_list.get(0);
				HaiInfo	haiAgari = new HaiInfo(hai1st.m_id);
				result.add(haiAgari);
				}
				break;
			case KANCHAN:{
				HaiInfo	hai1st = list.m_list.get(0);
				HaiInfo	haiAgari = new HaiInfo(hai1st.m_num + 1, hai1st.m_type);
				result.add(haiAgari);
				}
				break;
			case TATU:{
				HaiInfo	hai1st = list.m_list.get(0);
				// Keeps m_num - 1 at 1 or above, so a 1-2 group yields only 3.
				if(2 <= hai1st.m_num){
					HaiInfo	haiAgari = new HaiInfo(hai1st.m_num - 1, hai1st.m_type);
					result.add(haiAgari);
				}
				HaiInfo	hai2nd = list.m_list.get(1);
				if(hai2nd.m_num <= 8){
					HaiInfo	haiAgari = new HaiInfo(hai2nd.m_num + 1, hai2nd.m_type);
					result.add(haiAgari);
				}
				}
				break;
			default:
				// nop
				break;
			}
		}
		return	result;
	}
	
	/**
	 * Only TANKI groups contribute a tile, and any group other than TANKI or TOITU throws.
	 */
	ArrayList<HaiInfo>	getAgariHai_Titoitu()
	{
		ArrayList<HaiInfo>	result = new ArrayList<HaiInfo>();
		for(HaiList list : m_data){
			switch(list.m_type){
			case TANKI:{
				HaiInfo	hai0 = list.m_list.get(0);
				HaiInfo	haiAgari = new HaiInfo(hai0.m_id);
				result.add(haiAgari);
				}
				break;
			case TOITU:
				// nop
				break;
			default:
				throw new AssertionError();
			}
		}
		return	result;
	}

	ArrayList<HaiInfo>	getAgariHai_Siryanputou()
	{
		ArrayList<HaiInfo>	result = new ArrayList<HaiInfo>();

		// Used as a set of the ids present in the hand.
		Hashtable<Integer, Boolean>	listCheck = new Hashtable<Integer, Boolean>();
		for(HaiList list : m_data){
			switch(list.m_type){
			case ATAMA:{
				HaiInfo	hai0 = list.m_list.get(0);
				listCheck.put(hai0.m_id, true);
				}
				break;
			case OTHER:
				for(HaiInfo haiEach : list.m_list){
					listCheck.put(haiEach.m_id, true);
				}
				break;
			default:
				throw new AssertionError();
			}
		}

		// Every yaochuu id missing from the hand is a candidate. Exactly one must be missing: if
		// none or two are missing, the result is null.
		int[]	listYaochuuIds = HaiInfo.getYaochuuIds();
		for(int id : listYaochuuIds){
			if(listCheck.get(id) == null){
				HaiInfo	hai = new HaiInfo(id);
				result.add(hai);
			}
		}
		
		if(result.size() != 1){
			// 上がり牌が1つのみでない時は聴牌不成立
			result = null;
		}
		
		return	result;
	}

	/**
	 * Returns null if any tile is not yaochuu. Otherwise every yaochuu id is a winning tile.
	 */
	ArrayList<HaiInfo>	getAgariHai_Sisanputou()
	{
		ArrayList<HaiInfo>	result = new ArrayList<HaiInfo>();

		for(HaiList list : m_data){
			switch(list.m_type){
			case OTHER:
				for(HaiInfo haiEach : list.m_list){
					if(! haiEach.isYaochuuHai()){
						result = null;
						break;
					}
				}
				break;
			default:
				throw new AssertionError();
			}
			// The inner break only leaves the tile loop, so this check ends the group loop.
			if(result == null){
				break;
			}
		}

		if(result != null){
			int[]	listYaochuuIds = HaiInfo.getYaochuuIds();
			for(int id : listYaochuuIds){
				HaiInfo	hai = new HaiInfo(id);
				result.add(hai);
			}
		}
		
		return	result;
	}

	//
	// public interface
	//

	// この手牌の上がり牌を返す
	//  聴牌が成立してない時には上がり牌は存在しない
	public	ArrayList<HaiInfo>	getAgariHai()
	{
		ArrayList<HaiInfo>	result = null;
		switch(m_type){
		case SUMENTUIJANTOU:
			result = getAgariHai_SumentuIjantou();
			break;

		case TITOITU:
			result = getAgariHai_Titoitu();
			break;

		case SIRYANPUTOU:
			result = getAgariHai_Siryanputou();
			break;

		case SISANPUTOU:
			result = getAgariHai_Sisanputou();
			break;

		default:
			throw new AssertionError();
		}
		return	result;
	}

	/**
	 * Each nested level adds one space of indent. With empty m_data the output is "[" then a
	 * newline, indent and "]".
	 */
	public	void	appendJson(StringBuilder sb, String indent)
	{
		String	indent_next = indent + " ";
		
		sb.append(indent);
		sb.append("[");
		
		boolean bFirst = true;
	    for(HaiList list : m_data){
			if(bFirst){
				bFirst = false;
			} else {
				sb.append(",");
			}
			sb.append("\n");
			list.appendJson(sb, indent_next);
		}
		
		sb.append("\n");
		sb.append(indent);
		sb.append("]");
	}
}
