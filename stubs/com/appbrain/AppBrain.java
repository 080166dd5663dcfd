// Stand-in for the AppBrain ad SDK: it shows no ad and contacts nothing.
package com.appbrain;

import android.content.Context;

public class AppBrain
{
	private static final AdService ads = new AdService();

	public static void init(Context context)
	{
	}

	public static void getSettings()
	{
	}

	public static AdService getAds()
	{
		return ads;
	}
}
