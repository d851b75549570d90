// Stand-in for the Facebook SDK's error; Facebook's sign-in is not rebuilt.
package com.facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
