// Stand-in for the ad service's listener (an ad service is not rebuilt here): the callbacks that
// the app overrides, doing nothing by themselves.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
