/*
 * Runs one Robolectric test from a plain main through JUnitCore, so the launcher activity can be
 * started and captured on demand. The nested Launch test finds the launcher activity through the
 * package manager, builds it, renders its window to a PNG, then prints the file path and the
 * Message view's text. The process exits with 0 only when that test passes.
 */
package com.velnelor.android.MahjongCalcAd;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command's launcher, kept out of the test run: starts the manifest's launcher activity
 * under Robolectric, draws its screen into target/main.png and prints that path and the message
 * line.
 */
public class Start
{
	public static void main( String[] args )
	{
		Result	result = new JUnitCore().run(Request.method(Launch.class, "launch"));
		// Each failure's trace goes to stderr before exiting, because JUnitCore.run reports
		// failures only in the Result.
		for (org.junit.runner.notification.Failure failure : result.getFailures())
		{
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Launch
	{
		@Test
		public void launch() throws Exception
		{
			// The activity the launcher would start: the manifest's MAIN / LAUNCHER entry.
			Application	app = RuntimeEnvironment.getApplication();
			Intent	intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
			// The first match is taken; if the manifest declares no launcher activity, get(0)
			// throws and the run exits with 1.
			ResolveInfo	info = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
			intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
			// setup() drives create, start, resume and visible, so the decor view has a measured
			// size before it is drawn.
			Activity	activity = Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();

			View	root = activity.getWindow().getDecorView();
			Bitmap	bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// The path is resolved against the working directory, so target must already exist
			// there.
			File	file = new File("target/main.png").getAbsoluteFile();
			try (FileOutputStream out = new FileOutputStream(file))
			{
				// PNG is lossless, so the quality value 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			TextView	message = activity.findViewById(VelneLor.MahjongCalc4Ad.R.id.Message);
			System.out.println(file);
			System.out.println(message.getText());
		}
	}
}
