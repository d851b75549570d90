/*
 * Robolectric tests of the activity's Facebook actions, which ConnecterFb picks by its first
 * argument: "0" signs in, "1" checks the page like, "2" shares a link, "3" signs out and "4"
 * shares a score. Sign-in is answered by handing a result back to the activity, as signIn does.
 * Graph requests go to a local HttpServer whose address is put in the facebook.graph.url property
 * that the Graph runner reads on each request. likesStatus and likesBody set what that server
 * answers, so each like check sets them first.
 */
package com.mivevan.aquaclash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	/**
	 * The failure text that every failed login, request or post in these tests is expected to
	 * show.
	 */
	static final String FAILED = "Unable to process the request, please check WIFI or GPRS settings and try again later.";

	aquaclash activity;
	HttpServer graph;
	int likesStatus;
	String likesBody;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(aquaclash.class).setup().get();
		// Port 0 lets the system choose a free port, read back on the line that sets the property.
		graph = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// The handler reads likesStatus and likesBody at request time, so each likePage call can
		// change the answer without restarting the server.
		graph.createContext("/me/likes", exchange -> {
			byte[] body = likesBody.getBytes("UTF-8");
			exchange.sendResponseHeaders(likesStatus, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		graph.start();
		System.setProperty("facebook.graph.url", "http://localhost:" + graph.getAddress().getPort());
	}

	@After
	public void tearDown() {
		// A delay of 0 stops the server at once so its thread does not outlive the test.
		graph.stop(0);
	}

	/** Answers the sign-in that ConnecterFb started, as the Facebook app would. */
	private void signIn(int resultCode, Intent result) {
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The sign-in request must carry the app id the activity set up, "YOUR_FACEBOOK_APP_ID".
		assertEquals("YOUR_FACEBOOK_APP_ID", request.getStringExtra("client_id"));
		shadowOf(activity).receiveResult(request, resultCode, result);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void login() {
		aquaclash.ConnecterFb("0");
		// An OK result carrying a token is what makes the session valid.
		signIn(Activity.RESULT_OK, new Intent().putExtra("access_token", "token-1"));
	}

	private String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loginAndLogout() {
		// After "0" and a token the session is valid; "3" is expected to clear it.
		login();
		assertTrue(activity.fb.isSessionValid());
		aquaclash.ConnecterFb("3");
		assertFalse(activity.fb.isSessionValid());
	}

	@Test
	public void cancelledLoginShowsTheFailure() {
		aquaclash.ConnecterFb("0");
		// A cancelled sign-in leaves no token and is expected to show the failure text.
		signIn(Activity.RESULT_CANCELED, null);
		assertFalse(activity.fb.isSessionValid());
		assertEquals(FAILED, message());
	}

	/** Runs like page against the served answer and returns the message that it shows, or null. */
	private String likePage(int status, String body) throws Exception {
		likesStatus = status;
		likesBody = body;
		// Reset so the latest dialog can only come from this call.
		ShadowAlertDialog.reset();
		aquaclash.ConnecterFb("1");
		// The Graph request runs on its own thread, so the test polls up to 500 times, 10 ms apart
		// (about 5 seconds), while the progress dialog shows, idling the looper so the posted
		// answer can run.
		for (int i = 0; i < 500 && activity.pd.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// If the progress dialog is still the latest one, the answer showed no message, so null is
		// returned.
		return shown == activity.pd ? null : message();
	}

	@Test
	public void likePageAnswers() throws Exception {
		login();
		// A like list holding the page's id gives the already-liked message.
		assertEquals("You already liked the page.",
				likePage(200, "{\"data\":[{\"id\":\"YOUR_FACEBOOK_PAGE_ID\"}]}"));
		// An empty list shows no message and instead opens the page's mobile address.
		assertEquals(null, likePage(200, "{\"data\":[]}"));
		assertEquals("http://touch.facebook.com/pages/ExamplePage/YOUR_FACEBOOK_PAGE_ID",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// A 404 makes opening the stream throw FileNotFoundException, which is expected to end in
		// the failure text, as is a body that is not JSON.
		assertEquals(FAILED, likePage(404, "{}"));
		assertEquals(FAILED, likePage(200, "not json"));
	}

	@Test
	public void shareLinkAndScore() {
		login();
		// "2" after sign-in shows the feed dialog with the share text; Post reports a post_id and
		// the success message follows.
		aquaclash.ConnecterFb("2");
		assertTrue(message().contains("I want to play Aqua Clash Game with you."));
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Shared successfully on the facebook.", message());

		// The score arrives as " 120 " and is expected to appear trimmed, as "120", in the text.
		aquaclash.ConnecterFb("4", "r", "l", " 120 ");
		assertTrue(message().contains("Wow, I scored 120 points. Click on the link to challenge me!"));
		// Cancel on a post is expected to show the failure text.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(FAILED, message());
	}

	@Test
	public void shareBeforeLoginSignsInFirst() {
		// Sharing with no session is expected to start sign-in first and open the feed dialog only
		// once a token arrives.
		aquaclash.ConnecterFb("2");
		signIn(Activity.RESULT_OK, new Intent().putExtra("access_token", "token-2"));
		assertEquals("feed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
