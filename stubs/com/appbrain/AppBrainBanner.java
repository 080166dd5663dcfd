// Stand-in for the AppBrain ad SDK: an empty banner view that shows no ad and contacts nothing.
package com.appbrain;

import android.content.Context;
import android.view.View;

public class AppBrainBanner extends View
{
	private BannerListener listener;

	public AppBrainBanner(Context context)
	{
		super(context);
	}

	public void setBannerListener(BannerListener listener)
	{
		this.listener = listener;
	}

	public void setTitleIndex(int index)
	{
	}

	public void setButtonTextIndex(int index)
	{
	}

	public void setDesign(int design)
	{
	}

	public void setColors(int colors)
	{
	}

	/** Tells the listener that no ad is available. */
	public void requestAd()
	{
		if (listener != null)
		{
			listener.onAdRequestDone(false);
		}
	}
}
