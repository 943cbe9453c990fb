/*
 * Outcome of AgariDialog: NONE when cancelled, otherwise ron or tsumo.
 */
package com.velnelor.android.MahjongCalcAd;

public enum AgariType{
	NONE,
	RON,
	TUMO,
}
