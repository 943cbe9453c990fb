package VelneLor.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import java.util.List;

//----------------------------------------------------------------------
/**
 * Links a screen to the installed service that answers an action, while the screen wants it.
 */
public class ServiceManager
{
	boolean	m_bBound = false;

	ServiceConnection	m_connection = new ServiceConnection()
	{
		@Override
		public void onServiceConnected( ComponentName name, IBinder service )
		{
		}

		@Override
		public void onServiceDisconnected( ComponentName name )
		{
		}
	};

	//------------------------------------------------------------------------------
	/**
	 * Binds the service that answers the action. With none installed, no link is made.
	 */
	public void connect( Context context, String action )
	{
		Intent	intent = new Intent(action);
		List<ResolveInfo>	list = context.getPackageManager().queryIntentServices(intent, 0);
		if (list == null || list.isEmpty())
		{
			return;
		}

		ServiceInfo	info = list.get(0).serviceInfo;
		intent.setClassName(info.packageName, info.name);
		m_bBound = context.bindService(intent, m_connection, Context.BIND_AUTO_CREATE);
	}

	//------------------------------------------------------------------------------
	public void disconnect( Context context, String action )
	{
		if (m_bBound)
		{
			context.unbindService(m_connection);
			m_bBound = false;
		}
	}
}
