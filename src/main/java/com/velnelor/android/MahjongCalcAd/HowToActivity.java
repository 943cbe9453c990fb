/*
 * Shows the bundled HowTo.html help page in a WebView and, when ads are enabled, also shows an ad
 * view inflated from a ViewStub. It passes pause, resume and destroy on to that ad view.
 */
package com.velnelor.android.MahjongCalcAd;

import VelneLor.MahjongCalc4Ad.R;
import VelneLor.android.License;
import VelneLor.android.view.ConnectivityFrameLayout;

import android.os.Bundle;
import android.view.ViewStub;
import android.webkit.WebView;

public class HowToActivity extends AbsSubActivity
{
	ConnectivityFrameLayout m_vAd = null;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.webview_activity );

		// Without ads or the ViewStub, m_vAd stays null, so the lifecycle methods check it.
		boolean isShowAd = License.isShowAd( this );
		if( isShowAd )
		{
			ViewStub viewStub = findViewById( R.id.ViewStubAd );
			if( viewStub != null )
			{
				viewStub.setLayoutResource( R.layout.ad );
				m_vAd = (ConnectivityFrameLayout)viewStub.inflate();
			}
		}

		WebView webView = findViewById( R.id.WebView );
		webView.loadUrl( "file:///android_asset/HowTo.html" );
	}

	/**
	 * Both exit paths finish with RESULT_OK, so the calling activity gets the same result either
	 * way.
	 */
	@Override
	void onClear()
	{
		setResult( RESULT_OK );
		finish();
	}

	@Override
	void onExit()
	{
		setResult( RESULT_OK );
		finish();
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		if( m_vAd != null )
			m_vAd.pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		if( m_vAd != null )
			m_vAd.resume();
	}

	/**
	 * The ad view is destroyed before the superclass tears the activity down.
	 */
	@Override
	protected void onDestroy()
	{
		if( m_vAd != null )
			m_vAd.destroy();

		super.onDestroy();
	}
}
