/*
 * Gives empty handlers for the five ad events it overrides. Settings subclasses it so that it can
 * act only on load.
 */
package naveen.speakkeyboardlite;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
	private Context mContext;
	public ToastAdListener(Context context) {
		mContext = context;
	}
	@Override
	public void onAdLoaded() {
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
	}

	@Override
	public void onAdOpened() {
	}
	
	@Override
	public void onAdClosed() {
	}
	
	@Override
	public void onAdLeftApplication() {
	}
}
