/*
 * Robolectric tests of entering a hand on the main screen. Each tile button adds a tile to the
 * selected row, and a coloured bar under the tile shows its state. The helpers read that row back
 * from Main's slot views: tileAt gives the drawable of a slot, or 0 if the slot is hidden, and
 * barAt gives the bar colour. ScoreFlowTest and the other tests reuse these helpers.
 */
package com.velnelor.android.MahjongCalcAd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import VelneLor.MahjongCalc4Ad.R;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Entering a hand with the tile and state buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainInputTest
{
	static int tileAt( Main main, int slot )
	{
		View	v = main.m_vSelected[slot];
		// getCreatedFromResId gives the drawable resource a slot's background came from. That lets
		// the test compare tiles by their R.drawable ids.
		return	v.getVisibility() == View.VISIBLE ? shadowOf(v.getBackground()).getCreatedFromResId() : 0;
	}

	static int barAt( Main main, int slot )
	{
		// The cast assumes the state bars always have a plain ColorDrawable background.
		return	((ColorDrawable)main.m_vSelectedState[slot].getBackground()).getColor();
	}

	static String message( Main main )
	{
		return	((TextView)main.findViewById(R.id.Message)).getText().toString();
	}

	@Test
	public void tilesGoToTheRowWithTheirStateBarAndCancelTakesTheLastBack()
	{
		Main	main = Robolectric.setupActivity(Main.class);
		assertEquals(main.getString(R.string.message_anpai), message(main));
		// An empty hand shows the ura drawable in slot 0. It marks the slot where the next tile
		// will go.
		assertEquals(R.drawable.ura, tileAt(main, 0));

		main.findViewById(R.id.ButtonMan1).performClick();
		main.findViewById(R.id.ButtonOpen).performClick();
		assertEquals(main.getString(R.string.message_minpai), message(main));
		main.findViewById(R.id.ButtonPin2).performClick();
		main.findViewById(R.id.ButtonAgari).performClick();
		assertEquals(main.getString(R.string.message_agari), message(main));
		main.findViewById(R.id.ButtonChun).performClick();
		// Adding the winning tile opens a dialog. Dismissing it, unlike cancelling it in
		// ScoreFlowTest, leaves the tile in the row.
		ShadowDialog.getLatestDialog().dismiss();
		main.findViewById(R.id.ButtonUra1).performClick();

		assertEquals(R.drawable.man1, tileAt(main, 0));
		// The three tiles were entered in different states, and each gets a different bar colour:
		// slot 0 this orange, slot 1 white, and the winning tile transparent.
		assertEquals(Color.argb(255, 198, 132, 0), barAt(main, 0));
		assertEquals(R.drawable.pin2, tileAt(main, 1));
		assertEquals(Color.WHITE, barAt(main, 1));
		assertEquals(R.drawable.tyun, tileAt(main, 2));
		assertEquals(Color.TRANSPARENT, barAt(main, 2));
		// After three tiles, slot 3 holds the placeholder and slot 4 is hidden.
		assertEquals(R.drawable.ura, tileAt(main, 3));
		assertEquals(0, tileAt(main, 4));

		// Cancel removes only the last tile. The placeholder moves back to slot 2, and slot 3
		// becomes hidden.
		main.findViewById(R.id.ButtonCancel).performClick();
		assertEquals(R.drawable.ura, tileAt(main, 2));
		assertEquals(0, tileAt(main, 3));
	}
}
