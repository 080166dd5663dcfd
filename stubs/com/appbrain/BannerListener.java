// Stand-in for the AppBrain ad SDK's banner callback.
package com.appbrain;

public interface BannerListener
{
	void onClick();

	void onAdRequestDone(boolean adAvailable);
}
