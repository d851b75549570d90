// Stand-in for the Facebook SDK's session; Facebook's sign-in is not rebuilt.
package com.facebook;

import com.facebook.android.Facebook;

public class Session {

	private final Facebook facebook;

	public Session(Facebook facebook) {
		this.facebook = facebook;
	}

	public void closeAndClearTokenInformation() {
		facebook.setAccessToken(null);
	}
}
