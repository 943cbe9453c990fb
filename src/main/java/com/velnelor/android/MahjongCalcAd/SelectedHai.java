/*
 * Holds the tiles the user picked, the win type and the round and seat winds, and passes between
 * activities as a Parcelable. Winning and waiting decompositions come from a HaiList built from
 * the tile list. The raw tiles can also be rendered as HTML. setAgari changes only the winning
 * tiles already in the list, so it must run after those tiles are added.
 */
package com.velnelor.android.MahjongCalcAd;

import VelneLor.MahjongCalc4Ad.R;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SelectedHai implements Parcelable {

	public static final Parcelable.Creator<SelectedHai> CREATOR = new Parcelable.Creator<SelectedHai>() { 
		@Override
		public SelectedHai createFromParcel(Parcel in) { 
			return new SelectedHai(in); 
		} 

		@Override
		public SelectedHai[] newArray(int size) { 
			return new SelectedHai[size]; 
		} 
	}; 

	/**
	 * Reads in the same order writeToParcel writes. valueOf throws if a stored name matches no
	 * enum constant, and readList fills the empty list created by the field initializer.
	 */
	private SelectedHai(Parcel in) { 
		String str = in.readString();
		m_agari = AgariType.valueOf(str);

		str = in.readString();
		m_kazeBa = KazeType.valueOf(str);

		str = in.readString();
		m_kazeJi = KazeType.valueOf(str);

		in.readList(m_listSelected, HaiInfo.class.getClassLoader());
	 } 
	
	/**
	 * Copies only the tile list into a new ArrayList; m_agari, m_kazeBa and m_kazeJi stay null in
	 * the copy.
	 */
	SelectedHai(SelectedHai original) {
		m_listSelected = new ArrayList<HaiInfo>(original.m_listSelected);
	}
	
	public ArrayList<SeparateAgariHai> getSeparateAgariHai() {
		HaiList tmp = new HaiList(m_listSelected);
		ArrayList<SeparateAgariHai> list = tmp.getSeparateAgariHai();
		
		if (list != null) {
			// Sorts using SeparateAgariHai.compare; a null result is returned unsorted as null.
			Collections.sort(list, new Comparator<SeparateAgariHai>(){

				@Override
				public int compare(SeparateAgariHai object1, SeparateAgariHai object2) {
					int cmp = object1.compare(object2);
					return cmp;
				}
			});
		}
		return list;
	}

	public ArrayList<SeparateTenpaiHai> getSeparateTenpaiHai() {
		HaiList tmp = new HaiList(m_listSelected);
		return tmp.getSeparateTenpaiHai();
	}
	
	
	public SelectedHai() {
		m_agari = AgariType.NONE;
		m_kazeBa = KazeType.NONE;
		m_kazeJi = KazeType.NONE;
	}
	
	private ArrayList<HaiInfo> m_listSelected = new ArrayList<HaiInfo>();
	
	/**
	 * The new list holds the same HaiInfo objects, so list changes stay local but changes to a
	 * tile do not.
	 */
	public final ArrayList<HaiInfo> cloneSelectedData() {
		return new ArrayList<HaiInfo>(m_listSelected);
	}
	
	public AgariType m_agari;
	public KazeType m_kazeBa;
	public KazeType m_kazeJi;
	
	public boolean isHaveKaze() {
		for (HaiInfo hai : m_listSelected) {
			if (hai.isKazeHai()) {
				return true;
			}
		}
		return false;
	}

	public void setAgari(AgariType result) {
		m_agari = result;
		
		// Only winning tiles change state: TUMO makes them CLOSE and RON makes them OPEN. Any
		// other type, NONE included, throws AssertionError, but only if such a tile exists, and
		// m_agari has already been set.
		for (HaiInfo hai : m_listSelected) {
			if (hai.m_agari != HaiInfo.Agari.YES) {
				continue;
			}
			
			switch (result) {
			case TUMO:
				hai.m_state = HaiInfo.State.CLOSE;
				break;
			case RON:
				hai.m_state = HaiInfo.State.OPEN;
				break;
			default:
				throw new AssertionError();
			}
		}
	}

	public void add(HaiInfo hai) {
		m_listSelected.add(hai);
	}

	public void delLast() {
		int size = m_listSelected.size();
		// Removing from an empty list does nothing.
		if (0 < size) {
			m_listSelected.remove(size - 1);
		}
	}
	
	@Override
	public int describeContents() { 
		return 0; 
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) { 
		String str = m_agari.name();
		out.writeString(str); 

		str = m_kazeBa.name();
		out.writeString(str);

		str = m_kazeJi.name();
		out.writeString(str);

		out.writeList(m_listSelected); 
	} 

	public String getSelectedHaiHtml() {
		String html = "<div class=\"sep\">";
		
		boolean bFirst = true;
		HaiInfo haiPrev = null;
		
		for (HaiInfo hai : m_listSelected) {
			if (bFirst) {
				bFirst = false;
			} else if ((haiPrev.m_type != hai.m_type) || (haiPrev.m_state != hai.m_state)) {
				html += "&nbsp;";
			}
			
			html += hai.getHtmlTate();
			haiPrev = hai;
		}
		
		html += "</div>";
		
		return html;
	}

	public boolean isHaveTonOrNan() {
		for (HaiInfo hai : m_listSelected) {
			if ((hai.m_id == R.drawable.ton) || (hai.m_id == R.drawable.nan)) {
				return true;
			}
		}
		return false;
	}


}
