// Stand-in for the maker's licence / billing check, which this build cannot have.
// It always answers unpaid: ads are shown.
package VelneLor.android;

import android.content.Context;

//----------------------------------------------------------------------
public class License
{
	//------------------------------------------------------------------------------
	/**
	 * No purchase is known here, so the ad slot is always shown.
	 */
	public static boolean isShowAd( Context context )
	{
		return	true;
	}
}
