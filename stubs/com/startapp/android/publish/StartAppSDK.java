// Stand-in for the ad SDK's entry point: the real ad service can't be had here. It only logs the call.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
		Log.i(StartAppAd.TAG, "init");
	}
}
