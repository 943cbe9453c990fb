/*
 * Shows the scoring result for a hand. onCreate reads the SelectedHai from the intent, getHtml
 * turns it into one HTML page, and a WebView displays it. getArrayListData scores each winning
 * decomposition, drops those without a Yaku and sorts the rest best first. getHtml writes a linked
 * summary and then a detailed section for each decomposition, or a penalty page when none remain.
 * An optional ad view follows the activity's pause, resume and destroy calls.
 */
package com.velnelor.android.MahjongCalcAd;

import VelneLor.MahjongCalc4Ad.R;
import VelneLor.android.License;
import VelneLor.android.view.ConnectivityFrameLayout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewStub;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ResultActivity extends AbsSubActivity {
	static final String m_keyExtra_SelectedHai = "SelectedHai";

	ConnectivityFrameLayout m_vAd = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webview_activity);
		
		// The ad stub is inflated only when License.isShowAd allows it; otherwise m_vAd stays null
		// and the lifecycle methods skip it.
		if (License.isShowAd(this)) {
			ViewStub viewStub = findViewById(R.id.ViewStubAd);
			if (viewStub != null) {
				viewStub.setLayoutResource(R.layout.ad);
				m_vAd = (ConnectivityFrameLayout)viewStub.inflate();
			}
		}

		Intent intent = getIntent();
    	SelectedHai selectedHai = intent.getParcelableExtra(m_keyExtra_SelectedHai);
		
    	String html = getHtml(selectedHai);
		
		WebView webview = findViewById(R.id.WebView);
		// The asset base URL lets the relative result.css link in the generated page resolve
		// against the app's assets.
		webview.loadDataWithBaseURL("file:///android_asset/result.html", html, "text/html", "utf-8", "");
	}
	
	static class Data {
		SeparateAgariHai m_sepHai;
		Yaku m_yaku;
	}
	
	/**
	 * Returns an empty list, never null, when there is no decomposition or none yields a Yaku;
	 * getHtml treats that empty list as the penalty case.
	 */
	ArrayList<Data> getArrayListData(SelectedHai selectedHai) {
		ArrayList<SeparateAgariHai> arraySepHai = selectedHai.getSeparateAgariHai();
		ArrayList<Data> arrayData = new ArrayList<Data>();
		if (arraySepHai != null) {
			
			for (SeparateAgariHai sepHai : arraySepHai) {
				Yaku yaku = sepHai.getYaku(selectedHai.m_agari, selectedHai.m_kazeBa, selectedHai.m_kazeJi);
				if (yaku != null) {
					Data data = new Data();
					data.m_sepHai = sepHai;
					data.m_yaku = yaku;
					
					arrayData.add(data);
				}
			}
			
			// Sorts descending by yakuman count, then han, then fu. For two 3 han hands of 40 and
			// 30 fu, compare returns 30 - 40 = -10, so the 40 fu hand comes first.
			Collections.sort(arrayData, new Comparator<Data>(){

				@Override
				public int compare(Data a, Data b) {
					
					Yaku.Point pointA = a.m_yaku.getPoint();
					Yaku.Point pointB = b.m_yaku.getPoint();
					
					int cmp = pointB.m_yakuman - pointA.m_yakuman;
					if (cmp == 0) {
						cmp = pointB.m_han - pointA.m_han; 
						if (cmp == 0) {
							cmp = pointB.m_hu - pointA.m_hu; 
						}
					}
					return cmp;
				}
			});
		}
		
		return arrayData; 
	}

	String getHtml(SelectedHai selectedHai) {
		StringBuilder sbHtml = new StringBuilder();

		sbHtml.append("<html>");
		sbHtml.append("<head>");
		sbHtml.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"result.css\">");
		sbHtml.append("</head>");
		sbHtml.append("<body>");

		
		ArrayList<Data> arrayData = getArrayListData(selectedHai);
		
		if (0 < arrayData.size()) {
			StringBuilder sbSummary = new StringBuilder();
			StringBuilder sbResults = new StringBuilder();
			
			int i = 0;
			for (Data data : arrayData) {
				// 各組み合わせの点数取得
				Yaku.Point point = data.m_yaku.getPoint();

				// 上下作成
				{
					sbSummary.append("<div class=\"sep\">");
					{
						// The same counter i names this link and the anchor of the matching
						// detailed section, so the nth summary line jumps to the nth result.
						sbSummary.append("<a href=\"#" + i + "\">");
						{
							data.m_sepHai.appendHtml(sbSummary);
							
							sbSummary.append("&nbsp;");

							point.appendHtml(sbSummary);
						}
						sbSummary.append("</a>");
					}
					sbSummary.append("</div>");
				}
				
				// 左右作成
				{
					sbResults.append("<hr>");
					
					sbResults.append("<a name=\"" + i + "\">");
					{
						sbResults.append("<div class=\"sep\">");
						data.m_sepHai.appendHtml(sbResults);
						sbResults.append("</div>");
						
						// 役テーブル作成
						String html = data.m_yaku.getHtml();
						sbResults.append(html);
						
						// 点数テーブル作成
						html = PointTable.getHtml(point);
						sbResults.append(html);
					}
					
				}
				++i;
			}
			
			// Summaries and sections are built in separate builders in one loop, so that every
			// summary line comes before the first section.
			sbHtml.append(sbSummary);
			sbHtml.append(sbResults);
			
		} else {
			
			// With no scorable decomposition, the raw selected tiles are shown with the flat
			// penalty table.
			String html = selectedHai.getSelectedHaiHtml();
			sbHtml.append(html);

			sbHtml.append("<div class=\"chonbo\">錯和(チョンボ)</div>");
			
			html = PointTable.getHtmlChonbo();
			sbHtml.append(html);
		}
		
		
		sbHtml.append("</body></html>");
		String html = sbHtml.toString();
		return html;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bDone = true;
		
		final int id = item.getItemId();
        
		if (id == R.id.menu_new) {
			sendClear();
        } else if (id == R.id.menu_about) {
        	Intent intent = new Intent();
        	intent.setClass(this, AboutActivity.class);

        	startActivity(intent);
        } else if (id == R.id.menu_how_to) {
        	Intent intent = new Intent();
        	intent.setClass(this, HowToActivity.class);

        	startActivity(intent);
        } else if (id == R.id.menu_exit) {
			sendExit();
        } else {
        	// An unknown item id returns false so the framework can continue handling the
        	// selection.
        	bDone = false;
        }
        
        return bDone;
	}

	@Override
	void onClear() {
		setResult(Activity.RESULT_OK);
		finish();
	}
	
	@Override
	void onExit() {
		setResult(Activity.RESULT_OK);
		finish();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 親クラスのonCreateOptionsMenu()を呼び出す。
		super.onCreateOptionsMenu(menu);
	
		// メニュー項目設定
		VelneLor.android.Menu.ParamInflate param = new VelneLor.android.Menu.ParamInflate();
         
		param.m_activity = this;
		param.m_idMenu = R.menu.menu_result;
		param.m_menu = menu;
		param.m_idIconOverflow = R.drawable.ic_action_overflow;
		
		VelneLor.android.Menu.inflate(param);
		
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (m_vAd != null) {
			m_vAd.pause();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (m_vAd != null) {
			m_vAd.resume();
		}
	}

	@Override
	protected void onDestroy() {
		// The ad view is released before the activity's own teardown runs.
		if (m_vAd != null) {
			m_vAd.destroy();
		}
		super.onDestroy();
	}
	
}
