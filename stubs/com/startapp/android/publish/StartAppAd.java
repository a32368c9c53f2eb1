// Stand-in for the ad SDK's interstitial ad: the real ad service can't be had here. Each call that the
// app makes is logged under the tag "StartAppAd" and shows nothing.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {
	static final String TAG = "StartAppAd";

	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
		Log.i(TAG, "showSplash");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onBackPressed() {
		Log.i(TAG, "onBackPressed");
	}

	public void showAd() {
		Log.i(TAG, "showAd");
	}

	public void loadAd() {
		Log.i(TAG, "loadAd");
	}
}
