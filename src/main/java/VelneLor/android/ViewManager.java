/*
 * Visits every view in an activity's window, starting at the decor view, and reports each view
 * that has an id to a callback. The walk is depth-first and pre-order: a parent is reported before
 * its children, and children in index order.
 */
package VelneLor.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

//----------------------------------------------------------------------
public class ViewManager
{
	//----------------------------------------------------------------------
	public interface CallbackFind
	{
		void onFind( View v, int id );
	}

	//------------------------------------------------------------------------------
	/**
	 * Walks the activity's view tree and calls back for each view that has an id.
	 */
	public static void findViewHaveIdTraversal(
		Activity activity,
		CallbackFind callback )
	{
		// The decor view is the root of the whole window, so views outside the content layout,
		// such as the action bar, are also visited.
		View	root = activity.getWindow().getDecorView();
		findViewHaveIdTraversal(root, callback);
	}

	//------------------------------------------------------------------------------
	static void findViewHaveIdTraversal(
		View view,
		CallbackFind callback )
	{
		int	id = view.getId();
		if (id != View.NO_ID)
		{
			// Views without an id (View.NO_ID) are not reported, but their children are still
			// searched.
			callback.onFind(view, id);
		}

		if (view instanceof ViewGroup)
		{
			ViewGroup	group = (ViewGroup)view;
			// getChildCount is read again on each pass, so a callback that adds or removes
			// children of this group changes which children get visited.
			for (int i = 0; i < group.getChildCount(); i++)
			{
				findViewHaveIdTraversal(group.getChildAt(i), callback);
			}
		}
	}
}
