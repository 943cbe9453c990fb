/*
 * Lists the wind choices, each carrying the image id given to its constructor; NONE carries 0
 * instead of an image.
 */
package com.velnelor.android.MahjongCalcAd;

import VelneLor.MahjongCalc4Ad.R;

//----------------------------------------------------------------------
public enum KazeType
{
	NONE(				0),
	TON(				R.drawable.ton),
	NAN(				R.drawable.nan),
	SYA(				R.drawable.sha),
	PEI(				R.drawable.pei);

	int	m_id;

	KazeType( int id )
	{
		m_id = id;
	}
}
