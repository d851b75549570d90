// Stand-in for the Facebook SDK's dialog error; Facebook's sign-in is not rebuilt.
package com.facebook.android;

public class DialogError extends Throwable {

	public DialogError(String message) {
		super(message);
	}
}
