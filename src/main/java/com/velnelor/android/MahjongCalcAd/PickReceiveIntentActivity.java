/*
 * Shows a one-row pick list whose only entry is the clear action string, inside a layout that has
 * room for an ad. A tap returns that string to the caller as the action of the result intent.
 */
package com.velnelor.android.MahjongCalcAd;

import VelneLor.android.AbsPickAdapter;
import VelneLor.android.AbsPickAndAdActivity;
import VelneLor.android.R;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Bundle;

//----------------------------------------------------------------------
public class PickReceiveIntentActivity
	extends AbsPickAndAdActivity
{
	PickIntentAdapter	m_adapter;

	//------------------------------------------------------------------------------
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		MatrixCursor	cursor = new MatrixCursor(m_columns);

		{
			String	strMessage = Main.m_actionClear;
			addRow(cursor, strMessage);
		}

		// The adapter is assigned before super.onCreate, so getAdapter already returns it if the
		// base onCreate asks for it.
		m_adapter = new PickIntentAdapter(this, cursor);

		super.onCreate(savedInstanceState);
	}

	//------------------------------------------------------------------------------
    @Override
	protected AbsPickAdapter getAdapter()
    {
    	return	m_adapter;
    }

    //------------------------------------------------------------------------------
    @Override
	protected int getIdLayout()
    {
    	return	R.layout.pick_x_and_ad_activity;
    }

    //------------------------------------------------------------------------------
    @Override
	protected int getIdListView()
    {
    	return	R.id.ListViewList;
    }

    //------------------------------------------------------------------------------
    @Override
    protected void onListItemClick( int position )
    {
		Intent	intent = new Intent();

		// With a single row, position 0 yields Main.m_actionClear, which becomes the returned
		// intent's action.
		String	action = m_adapter.getMessage(position);
		intent.setAction(action);

		setResult(Activity.RESULT_OK, intent);
		finish();
    }
}
