package com.velnelor.android.MahjongCalcAd;

//----------------------------------------------------------------------
public class MessageExit
{
}
