/*
 * Dialog asking whether a win was by tsumo or ron: each button stores its AgariType in m_result
 * and dismisses, while cancelling stores NONE. Callers read getResult after the dialog closes and
 * call init before reuse to clear a stale choice.
 */
package com.velnelor.android.MahjongCalcAd;

import VelneLor.MahjongCalc4Ad.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class AgariDialog extends Dialog{
	
	AgariType m_result;

	public AgariDialog(Context context){
		super(context);
	}
	
	public AgariType getResult(){
		return m_result;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.agari);
		
		setTitle(R.string.agari_title);
		
		Button buttonTumo=findViewById(R.id.ButtonTumo);
		buttonTumo.setOnClickListener(m_listenerTumo);
		
		Button buttonRon=findViewById(R.id.ButtonRon);
		buttonRon.setOnClickListener(m_listenerRon);
		
		setOnCancelListener(m_listenerCancel);
	}

	public void init(){
		// Null means there has been no button press and no cancel since the last init.
		m_result=null;
	}
	
	View.OnClickListener m_listenerTumo=new View.OnClickListener(){
		@Override
		public void onClick(View v){
			m_result=AgariType.TUMO;
			dismiss();
		}
	};
	
	View.OnClickListener m_listenerRon=new View.OnClickListener(){
		@Override
		public void onClick(View v){
			m_result=AgariType.RON;
			dismiss();
		}
	};
	
	DialogInterface.OnCancelListener m_listenerCancel=new DialogInterface.OnCancelListener(){
		@Override
		public void onCancel(DialogInterface arg0){
			// Back or outside-touch cancel reports NONE, so callers can tell it apart from a
			// dialog not yet answered (null).
			m_result=AgariType.NONE;
		}
	};

}
