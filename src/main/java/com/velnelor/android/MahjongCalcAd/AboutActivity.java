/*
 * Shows the about page from a bundled HTML asset in a WebView; clear and exit messages from the
 * base class both return RESULT_OK and close the screen.
 */
package com.velnelor.android.MahjongCalcAd;

import VelneLor.MahjongCalc4Ad.R;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * バージョン情報画面
 */
public class AboutActivity extends AbsSubActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		WebView webview=findViewById(R.id.WebView);
		webview.loadUrl("file:///android_asset/about.html");
	}
	
	@Override
	void onClear(){
		setResult(Activity.RESULT_OK);
		finish();
	}
	
	@Override
	void onExit(){
		setResult(Activity.RESULT_OK);
		finish();
	}

}
