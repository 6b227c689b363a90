// Stand-in for the ad service's banner view: no ad is fetched; loading shows a placeholder text and
// then tells the listener, later on the main thread, that the ad has loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView {
	private AdListener listener = new AdListener() {
	};

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		// Real AdView fetches ads; this sets text.
		setText("Ad (stand-in)");
		new Handler(Looper.getMainLooper()).post(listener::onAdLoaded);
	}
}
