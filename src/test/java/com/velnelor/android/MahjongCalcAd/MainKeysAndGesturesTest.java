/*
 * Robolectric tests of the main screen's other inputs. They cover sliding a finger across a tile
 * table to switch tables, the press and focus colours of a tile's frame, and hardware keys that
 * add tiles, switch tables and states, delete and search. They also check that a rotation keeps
 * the hand, and that the clear broadcast empties the hand. touch idles the main looper after each
 * event, so work the screen posts runs before the next assertion.
 */
package com.velnelor.android.MahjongCalcAd;

import static com.velnelor.android.MahjongCalcAd.MainInputTest.message;
import static com.velnelor.android.MahjongCalcAd.MainInputTest.tileAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import VelneLor.MahjongCalc4Ad.R;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen: the slide, the keys, rotation and the outside clear. */
@RunWith(RobolectricTestRunner.class)
public class MainKeysAndGesturesTest
{
	static void touch( View v, int action, float x, float y )
	{
		long	now = SystemClock.uptimeMillis();
		// Both times are the same uptime. The event looks fresh, so press-length checks see no
		// long press.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int frameColor( Main main, int idFrame )
	{
		ColorDrawable	background = (ColorDrawable)main.findViewById(idFrame).getBackground();
		// A frame that was never coloured has no background. A null background counts as
		// transparent.
		return	background == null ? Color.TRANSPARENT : background.getColor();
	}

	/** Presses the 5 of the visible table and slides the finger by (dx, dy) in two moves. */
	static void slide( Main main, float dx, float dy )
	{
		// The finger starts on the middle button of whichever table is showing: Haku on the honour
		// table, the 5 on the suit tables. That way the whole slide stays over that table.
		View	button = main.m_vTableCurrent.findViewById(main.m_vTableCurrent == main.m_vTableJi ? R.id.ButtonHaku
			: main.m_vTableCurrent == main.m_vTableManzu ? R.id.ButtonMan5
			: main.m_vTableCurrent == main.m_vTablePinzu ? R.id.ButtonPin5 : R.id.ButtonSou5);
		touch(button, MotionEvent.ACTION_DOWN, 30, 30);
		// The move is split in two, so the screen sees an in-between move before the final
		// distance.
		touch(button, MotionEvent.ACTION_MOVE, 30 + dx / 2, 30 + dy / 2);
		touch(button, MotionEvent.ACTION_MOVE, 30 + dx, 30 + dy);
		touch(button, MotionEvent.ACTION_UP, 30 + dx, 30 + dy);
	}

	@Test
	public void aSlideSwitchesTheTableWithoutAddingATileAndPressAndFocusColourTheFrame()
	{
		Main	main = Robolectric.setupActivity(Main.class);
		// The extra 10 px puts each slide beyond the slide_length threshold. A slide of exactly
		// that length would be a border case.
		float	len = main.getResources().getDimension(R.dimen.slide_length) + 10;
		// Each slide starts from the table the previous one left showing. After it, only the
		// expected table in tables[i] is VISIBLE, and every other table is GONE.
		int[][]	moves = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
		View[]	tables = { main.m_vTablePinzu, main.m_vTableJi, main.m_vTableManzu, main.m_vTableSouzu };
		for (int i = 0; i < moves.length; i++)
		{
			slide(main, moves[i][0] * len, moves[i][1] * len);
			for (View table : tables)
			{
				assertEquals(table == tables[i] ? View.VISIBLE : View.GONE, table.getVisibility());
			}
		}
		// After four slides the hand is still empty, so a slide releases its button without adding
		// a tile.
		assertEquals(R.drawable.ura, tileAt(main, 0));

		View	button = main.findViewById(R.id.ButtonSou2);
		touch(button, MotionEvent.ACTION_DOWN, 30, 30);
		assertEquals(main.getColor(R.color.push), frameColor(main, R.id.FrameSou2));
		touch(button, MotionEvent.ACTION_UP, 30, 30);
		assertEquals(Color.TRANSPARENT, frameColor(main, R.id.FrameSou2));
		// The plain tap both clears the press colour and adds sou2 in the first slot.
		assertEquals(R.drawable.sou2, tileAt(main, 0));
		button.requestFocus();
		assertEquals(main.getColor(R.color.focus), frameColor(main, R.id.FrameSou2));
	}

	/**
	 * Each code is sent as a down followed by an up, like a single key press.
	 */
	static void key( Main main, int... codes )
	{
		for (int code : codes)
		{
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		}
	}

	@Test
	public void keysAddTilesChangeTypeAndStateDeleteAndSearch()
	{
		Main	main = Robolectric.setupActivity(Main.class);
		// Trace: P and 5 give pin5. SHIFT_RIGHT switches the state. J and 1 give ton. On the
		// honour table 9 adds nothing. S and 3 give sou3, and M and 7 give man7. That makes four
		// tiles, and on the last line M leaves the manzu table showing.
		key(main, KeyEvent.KEYCODE_P, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_SHIFT_RIGHT, KeyEvent.KEYCODE_J,
			KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_M, KeyEvent.KEYCODE_7);
		assertEquals(View.VISIBLE, main.m_vTableManzu.getVisibility());
		assertEquals(R.drawable.pin5, tileAt(main, 0));
		assertEquals(R.drawable.ton, tileAt(main, 1));
		// ton was entered after the state change, and its bar is white, like pin2 after the Open
		// button in MainInputTest.
		assertEquals(Color.WHITE, MainInputTest.barAt(main, 1));
		assertEquals(R.drawable.sou3, tileAt(main, 2));
		assertEquals(R.drawable.man7, tileAt(main, 3));
		key(main, KeyEvent.KEYCODE_DEL);
		assertEquals(R.drawable.ura, tileAt(main, 3));

		// SHIFT_RIGHT steps the state forward and wraps around: once more it gives agari, and
		// again it gives back anpai. SHIFT_LEFT steps back one.
		key(main, KeyEvent.KEYCODE_SHIFT_RIGHT);
		assertEquals(main.getString(R.string.message_agari), message(main));
		key(main, KeyEvent.KEYCODE_SHIFT_RIGHT);
		assertEquals(main.getString(R.string.message_anpai), message(main));
		key(main, KeyEvent.KEYCODE_SHIFT_LEFT);
		assertEquals(main.getString(R.string.message_agari), message(main));

		key(main, KeyEvent.KEYCODE_SEARCH);
		Intent	intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MatiActivity.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void rotationKeepsTheHandStateAndTypeAndShowsEighteenSlots()
	{
		ActivityController<Main>	controller = Robolectric.buildActivity(Main.class).setup();
		Main	main = controller.get();
		// The digits go to the manzu table that shows at start: three each of 1 to 5, then a 6,
		// making 16 tiles. S then switches to souzu, and SHIFT_RIGHT switches the state.
		key(main, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_2,
			KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_4,
			KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_S,
			KeyEvent.KEYCODE_SHIFT_RIGHT);
		// In portrait the row starts at man2. Fewer slots than the 17 entries (16 tiles and the
		// placeholder) fit, so the first tile scrolls out.
		assertEquals(R.drawable.man2, tileAt(main, 0));

		RuntimeEnvironment.setQualifiers("+land");
		// configurationChange recreates the activity, so main is now a new instance. It must bring
		// back the tiles, the state message and the souzu table.
		main = controller.configurationChange().get();
		assertEquals(18, main.m_maxSelectedShow);
		assertEquals(R.drawable.man1, tileAt(main, 0));
		assertEquals(R.drawable.man6, tileAt(main, 15));
		assertEquals(R.drawable.ura, tileAt(main, 16));
		assertEquals(main.getString(R.string.message_minpai), message(main));
		key(main, KeyEvent.KEYCODE_9);
		// The 9 key adds sou9, which shows the souzu table survived the rotation. In the 18-slot
		// row the placeholder moves on to slot 17.
		assertEquals(R.drawable.sou9, tileAt(main, 16));
		assertEquals(R.drawable.ura, tileAt(main, 17));
	}

	@Test
	public void aClearBroadcastFromAnotherAppClearsTheHand() throws Exception
	{
		// Screens left from earlier tests may still be registered. Emptying the MessageManager
		// first means only this screen is alive when the broadcast arrives.
		MenuTest.emptyMessageManager();
		Main	main = Robolectric.setupActivity(Main.class);
		ScoreFlowTest.click(main, R.id.ButtonMan1, R.id.ButtonMan2);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("VelneLor.intent.action.CLEAR"));
		// Broadcast delivery is posted to the main looper, so the looper is idled before the hand
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.ura, tileAt(main, 0));
	}
}
