// Stand-in for the Facebook SDK's Graph runner; Facebook's servers are not rebuilt. It GETs
// <graph url>/<path>?access_token=<token> on a thread of its own, where the graph url is the
// system property facebook.graph.url, so that a run can serve the answer from this machine.
package com.facebook.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class AsyncFacebookRunner {

	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(final String graphPath, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				try {
					String graph = System.getProperty("facebook.graph.url", "https://graph.facebook.com");
					URL url = new URL(graph + "/" + graphPath + "?access_token="
							+ URLEncoder.encode(facebook.getAccessToken(), "UTF-8"));
					try (InputStream in = url.openStream()) {
						listener.onComplete(new String(in.readAllBytes(), "UTF-8"), null);
					}
				} catch (FileNotFoundException e) {
					listener.onFileNotFoundException(e, null);
				} catch (MalformedURLException e) {
					listener.onMalformedURLException(e, null);
				} catch (IOException e) {
					listener.onIOException(e, null);
				}
			}
		}.start();
	}
}
