/*
 * Robolectric tests of the options menus. The wait (mati) page lists a hand's winning tiles, or
 * says it waits on none. "New" clears the main screen and closes the sub-screen. The about and
 * how-to pages load their assets, and "Exit" closes every open screen. choose drives a menu as the
 * user would and returns the intent it started. page opens MatiActivity with such an intent and
 * returns the HTML it loaded into its WebView.
 */
package com.velnelor.android.MahjongCalcAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import VelneLor.MahjongCalc4Ad.R;
import VelneLor.android.MessageManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;

/** The wait screen and the menus of the main and sub-screens. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
	/**
	 * Robolectric keeps one process for many tests, and screens of earlier tests are never
	 * destroyed: empty the process-wide MessageManager, as a new process starts with it empty.
	 */
	@Before
	public void newProcess() throws Exception
	{
		emptyMessageManager();
	}

	static void emptyMessageManager() throws Exception
	{
		// The receiver list is package-private, so it is reached by reflection. The test breaks if
		// the field is renamed.
		Field	field = MessageManager.class.getDeclaredField("m_listReceiver");
		field.setAccessible(true);
		((List<?>)field.get(MessageManager.getInstance())).clear();
	}

	/** Picks a menu item as the user would: the activity's own menu, its item, then the selection. */
	static Intent choose( Activity activity, int idItem )
	{
		RoboMenu	menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem	item = menu.findItem(idItem);
		// onOptionsItemSelected must report the item as handled. If the id is not in the
		// activity's menu, findItem gives null and the call fails here.
		assertTrue(activity.onOptionsItemSelected(item));
		shadowOf(Looper.getMainLooper()).idle();
		// The looper is idled first, so an activity started from posted work is also caught. The
		// result is null if the item started no activity.
		return	shadowOf(activity).getNextStartedActivity();
	}

	static String page( Intent intent )
	{
		Activity	activity = Robolectric.buildActivity(MatiActivity.class, intent).setup().get();
		return	shadowOf((WebView)activity.findViewById(R.id.WebView)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void theWaitItemShowsTheWinningTilesOrNoten()
	{
		Main	main = Robolectric.setupActivity(Main.class);
		// 1112345678999 in manzu, 13 tiles. The page must list man1 through man9 as winning tiles,
		// so each of the nine completes the hand.
		ScoreFlowTest.click(main, R.id.ButtonMan1, R.id.ButtonMan1, R.id.ButtonMan1, R.id.ButtonMan2, R.id.ButtonMan3,
			R.id.ButtonMan4, R.id.ButtonMan5, R.id.ButtonMan6, R.id.ButtonMan7, R.id.ButtonMan8, R.id.ButtonMan9,
			R.id.ButtonMan9, R.id.ButtonMan9);
		String	page = page(choose(main, R.id.menu_mati_calc));
		assertTrue(page.contains("上がり牌 </div><div class=\"sep\"><img src=\"man1.gif\">&nbsp;<img src=\"man2.gif\">&nbsp;"
			+ "<img src=\"man3.gif\">&nbsp;<img src=\"man4.gif\">&nbsp;<img src=\"man5.gif\">&nbsp;<img src=\"man6.gif\">&nbsp;"
			+ "<img src=\"man7.gif\">&nbsp;<img src=\"man8.gif\">&nbsp;<img src=\"man9.gif\"></div>"));
		assertTrue(page.contains("<div class=\"label\">10</div>"));

		main = Robolectric.setupActivity(Main.class);
		// 147 manzu, 258 pinzu and 369 souzu, plus the four winds. No tile completes this hand, so
		// the page shows the noten block.
		ScoreFlowTest.click(main, R.id.ButtonMan1, R.id.ButtonMan4, R.id.ButtonMan7, R.id.ButtonPin2, R.id.ButtonPin5,
			R.id.ButtonPin8, R.id.ButtonSou3, R.id.ButtonSou6, R.id.ButtonSou9, R.id.ButtonTon, R.id.ButtonNan, R.id.ButtonSha,
			R.id.ButtonPei);
		page = page(choose(main, R.id.menu_mati_calc));
		assertTrue(page.contains("<div class=\"noten\">ノーテン</div>"));
		// The page links mati.css and names tiles by their image file, which the base URL
		// resolves.
		assertTrue(page.contains("href=\"mati.css\"") && page.contains("<img src=\"pei.gif\">"));
	}

	@Test
	public void newClearsEveryScreenExitClosesThemAndThePagesOpen() throws Exception
	{
		Main	main = Robolectric.setupActivity(Main.class);
		ScoreFlowTest.click(main, R.id.ButtonMan1, R.id.ButtonOpen);
		// Man1, then the Open state, so that after "New" the test can check that both the tile and
		// the state were reset.
		MatiActivity	mati = Robolectric.buildActivity(MatiActivity.class, choose(main, R.id.menu_mati_calc)).setup().get();
		choose(mati, R.id.menu_new);
		assertEquals(R.drawable.ura, MainInputTest.tileAt(main, 0));
		assertEquals(main.getString(R.string.message_anpai), MainInputTest.message(main));
		assertTrue(mati.isFinishing());
		// "New" finishes only the sub-screen it was picked on. Main stays open with an empty hand.
		assertFalse(main.isFinishing());

		Intent	about = choose(main, R.id.menu_about);
		AboutActivity	aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertEquals("file:///android_asset/about.html", shadowOf((WebView)aboutActivity.findViewById(R.id.WebView)).getLastLoadedUrl());
		Intent	howTo = choose(main, R.id.menu_how_to);
		HowToActivity	howToActivity = Robolectric.buildActivity(HowToActivity.class, howTo).setup().get();
		assertEquals("file:///android_asset/HowTo.html", shadowOf((WebView)howToActivity.findViewById(R.id.WebView)).getLastLoadedUrl());
		for (String asset : new String[] { "about.html", "HowTo.html" })
		{
			try (InputStream in = main.getAssets().open(asset))
			{
				// The assets are read as UTF-8. Finding a Japanese character proves they were
				// decoded as text and not garbled.
				assertTrue(new String(in.readAllBytes(), "UTF-8").contains("牌"));
			}
		}

		ResultActivity	result = Robolectric.buildActivity(ResultActivity.class,
			new Intent().putExtra("SelectedHai", new SelectedHai())).setup().get();
		choose(result, R.id.menu_exit);
		assertTrue(result.isFinishing());
		assertTrue(aboutActivity.isFinishing());
		assertTrue(howToActivity.isFinishing());
		// Exit picked on the result screen finishes every screen still open, main included.
		assertTrue(main.isFinishing());
	}
}
