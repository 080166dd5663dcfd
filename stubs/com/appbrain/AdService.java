// Stand-in for the AppBrain ad SDK: it shows no ad and contacts nothing.
package com.appbrain;

import android.content.Context;

public class AdService
{
	public enum BorderSize { MEDIUM }

	public void setPopupBorder(int color, BorderSize size)
	{
	}

	/** There is never an interstitial to show. */
	public boolean showInterstitial(Context context)
	{
		return false;
	}
}
