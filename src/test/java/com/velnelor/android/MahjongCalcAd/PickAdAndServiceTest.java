/*
 * Robolectric tests of the shared screens. The two intent pickers each return the action of the
 * row the user clicks. The screens that show ads drive the ad view through its lifecycle. A
 * sub-screen is bound to the companion service only between resume and pause. ShadowAd stands in
 * for ConnectivityFrameLayout and records the last lifecycle call, and ad and state read it back
 * from a running screen.
 */
package com.velnelor.android.MahjongCalcAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import VelneLor.MahjongCalc4Ad.R;
import VelneLor.android.view.ConnectivityFrameLayout;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowViewGroup;

/** The intent pickers, the ad slot and the service link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickAdAndServiceTest.ShadowAd.class, instrumentedPackages = "VelneLor.android.view")
public class PickAdAndServiceTest
{
	/** Records what the screen asks of the ad view. */
	@Implements(ConnectivityFrameLayout.class)
	public static class ShadowAd extends ShadowViewGroup
	{
		String	m_state = "created";

		@Implementation
		protected void pause()
		{
			m_state = "paused";
		}

		@Implementation
		protected void resume()
		{
			m_state = "resumed";
		}

		@Implementation
		protected void destroy()
		{
			m_state = "destroyed";
		}
	}

	@Test
	public void eachPickerReturnsItsActionForTheClickedRow()
	{
		Class<?>[]	pickers = { PickReceiveIntentActivity.class, PickSendIntentActivity.class };
		String[]	actions = { "VelneLor.intent.action.CLEAR", "VelneLor.MahjongCalc.intent.action.FROM_SERVICE" };
		for (int i = 0; i < pickers.length; i++)
		{
			Activity	picker = Robolectric.buildActivity(pickers[i].asSubclass(Activity.class)).setup().get();
			ListView	list = picker.findViewById(VelneLor.android.R.id.ListViewList);
			// populateItems makes the ListView create its child views, so getChildAt(0) exists
			// without a real layout pass.
			shadowOf(list).populateItems();
			// The first row's text is the action that the click must return, so text and result
			// come from the same cursor row.
			assertEquals(actions[i], ((TextView)list.getChildAt(0).findViewById(VelneLor.android.R.id.TextViewMessage)).getText().toString());
			shadowOf(list).performItemClick(0);
			assertTrue(picker.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
			// The picker answers with RESULT_OK and an intent carrying that action, and it
			// finishes right away.
			assertEquals(actions[i], shadowOf(picker).getResultIntent().getAction());
		}
	}

	static ConnectivityFrameLayout ad( Activity activity )
	{
		ViewGroup	content = activity.findViewById(android.R.id.content);
		// The ad view is taken as the first child of the first child of the content view, where
		// ViewStubAd sits in each screen's layout. The cast fails if a layout puts anything else
		// there.
		return	(ConnectivityFrameLayout)((ViewGroup)content.getChildAt(0)).getChildAt(0);
	}

	static String state( ConnectivityFrameLayout ad )
	{
		return	((ShadowAd)Shadow.extract(ad)).m_state;
	}

	@Test
	public void theUnpaidScreensShowTheAdAndPauseResumeAndDestroyIt()
	{
		// Every screen gets the same intent. ResultActivity needs the SelectedHai extra, and the
		// others ignore it.
		Intent	intent = new Intent().putExtra("SelectedHai", new SelectedHai());
		Class<?>[]	screens = { ResultActivity.class, MatiActivity.class, HowToActivity.class, PickSendIntentActivity.class };
		for (Class<?> screen : screens)
		{
			ActivityController<? extends Activity>	controller = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup();
			ConnectivityFrameLayout	ad = ad(controller.get());
			assertEquals(View.VISIBLE, ad.getVisibility());
			// setup runs through resume, so the ad is already resumed.
			assertEquals("resumed", state(ad));
			controller.pause();
			assertEquals("paused", state(ad));
			controller.resume();
			assertEquals("resumed", state(ad));
			// destroy reaches the ad only after pause and stop, as a real activity would.
			controller.pause().stop().destroy();
			assertEquals("destroyed", state(ad));
		}
	}

	@Test
	public void aSubScreenIsLinkedToTheCompanionServiceOnlyWhileResumed()
	{
		Application	app = RuntimeEnvironment.getApplication();
		ActivityController<AboutActivity>	controller = Robolectric.buildActivity(AboutActivity.class).setup();
		// With no service installed for the action, the lookup finds nothing, so no connection is
		// made.
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
		controller.pause();

		ComponentName	service = new ComponentName("VelneLor.MahjongCalc", "VelneLor.MahjongCalc.CalcService");
		ShadowPackageManager	packageManager = shadowOf(app.getPackageManager());
		// The service is installed and given an intent filter for the action only now, while the
		// screen is paused. The next resume looks it up again and binds.
		packageManager.addServiceIfNotPresent(service);
		packageManager.addIntentFilterForService(service, new IntentFilter(AbsSubActivity.m_actionFromService));
		controller.resume();
		assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
		// The bind names the found service's package and class, not just the action, so the
		// started intent carries this component.
		assertEquals(service, shadowOf(app).getNextStartedService().getComponent());
		controller.pause();
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
		// Pause unbinds the single connection, and resume starts a fresh lookup.
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
	}
}
