// Stand-in for the maker's ad view, which loads ads from an ad service that is not rebuilt here.
// It is a plain FrameLayout that shows the ad layout's placeholder; pause, resume and destroy
// have no ad to act on.
package VelneLor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

//----------------------------------------------------------------------
public class ConnectivityFrameLayout
	extends FrameLayout
{
	//------------------------------------------------------------------------------
	public ConnectivityFrameLayout( Context context, AttributeSet attrs )
	{
		super(context, attrs);
	}

	//------------------------------------------------------------------------------
	public void pause()
	{
	}

	//------------------------------------------------------------------------------
	public void resume()
	{
	}

	//------------------------------------------------------------------------------
	public void destroy()
	{
	}
}
