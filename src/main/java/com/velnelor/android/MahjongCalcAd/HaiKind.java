/*
 * Groups tiles by drawable id so that callers can ask which ids occur an exact number of times or
 * at least a given number of times. Lists stay in the order the tiles were added.
 */
package com.velnelor.android.MahjongCalcAd;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

public class HaiKind
{
	/**
	 * Key is the tile's m_id; each value holds every added tile with that id, and a list exists
	 * only once a tile has been added, so it is never empty.
	 */
	Hashtable<Integer, ArrayList<HaiInfo>> m_data;

	public HaiKind()
	{
		m_data = new Hashtable<Integer, ArrayList<HaiInfo>>();
	}

	void add( HaiInfo hai )
	{
		int id = hai.m_id;
		ArrayList<HaiInfo> arrayList = m_data.get( id );
		if( arrayList == null )
		{
			arrayList = new ArrayList<HaiInfo>();
			arrayList.add( hai );
			m_data.put( id, arrayList );
		}
		else
		{
			arrayList.add( hai );
		}
	}

	/**
	 * Returns the table's live key view, not a copy.
	 */
	Set<Integer> getIdSet()
	{
		Set<Integer> set = m_data.keySet();
		return set;
	}

	/**
	 * The id must already have been added; otherwise get returns null and the chained call throws
	 * NullPointerException.
	 */
	HaiInfo getFirstHaiInfo( int id )
	{
		HaiInfo hai = m_data.get( id ).get( 0 );
		return hai;
	}

	/**
	 * E.g. with man1 added three times and ton twice, x = 2 gives [ton]. The list order follows
	 * the hashtable's iteration order.
	 */
	ArrayList<Integer> getCountXList( int x )
	{
		ArrayList<Integer> list = new ArrayList<Integer>();

		Set<Integer> set = m_data.keySet();
		for( int id : set )
		{
			ArrayList<HaiInfo> arrayList = m_data.get( id );
			if( arrayList.size() == x )
			{
				list.add( id );
			}
		}

		return list;
	}

	/**
	 * With the same example, x = 2 gives both man1 and ton.
	 */
	ArrayList<Integer> getCountXMoreList( int x )
	{
		ArrayList<Integer> list = new ArrayList<Integer>();

		Set<Integer> set = m_data.keySet();
		for( int id : set )
		{
			ArrayList<HaiInfo> arrayList = m_data.get( id );
			if( x <= arrayList.size() )
			{
				list.add( id );
			}
		}

		return list;
	}
}
