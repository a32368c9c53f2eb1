/*
 * Holds one shared Context; each activity's initDb sets it right before creating DbHelper.
 */
package com.prileren.messages;

import android.app.Application;
import android.content.Context;

public class MainApplication extends Application {

	private Context ObjContext;

	public Context getContext() {
		return ObjContext;
	}

	public void setContext(Context _objC) {
		this.ObjContext = _objC;
	}
}
