package com.velnelor.android.MahjongCalcAd;

//----------------------------------------------------------------------
public class MessageClear
{
}
