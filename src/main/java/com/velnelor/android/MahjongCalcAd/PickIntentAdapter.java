/*
 * Adapts a cursor of pick messages to list rows, telling the base adapter which layout to inflate
 * for each row and which view in it shows the message text.
 */
package com.velnelor.android.MahjongCalcAd;

import VelneLor.android.AbsPickAdapter;
import VelneLor.android.R;

import android.content.Context;
import android.database.Cursor;

//----------------------------------------------------------------------
public class PickIntentAdapter
	extends AbsPickAdapter
{
	//------------------------------------------------------------------------------
	public PickIntentAdapter(
		Context context,
		Cursor cursor )
	{
		super(context, cursor);
	}

    //------------------------------------------------------------------------------
    @Override
	protected int getIdLayout()
    {
    	// Layout and view ids come from the VelneLor.android resources, not from the app's own R.
    	return	R.layout.pick_x_list_item;
    }

    //------------------------------------------------------------------------------
    @Override
	protected int getIdMessageView()
    {
    	// This view id must exist inside the row layout returned above.
    	return	R.id.TextViewMessage;
    }
}
