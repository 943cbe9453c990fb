/*
 * Base screen that shows a single-choice list, with an optional ad view above it. onCreate sets
 * the subclass layout and, when License.isShowAd allows it, inflates the ad layout into the
 * ViewStubAd stub. It then gives the list the subclass adapter and passes each row click on to
 * onListItemClick as a position. The ad view, if one was made, follows the activity through pause,
 * resume and destroy. Subclasses fill a MatrixCursor with addRow, using the m_columns layout.
 */
package VelneLor.android;

import VelneLor.android.view.ConnectivityFrameLayout;

import android.app.Activity;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

//----------------------------------------------------------------------
/**
 * A list to pick one row from, with the ad slot above it.
 */
public abstract class AbsPickAndAdActivity
	extends Activity
{
	/**
	 * This is the column that AbsPickAdapter reads and binds, so the name must match the one used
	 * in m_columns.
	 */
	static final String	m_columnMessage = "message";

	/**
	 * The columns of the MatrixCursor that addRow fills.
	 */
	protected final String[]	m_columns = { "_id", m_columnMessage };

	/**
	 * Stays null when ads are off or the layout has no ViewStubAd. The lifecycle methods below
	 * check for that before they touch it.
	 */
	ConnectivityFrameLayout	m_vAd = null;

	protected abstract AbsPickAdapter getAdapter();

	protected abstract int getIdLayout();

	protected abstract int getIdListView();

	protected abstract void onListItemClick( int position );

	//------------------------------------------------------------------------------
	protected void addRow( MatrixCursor cursor, String message )
	{
		// The row id is the row count before the add, so the rows get ids 0, 1, 2 in the order
		// they are added, and each id equals its list position.
		cursor.addRow(new Object[] { cursor.getCount(), message });
	}

	//------------------------------------------------------------------------------
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		setContentView(getIdLayout());

		// If the layout has no stub, nothing is shown and m_vAd stays null. A ViewStub can be
		// inflated only once and is replaced by the view it inflates. That is why this runs once,
		// in onCreate.
		if (License.isShowAd(this))
		{
			ViewStub	viewStub = findViewById(R.id.ViewStubAd);
			if (viewStub != null)
			{
				viewStub.setLayoutResource(R.layout.ad);
				m_vAd = (ConnectivityFrameLayout)viewStub.inflate();
			}
		}

		ListView	vList = findViewById(getIdListView());
		// getAdapter is called just once here, so the list keeps this adapter. Any cursor it wraps
		// has to be ready before super.onCreate reaches this point.
		vList.setAdapter(getAdapter());
		vList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick( AdapterView<?> parent, View view, int position, long id )
			{
				onListItemClick(position);
			}
		});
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
		// The ad view is destroyed before super.onDestroy, while the activity is still fully
		// alive.
		if (m_vAd != null)
		{
			m_vAd.destroy();
		}
		super.onDestroy();
	}
}
