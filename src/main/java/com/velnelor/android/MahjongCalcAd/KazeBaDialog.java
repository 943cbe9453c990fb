/*
 * Shows a dialog with two image buttons and records which wind the user picked. A button click
 * stores TON or NAN in m_result and dismisses the dialog, while cancelling stores NONE without a
 * button. Calling init before each show clears the previous choice, so after closing, getResult
 * returns TON, NAN or NONE, and null only if the dialog was closed some other way.
 */
package com.velnelor.android.MahjongCalcAd;

import VelneLor.MahjongCalc4Ad.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

//----------------------------------------------------------------------
public class KazeBaDialog
	extends Dialog
{
	/**
	 * Null after init, otherwise the last value set by a button or by cancel; dismissing does not
	 * reset it.
	 */
	KazeType	m_result;

	//------------------------------------------------------------------------------
	public KazeBaDialog( Context context )
	{
		super(context);
	}

	//------------------------------------------------------------------------------
	public KazeType getResult()
	{
		return	m_result;
	}

	//------------------------------------------------------------------------------
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ba_kaze);
		setTitle(R.string.ba_kaze_title);

		ImageButton	buttonTon = findViewById(R.id.ButtonTon);
		buttonTon.setOnClickListener(m_listenerTon);

		ImageButton	buttonNan = findViewById(R.id.ButtonNan);
		buttonNan.setOnClickListener(m_listenerNan);

		// A cancel, such as a back press, fires only this listener and no button listener, so this
		// is the only path that yields NONE.
		setOnCancelListener(m_listenerCancel);
	}

	//------------------------------------------------------------------------------
	public void init()
	{
		m_result = null;
	}

	//------------------------------------------------------------------------------
	View.OnClickListener	m_listenerTon = new View.OnClickListener()
	{
		@Override
		public void onClick( View v )
		{
			m_result = KazeType.TON;
			dismiss();
		}
	};

	//------------------------------------------------------------------------------
	View.OnClickListener	m_listenerNan = new View.OnClickListener()
	{
		@Override
		public void onClick( View v )
		{
			m_result = KazeType.NAN;
			dismiss();
		}
	};

	//------------------------------------------------------------------------------
	OnCancelListener	m_listenerCancel = new OnCancelListener()
	{
		@Override
		public void onCancel( DialogInterface dialog )
		{
			m_result = KazeType.NONE;
		}
	};
}
