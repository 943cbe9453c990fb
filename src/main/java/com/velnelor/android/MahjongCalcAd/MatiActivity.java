/*
 * Shows the winning tiles and tenpai breakdowns of the SelectedHai from the launching intent as a
 * page in a WebView. onCreate inflates the ad view only when License.isShowAd allows it, then
 * builds the page with getHtml and loads it against the asset folder. The ad view, when present,
 * is paused, resumed and destroyed along with the activity, and both onClear and onExit end the
 * activity with RESULT_OK.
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

//----------------------------------------------------------------------
public class MatiActivity
	extends AbsSubActivity
{
	/**
	 * Extra key under which the launching intent must put a Parcelable SelectedHai; getHtml uses
	 * it without a null check.
	 */
	static final String	m_keyExtra_SelectedHai		= "SelectedHai";

	/**
	 * Stays null when ads are off or the layout has no ad stub, so every lifecycle hook checks it
	 * first.
	 */
	ConnectivityFrameLayout m_vAd = null;

	//------------------------------------------------------------------------------
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webview_activity);

		boolean	isShowAd = License.isShowAd(this);
		if (isShowAd)
		{
			ViewStub	viewStub = findViewById(R.id.ViewStubAd);
			if (viewStub != null)
			{
				viewStub.setLayoutResource(R.layout.ad);
				m_vAd = (ConnectivityFrameLayout)viewStub.inflate();
			}
		}

		Intent	intent = getIntent();
		SelectedHai	selectedHai = intent.getParcelableExtra(m_keyExtra_SelectedHai);
		String	html = getHtml(selectedHai);
		WebView	webview = findViewById(R.id.WebView);
		// The asset base URL lets the relative href mati.css in the generated head resolve to the
		// asset file.
		webview.loadDataWithBaseURL("file:///android_asset/mati.html", html, "text/html", "utf-8", "");
	}

	//------------------------------------------------------------------------------
	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		boolean	result = true;

		int	id = item.getItemId();

		if (id == R.id.menu_new)
		{
			sendClear();
		}
		else if(id == R.id.menu_about)
		{
			Intent	intent = new Intent();
			intent.setClass(this, AboutActivity.class);
			startActivity(intent);
		}
		else if(id == R.id.menu_how_to)
		{
			Intent	intent = new Intent();
			intent.setClass(this, HowToActivity.class);
			startActivity(intent);
		}
		else if (id == R.id.menu_exit)
		{
			sendExit();
		}
		else
		{
			// Unknown ids return false so the item is left to other handlers.
			result = false;
		}

		return	result;
	}

	/**
	 * Builds the whole page as one string: a no-tenpai block when no winning tile is found, or
	 * else a row of winning tiles with repeats dropped, a rule, and one numbered section for each
	 * separation that has winning tiles.
	 */
	String getHtml(
		SelectedHai selectedHai )
	{
		StringBuilder	sb = new StringBuilder();

		sb.append("<html>");
		sb.append("<head><link rel=\"stylesheet\" type=\"text/css\" href=\"mati.css\"></head>");
		sb.append("<body>");

		ArrayList<HaiInfo>	listAgari = new ArrayList<HaiInfo>();
		ArrayList<SeparateTenpaiHai> arrayTenpai = new ArrayList<SeparateTenpaiHai>();
		ArrayList<SeparateTenpaiHai> arraySepHai = selectedHai.getSeparateTenpaiHai();
		if (arraySepHai != null)
		{
			for (SeparateTenpaiHai sepHai : arraySepHai)
			{
				ArrayList<HaiInfo>	list = sepHai.getAgariHai();

				if (list != null)
				{
					int size = list.size();

					// A non-null but empty list is treated as impossible and throws AssertionError
					// instead of being skipped.
					if (size <= 0)
					{
						throw new AssertionError();
					}
					else
					{
						listAgari.addAll(list);
						arrayTenpai.add(sepHai);
					}
				}
			}
		}

		int	count = listAgari.size();
		if (count <= 0)
		{
			// Without winning tiles, the selected hand is shown as it is, with the fixed label
			// below it.
			sb.append("<div class=\"sep\">" + selectedHai.getSelectedHaiHtml() + "</div>");
			sb.append("<div class=\"noten\">ノーテン</div>");
		}
		else
		{
			sb.append("<div>");
			{
				sb.append("<div class=\"label\">上がり牌 </div>");
				sb.append("<div class=\"sep\">");
				{
					// Sorting first matters because the loop below drops a tile only when its m_id
					// equals that of the tile directly before it.
					Collections.sort(listAgari, new Comparator<HaiInfo>() {
						//------------------------------------------------------------------------------
						@Override
						public int compare( HaiInfo hai0, HaiInfo hai1 )
						{
							int	result = hai0.compare(hai1);
							return	result;
						}
					});

					HaiInfo haiPrev = null;
					for (HaiInfo hai : listAgari)
					{
						// Example: sorted ids 5, 5, 8 give tile 5, skip the second 5, then a space
						// and tile 8, so a space goes only between tiles and never before the
						// first.
						if (haiPrev == null)
						{
							sb.append(hai.getHtmlTate());
						}
						else if (haiPrev.m_id != hai.m_id)
						{
							sb.append("&nbsp;");
							sb.append(hai.getHtmlTate());
						}
						haiPrev = hai;
					}
				}
				sb.append("</div>");
			}
			sb.append("</div>");

			sb.append("<hr>");

			// Sections are numbered from 1 in the order getSeparateTenpaiHai returned the
			// separations, not in sorted tile order.
			int no = 1;
			for (SeparateTenpaiHai sepHai : arrayTenpai)
			{
				sb.append(sepHai.getHtml(no));
				no++;
			}
		}

		sb.append("</body></html>");

		String	html = sb.toString();
		return	html;
	}

	//------------------------------------------------------------------------------
	@Override
	void onClear()
	{
		// onClear and onExit close this screen the same way, with RESULT_OK and no data, so the
		// caller cannot tell them apart from the result.
		setResult(Activity.RESULT_OK);
		finish();
	}

	//------------------------------------------------------------------------------
	@Override
	void onExit()
	{
		setResult(Activity.RESULT_OK);
		finish();
	}

	//------------------------------------------------------------------------------
	@Override
    public boolean onCreateOptionsMenu(Menu menu)
	{
        super.onCreateOptionsMenu(menu);

        VelneLor.android.Menu.ParamInflate	param = new VelneLor.android.Menu.ParamInflate();
		param.m_activity = this;
		param.m_idMenu = R.menu.menu_result;
		param.m_menu = menu;
		param.m_idIconOverflow = R.drawable.ic_action_overflow;
		VelneLor.android.Menu.inflate(param);

        return	true;
    }

	//------------------------------------------------------------------------------
	@Override
	protected void onPause()
	{
		super.onPause();

		if (m_vAd != null)
		{
			m_vAd.pause();
		}
	}

	//------------------------------------------------------------------------------
	@Override
	protected void onResume()
	{
		super.onResume();

		if (m_vAd != null)
		{
			m_vAd.resume();
		}
	}

	//------------------------------------------------------------------------------
	@Override
	protected void onDestroy()
	{
		// The ad is destroyed before the superclass teardown, while onPause and onResume call
		// super first.
		if (m_vAd != null)
		{
			m_vAd.destroy();
		}
		super.onDestroy();
	}
}
