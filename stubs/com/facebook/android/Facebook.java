// Stand-in for the Facebook SDK's client; Facebook's sign-in and web dialogs are not rebuilt.
// Sign-in starts an activity for result, as single sign-on does, and takes the token that the
// result carries. A dialog is a plain AlertDialog whose Post button answers with a new post_id.
package com.facebook.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.Session;

import java.util.UUID;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private final String appId;
	private final Session session = new Session(this);
	private String accessToken;
	private boolean shouldAutoPublishInstall;
	private int authorizeRequestCode = -1;
	private DialogListener authorizeListener;

	public Facebook(String appId) {
		this.appId = appId;
	}

	/**
	 * The SDK falls back to a web sign-in dialog when single sign-on can't run; this always starts
	 * the activity for result instead.
	 */
	public void authorize(Activity activity, String[] permissions, int requestCode, DialogListener listener) {
		authorizeRequestCode = requestCode;
		authorizeListener = listener;
		Intent intent = new Intent("com.facebook.android.AUTHORIZE");
		intent.putExtra("client_id", appId);
		intent.putExtra("scope", TextUtils.join(",", permissions));
		activity.startActivityForResult(intent, requestCode);
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		if (requestCode != authorizeRequestCode || authorizeListener == null) return;
		String token = data == null ? null : data.getStringExtra("access_token");
		if (resultCode == Activity.RESULT_OK && token != null) {
			accessToken = token;
			authorizeListener.onComplete(data.getExtras());
		} else if (resultCode == Activity.RESULT_OK) {
			authorizeListener.onError(new DialogError(data == null ? null : data.getStringExtra("error")));
		} else if (resultCode == Activity.RESULT_CANCELED) {
			authorizeListener.onCancel();
		}
	}

	/**
	 * The SDK also checks that the token has not expired; here any token that is not null counts
	 * as valid.
	 */
	public boolean isSessionValid() {
		return accessToken != null;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public void setShouldAutoPublishInstall(boolean value) {
		shouldAutoPublishInstall = value;
	}

	public Session getSession() {
		return session;
	}

	/**
	 * The SDK opens a web dialog for the action; here Post only reports a random post_id, and
	 * nothing is published.
	 */
	public void dialog(Context context, String action, Bundle params, final DialogListener listener) {
		StringBuilder text = new StringBuilder();
		for (String key : new String[] {"name", "description", "link"}) {
			if (params.getString(key) != null) text.append(params.getString(key)).append('\n');
		}
		new AlertDialog.Builder(context)
				.setTitle(action)
				.setMessage(text.toString().trim())
				.setCancelable(false)
				.setPositiveButton("Post", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Bundle values = new Bundle();
						values.putString("post_id", UUID.randomUUID().toString());
						listener.onComplete(values);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancel();
					}
				})
				.show();
	}
}
