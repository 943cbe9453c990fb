/*
 * Inflates an options-menu resource into a given Menu with the activity's MenuInflater, taking its
 * arguments bundled in a ParamInflate.
 */
package VelneLor.android;

import android.app.Activity;

//----------------------------------------------------------------------
public class Menu
{
	//----------------------------------------------------------------------
	public static class ParamInflate
	{
		public Activity	m_activity;
		public int	m_idMenu;
		public android.view.Menu	m_menu;
		public int	m_idIconOverflow;
	}

	//------------------------------------------------------------------------------
	/**
	 * Inflates the menu resource m_idMenu into m_menu with the activity's MenuInflater.
	 */
	public static void inflate( ParamInflate param )
	{
		// m_activity, m_idMenu and m_menu must all be set. A null activity or menu throws
		// NullPointerException here.
		param.m_activity.getMenuInflater().inflate(param.m_idMenu, param.m_menu);
	}
}
