/*
 * Robolectric tests of scoring a winning hand from end to end. The tiles are clicked in, the ron
 * or tsumo dialog follows, then the round-wind and seat-wind dialogs, and finally the result page,
 * whose HTML is checked. click, choose and resultPage are reused by MenuTest and
 * MainKeysAndGesturesTest. choose clicks a button in the dialog currently showing, and resultPage
 * opens the ResultActivity that Main started and returns its HTML.
 */
package com.velnelor.android.MahjongCalcAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import VelneLor.MahjongCalc4Ad.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A winning hand through the dialogs to the result page. */
@RunWith(RobolectricTestRunner.class)
public class ScoreFlowTest
{
	static void click( Main main, int... ids )
	{
		for (int id : ids)
		{
			main.findViewById(id).performClick();
		}
	}

	static void choose( int id )
	{
		Dialog	dialog = ShadowDialog.getLatestDialog();
		// The dialog that should have just opened must be showing. A leftover closed dialog fails
		// here.
		assertTrue(dialog.isShowing());
		dialog.findViewById(id).performClick();
		// The dialog button's effect may be posted, so the looper is idled before the next dialog
		// or activity is looked for.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String resultPage( Main main )
	{
		// This takes the started intent off the queue, so it can be read only once.
		Intent	intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
		ResultActivity	result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		WebView	webView = result.findViewById(R.id.WebView);
		return	shadowOf(webView).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * A concealed ton triplet, man123 and man456, pin78 waiting on 6 or 9, and a sou5 pair, then
	 * the Agari state and pin9 as the winning tile. The ton triplet scores for each wind that is
	 * ton.
	 */
	static final int[]	WIND_HAND = { R.id.ButtonTon, R.id.ButtonTon, R.id.ButtonTon, R.id.ButtonMan1, R.id.ButtonMan2,
		R.id.ButtonMan3, R.id.ButtonMan4, R.id.ButtonMan5, R.id.ButtonMan6, R.id.ButtonPin7, R.id.ButtonPin8, R.id.ButtonSou5,
		R.id.ButtonSou5, R.id.ButtonAgari, R.id.ButtonPin9 };

	@Test
	public void aTsumoHandIsScoredAndAHandWithNoSplitIsChonbo()
	{
		Main	main = Robolectric.setupActivity(Main.class);
		click(main, R.id.ButtonMan1, R.id.ButtonMan2, R.id.ButtonMan3, R.id.ButtonPin4, R.id.ButtonPin5, R.id.ButtonPin6,
			R.id.ButtonSou7, R.id.ButtonSou8, R.id.ButtonSou9, R.id.ButtonSou2, R.id.ButtonSou3, R.id.ButtonSou4, R.id.ButtonSou5,
			R.id.ButtonAgari, R.id.ButtonSou5);
		// Choosing tsumo is what starts the result screen for this hand, since it has no honours
		// to ask winds about.
		choose(R.id.ButtonTumo);
		String	page = resultPage(main);
		assertTrue(page.contains("門前清自摸和(ツモ)"));
		// The sou5 completes a pair, a single-tile wait. 20 base fu, 2 for the wait and 2 for
		// tsumo make 24, which rounds up to 30. Menzen tsumo is the only yaku, giving 1 han.
		assertTrue(page.contains("<span class=\"hu\">30符</span>&nbsp;<span class=\"han\">1飜</span>"));
		assertTrue(page.contains("<td>1000<br />(300,500)</td>"));
		assertTrue(page.contains("href=\"result.css\"") && page.contains("<img src=\"sou5.gif\""));

		main = Robolectric.setupActivity(Main.class);
		// This hand cannot be split into a winning shape. Ron on it scores as chonbo, a penalty of
		// -8000.
		click(main, R.id.ButtonMan1, R.id.ButtonMan1, R.id.ButtonMan2, R.id.ButtonMan4, R.id.ButtonMan6, R.id.ButtonMan8,
			R.id.ButtonPin1, R.id.ButtonPin3, R.id.ButtonPin5, R.id.ButtonPin7, R.id.ButtonSou2, R.id.ButtonSou4, R.id.ButtonSou6,
			R.id.ButtonAgari, R.id.ButtonSou8);
		choose(R.id.ButtonRon);
		page = resultPage(main);
		assertTrue(page.contains("錯和(チョンボ)"));
		assertTrue(page.contains("-8000"));
	}

	@Test
	public void theWindDialogsStepBackOnCancelAndBackFromTheResultReopensTheLast()
	{
		Main	main = Robolectric.setupActivity(Main.class);
		click(main, WIND_HAND);
		// Cancelling the ron or tsumo dialog takes the winning tile back out, so slot 13 shows the
		// placeholder.
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.ura, MainInputTest.tileAt(main, 13));

		// The Agari state is still set, so pin9 is the winning tile again.
		click(main, R.id.ButtonPin9);
		choose(R.id.ButtonRon);
		assertTrue(ShadowDialog.getLatestDialog() instanceof KazeBaDialog);
		choose(R.id.ButtonTon);
		assertTrue(ShadowDialog.getLatestDialog() instanceof KazeJiDialog);
		choose(R.id.ButtonTon);
		// The intent is peeked first, because resultPage removes it from the queue. The same
		// intent is needed later to send the cancelled result back.
		Intent	intent = shadowOf(main).peekNextStartedActivityForResult().intent;
		String	page = resultPage(main);
		assertTrue(page.contains("役牌(ヤクハイ)×2"));
		// Ton as both round and seat wind gives yakuhai twice, 2 han. 20 base, 10 for a concealed
		// ron and 8 for a concealed honour triplet make 38 fu, which rounds up to 40.
		assertTrue(page.contains("<span class=\"hu\">40符</span>&nbsp;<span class=\"han\">2飜</span>"));

		// Back from the result reopens the seat wind; cancelling it goes to the round wind.
		shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
		// The result is handled through the looper, which then opens the seat-wind dialog again.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog	dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof KazeJiDialog && dialog.isShowing());
		dialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		// Nan round and sya seat make the ton triplet worth nothing, so the hand has no yaku.
		choose(R.id.ButtonNan);
		choose(R.id.ButtonSya);
		page = resultPage(main);
		assertTrue(page.contains("役無し(ヤクナシ)"));
		assertFalse(page.contains("役牌"));
	}
}
