/*
 * Gives a two-way lookup between the tile names used in JSON (a digit plus a suit character, or a
 * single honour character) and drawable ids. Both maps are filled once by the static initializer
 * with 34 entries; ura has no entry.
 */
package com.velnelor.android.MahjongCalcAd;

import VelneLor.MahjongCalc4Ad.R;

import java.util.HashMap;

public class HaiInfoTable
{
	/**
	 * Both maps change only through addMap, and every name and id is added once, so each map is
	 * the exact inverse of the other.
	 */
	static HashMap<String, Integer> m_mapNameToId = new HashMap<String, Integer>();
	static HashMap<Integer, String> m_mapIdToName = new HashMap<Integer, String>();

	static
	{
		addMap( "東", R.drawable.ton );
		addMap( "南", R.drawable.nan );
		addMap( "西", R.drawable.sha );
		addMap( "北", R.drawable.pei );
		addMap( "白", R.drawable.haku );
		addMap( "發", R.drawable.hatu );
		addMap( "中", R.drawable.tyun );
		addMap( "1萬", R.drawable.man1 );
		addMap( "2萬", R.drawable.man2 );
		addMap( "3萬", R.drawable.man3 );
		addMap( "4萬", R.drawable.man4 );
		addMap( "5萬", R.drawable.man5 );
		addMap( "6萬", R.drawable.man6 );
		addMap( "7萬", R.drawable.man7 );
		addMap( "8萬", R.drawable.man8 );
		addMap( "9萬", R.drawable.man9 );
		addMap( "1筒", R.drawable.pin1 );
		addMap( "2筒", R.drawable.pin2 );
		addMap( "3筒", R.drawable.pin3 );
		addMap( "4筒", R.drawable.pin4 );
		addMap( "5筒", R.drawable.pin5 );
		addMap( "6筒", R.drawable.pin6 );
		addMap( "7筒", R.drawable.pin7 );
		addMap( "8筒", R.drawable.pin8 );
		addMap( "9筒", R.drawable.pin9 );
		addMap( "1索", R.drawable.sou1 );
		addMap( "2索", R.drawable.sou2 );
		addMap( "3索", R.drawable.sou3 );
		addMap( "4索", R.drawable.sou4 );
		addMap( "5索", R.drawable.sou5 );
		addMap( "6索", R.drawable.sou6 );
		addMap( "7索", R.drawable.sou7 );
		addMap( "8索", R.drawable.sou8 );
		addMap( "9索", R.drawable.sou9 );
	}

	/**
	 * Writes both directions together; a repeated name or id would overwrite the earlier entry.
	 */
	static void addMap( String name, int id )
	{
		m_mapNameToId.put( name, id );
		m_mapIdToName.put( id, name );
	}

	/**
	 * For a name that is not in the table, get returns null, and unboxing that null into an int
	 * throws NullPointerException.
	 */
	static int getId( String name )
	{
		int id = m_mapNameToId.get( name );
		return id;
	}

	/**
	 * Returns null for an id that is not in the table.
	 */
	static String getName( int id )
	{
		String name = m_mapIdToName.get( id );
		return name;
	}
}
