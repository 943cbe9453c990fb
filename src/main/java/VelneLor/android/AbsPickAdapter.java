/*
 * Lists the rows of a cursor that has a "message" column, one text line per row, for a pick
 * screen. Subclasses choose the row layout and the TextView inside it. newView inflates that
 * layout, and bindView fills the TextView from the current row. getMessage reads the same column
 * for a given position, so a click handler can get back the text that row shows.
 */
package VelneLor.android;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

//----------------------------------------------------------------------
/**
 * Shows the rows that AbsPickAndAdActivity.addRow makes, one message a row.
 */
public abstract class AbsPickAdapter
	extends CursorAdapter
{
	//------------------------------------------------------------------------------
	public AbsPickAdapter(
		Context context,
		Cursor cursor )
	{
		// Flags 0 register no content observer and turn on no automatic requery, so the adapter
		// shows the cursor as it was handed over. CursorAdapter also needs an "_id" column, which
		// AbsPickAndAdActivity.m_columns supplies.
		super(context, cursor, 0);
	}

	protected abstract int getIdLayout();

	protected abstract int getIdMessageView();

	//------------------------------------------------------------------------------
	public String getMessage( int position )
	{
		Cursor	cursor = (Cursor)getItem(position);
		// getItem moves the cursor to the position and returns it. getColumnIndexOrThrow throws
		// IllegalArgumentException if the cursor has no "message" column.
		return	cursor.getString(cursor.getColumnIndexOrThrow(AbsPickAndAdActivity.m_columnMessage));
	}

	//------------------------------------------------------------------------------
	@Override
	public View newView( Context context, Cursor cursor, ViewGroup parent )
	{
		return	LayoutInflater.from(context).inflate(getIdLayout(), parent, false);
	}

	//------------------------------------------------------------------------------
	@Override
	public void bindView( View view, Context context, Cursor cursor )
	{
		TextView	vMessage = view.findViewById(getIdMessageView());
		vMessage.setText(cursor.getString(cursor.getColumnIndexOrThrow(AbsPickAndAdActivity.m_columnMessage)));
	}
}
