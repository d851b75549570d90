/*
 * Hosts a Cocos2d-x game on a GL surface and connects the native game code to Android services:
 * banner and interstitial ads, Facebook login, page likes and wall posts, an exit dialog and
 * opening links. Native code calls the static bridge methods, which reach the running activity
 * through the static m_pthis and post their work to the UI thread, so onCreate must have run
 * before any of them is called. Java calls back into native code through the native declarations
 * to send the app version, touch state and a stop-sound request. The Facebook tasks share
 * state_button: the bridge records the requested task, and when a login is needed, LoginToFb's
 * completion reads it to carry on with that same task. Window focus changes pause and resume the
 * banner and the GL view together.
 */
package com.mivevan.aquaclash;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHandler;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.json.JSONException;
import org.json.JSONObject;

public class aquaclash extends Cocos2dxActivity implements View.OnClickListener {

	AdView adView;
	/**
	 * Implemented in the cocos2dcpp library loaded by the static block below, which runs before
	 * any of these can be called.
	 */
	public native static void setversion(String s);
	public native static void stopCocosSound(String s);
	public static native void AdLoaded(boolean value);
	public static native void AdCurrentState(int value);
	public native static void MyTouchevent(boolean value);
	
	static { System.loadLibrary("cocos2dcpp"); }
	
	/**
	 * Filled in onCreate from the package versionName, or left empty if the lookup throws; sent to
	 * native code once, on the first touch.
	 */
	public static String appVersion = "";
	Cocos2dxHandler mHandler ;
	/**
	 * Both static references point at the running activity from onCreate until nullStatics clears
	 * them; every static bridge dereferences m_pthis.
	 */
	private static Cocos2dxActivity me = null;
	static aquaclash m_pthis ;
	/**
	 * Shown while the liked-pages request runs; showMsg dismisses it before showing any result.
	 */
	ProgressDialog pd;
	RelativeLayout rel;
	RelativeLayout mainView;

	
	/**
	 * One interstitial shared by all bridge calls; it is replaced when its getAdSate returns 3 or
	 * 4.
	 */
	public static Interstitials fullScreenAd = null;
    /**
     * Set by LoadBannerAd; lets AdOnResume retry createBanner on a later focus gain if the first
     * attempt built nothing, for example because no network was up.
     */
    public  boolean calledBannerFromCocos;
    
	
	/**
	 * Task codes that native code passes as decimal text; only codes 0 to 4 have a case in the
	 * dispatch switches, and any other code only updates state_button.
	 */
	public static final int TASK_LOGIN = 0;
	public static final int TASK_LIKEPAGE = 1;
	public static final int TASK_SHARELINK = 2;
	public static final int TASK_LOGOUT = 3;
    public static final int TASK_SHARESCORE = 4;
    public static final int TASK_SAVEUPDATE_SCORE = 5;
    public static final int TASK_GET_SCOREWITHFRINDS = 6;
    public static final int TASK_GET_SCOREGLOBAL = 7;
    
    /**
     * Last requested task code; read after login and by postToWall to choose what to do and what
     * to post.
     */
    int state_button = 0;
    
    Thread thd ;
    
    final String Failed_title = "Message";
    final String Failed_msg = "Unable to process the request, please check WIFI or GPRS settings and try again later.";
    final String msg_title = "Message";
    final String msg_liked = "You already liked the page.";
    final String msg_share_done = "Shared successfully on the facebook.";
    final String msg_score_share_done = "Score shared successfully on the facebook.";
    final String msg_update = "Score is successfully updated.";
    final String msg_scr_saved = "Score is successfully saved.";
    final String msg_previous_higher  = "Previous score is higher than your current score.";
    final String msg_datanotfound = "No data available at this moment,please try again later.";
    static int responcecounter = 0;
    /**
     * Guards dispatchTouchEvent so setversion reaches native code only once.
     */
    Boolean versionAssigned = false;
    boolean interstitial_exit_called =false;
    /**
     * Trimmed score text from the four-argument ConnecterFb; a score of " 120 " becomes "120" and
     * appears in the share description.
     */
    String currentscore = "0";
	int maxlist = 25;
	/**
	 * The page id is matched as a substring of the likes response, and both values build the page
	 * URLs opened by getLikedPages.
	 */
	String fb_pagename = "ExamplePage"; String fb_pageid = "YOUR_FACEBOOK_PAGE_ID";
	String post_link = "https://play.google.com/store/apps/details?id=com.mivevan.aquaclash";
	String post_msg = "I want to play Aqua Clash Game with you. Download the free app and let's play.";
	
	String accessToken;
	String[] appPermissions = {"publish_actions"};
	
	final String FB_ID = "YOUR_FACEBOOK_APP_ID";
	Facebook fb = new Facebook(FB_ID);
	/**
	 * Runs Graph requests with the same Facebook object, so they use the session that LoginToFb
	 * creates.
	 */
	private AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(fb);

	//.........................For GLSurfaceView.......................................
	Cocos2dxGLSurfaceView mGLSurfaceView = null;
	
	/**
	 * Mirrors the last touch state sent through MyTouchevent.
	 */
	Boolean istouchdown = false;
	
	private static String points = "";
	
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// aquaclash should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0,16,8);
		return glSurfaceView;
	}
	/**
	 * Drops the static references on destroy so the finished activity is no longer reachable; it
	 * dereferences mGLSurfaceView, so it relies on onCreate having set it.
	 */
	void nullStatics(){
		
		mGLSurfaceView.destroyDrawingCache();
		mGLSurfaceView = null;
		m_pthis = null;
		me = null;
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		
		mHandler= new Cocos2dxHandler(this);
		// Assigned before anything else so that bridge calls arriving during start-up find the
		// instance.
		m_pthis = this;
		
		pd = new ProgressDialog(this);
		pd.setTitle("Processing..."); 
		pd.setMessage("Please wait.");
		pd.setCancelable(false);
		pd.setIndeterminate(true);
		
		
		Cocos2dxHelper.init(this, this);
		
		setContentView(R.layout.main);
		
		// Container view from the layout that holds the ad views.
		mainView  = findViewById(R.id.ADLayout);
		
		mGLSurfaceView = findViewById(R.id.game_gl_surfaceview);
		// The context version is set before the renderer is attached, the order GLSurfaceView
		// requires.
		mGLSurfaceView.setEGLContextClientVersion(2);
		

		mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
		me = this;
		
		appVersion =getAppVersion();
		
		getAppKeyHash();
		
		System.gc();
		Runtime.getRuntime().gc();
		
		// No banner is requested here; createBanner waits for native code to call LoadBannerAd.
		calledBannerFromCocos=false;
	}
	/**
	 * Builds the banner at most once while adView is null and a network is up. The view stays
	 * hidden until an ad loads, and the last known location is added to the request when
	 * getLocation finds one.
	 */
	private void createBanner() {

		if (adView == null && isNetworkAvailable(this)) {
			adView = findViewById(R.id.ad);
			adView.setVisibility(View.GONE);
			Location loc=getLocation();
			AdRequest request;
			if(loc!=null){
				 request = new AdRequest.Builder()
				.setLocation(loc)
				.tagForChildDirectedTreatment(false).build();
			}
			else {
				 request = new AdRequest.Builder()
				.tagForChildDirectedTreatment(false).build();
			}
			adView.loadAd(request);

			adView.setAdListener(new AdListener() {
				@Override
				public void onAdOpened() {

				}

				@Override
				public void onAdFailedToLoad(int errorCode) {

					// Reloads the same request after each failure while a network is up, so
					// failures keep retrying until one load succeeds or the network drops.
					if (isNetworkAvailable(aquaclash.this)) {
						adView.loadAd(request);
					}
				}

				@Override
				public void onAdLoaded() {
					adView.setVisibility(View.VISIBLE);
					
				}

				@Override
				public void onAdClosed() {
					
				}

				@Override
				public void onAdLeftApplication() {
				}

			});
		}



	}

	public void AdOnPause() {
		if(adView !=null)adView.pause();
	}
	/**
	 * With no banner yet, a banner is built only if native code has asked for one.
	 */
	public void AdOnResume() {
		if (adView != null) {
			adView.resume();
			
		}  
		else if(calledBannerFromCocos) createBanner();
		
	}
	/**
	 * Destroys the banner and releases the interstitial's listeners; clearing adView lets a later
	 * AdOnResume build a fresh banner.
	 */
	public void AdOnDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		adView = null;
		
		if(fullScreenAd!=null){fullScreenAd.nullAllListner(); fullScreenAd=null;}
	}

	/**
	 * Tries the network provider first, then GPS, and saves whichever fix it finds; with neither
	 * it falls back to the last saved fix, and returns null if none was ever saved.
	 */
	public Location getLocation() {
		LocationManager locManager = (LocationManager) m_pthis.getSystemService(Context.LOCATION_SERVICE);
		Location location = locManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);        
		if(location != null)
		{
			saveLocation(location);
		} else {
			location = locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if(location!=null)saveLocation(location); else location=readLocation();
		}

		return location;
	}


	/**
	 * Stores each field in the LOCATION preferences; doubles are narrowed to float, elapsed real
	 * time is always stored as 0, and commit writes synchronously.
	 */
	public void saveLocation(Location l){

		String mProvider=l.getProvider();
		long  mTime=	l.getTime();
		double mLatitude=	l.getLatitude();
		double mLongitude=		l.getLongitude();
		boolean  mHasAltitude=l.hasAltitude();
		double  mAltitude=	l.getAltitude();
		boolean mHasSpeed=l.hasSpeed();
		float mSpeed=		l.getSpeed();
		boolean mHasBearing=	l.hasBearing();
		float mBearing=		l.getBearing();
		boolean mHasAccuracy=	l.hasAccuracy();
		long mElapsedRealtimeNanos=0;			
		float mAccuracy=l.getAccuracy();
		SharedPreferences sp=m_pthis.getSharedPreferences("LOCATION", MODE_PRIVATE);
		SharedPreferences.Editor edit =sp.edit();
		edit.putBoolean("SAVED", true);
		edit.putString("mProvider", mProvider);
		edit.putLong("mTime", mTime);
		edit.putLong("mElapsedRealtimeNanos", mElapsedRealtimeNanos);
		edit.putFloat("mLatitude", (float) mLatitude);
		edit.putFloat("mLongitude", (float) mLongitude);
		edit.putBoolean("mHasAltitude", mHasAltitude);
		edit.putFloat("mAltitude", (float) mAltitude);
		edit.putBoolean("mHasSpeed", mHasSpeed);
		edit.putFloat("mSpeed", mSpeed);
		edit.putBoolean("mHasBearing", mHasBearing);
		edit.putFloat("mBearing", mBearing);
		edit.putBoolean("mHasAccuracy", mHasAccuracy);
		edit.putFloat("mAccuracy", mAccuracy);
		edit.commit();

	}

	/**
	 * Returns null unless a fix was saved; optional fields are set only when their has-flag was
	 * stored, and removed otherwise.
	 */
	public Location readLocation(){
		SharedPreferences sp=m_pthis.getSharedPreferences("LOCATION", MODE_PRIVATE);
        Location l=null;	
		if(sp.getBoolean("SAVED", false)==true)
		{
			l=new Location(sp.getString("mProvider", null));
			l.setProvider(sp.getString("mProvider", null));
			l.setTime(sp.getLong("mTime", 0));
			// Latitude and longitude come back with float precision because saveLocation stored
			// them as floats.
			l.setLatitude(sp.getFloat("mLatitude", 0));
			l.setLongitude(sp.getFloat("mLongitude", 0));
			if(sp.getBoolean("mHasAltitude", false))l.setAltitude(sp.getFloat("mAltitude", 0));else l.removeAltitude();
			if(sp.getBoolean("mHasSpeed", false))l.setSpeed(sp.getFloat("mSpeed", 0)); else l.removeSpeed();
			if(sp.getBoolean("mHasBearing", false))l.setBearing(sp.getFloat("mBearing", 0)); else  l.removeBearing();
			if(sp.getBoolean("mHasAccuracy", false))l.setAccuracy(sp.getFloat("mAccuracy", 0)); else l.removeAccuracy();
	        l.setExtras(null);
		}
		return l;
	}
     
	/**
	 * True only when an active network is both connected and available; a null context, no active
	 * network or any exception gives false.
	 */
	public boolean isNetworkAvailable(Context context) {
		boolean isNetworkAvailable = false;
		if (context != null) {
			try {
				ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo i = connMgr.getActiveNetworkInfo();
				if (i != null) {
					if (i.isConnected() && i.isAvailable()) {
						isNetworkAvailable = true;
					}
				}
			} catch (Exception e) {

			}
		}
		return isNetworkAvailable;
	}

	/**
	 * Opens the URL in whatever app handles ACTION_VIEW; the exit dialog uses it for the store
	 * listing.
	 */
	public static void openURL(String url){
		
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		m_pthis.startActivity(i);
		
	}
	
	
	/**
	 * Static bridge called from native code. The first argument is the task code as decimal text.
	 * Anything that does not parse falls back to TASK_LOGOUT. The rest of the work runs on the UI
	 * thread through m_pthis, so onCreate must already have run.
	 */
	public static void ConnecterFb(String taskCode) {
		
		responcecounter = 0;
		m_pthis.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				// A code that fails to parse, such as "abc", leaves this default and logs out.
				int action_id =TASK_LOGOUT;
				try{
					action_id = Integer.parseInt(taskCode);
				}catch(Exception e) {
			
				}
				
				m_pthis.state_button = action_id;
				
				    // Login runs only when no session is valid. Like and share first log in if
				    // needed, and LoginToFb's completion continues the task saved in state_button.
				    switch (action_id) {
				    case TASK_LOGIN:
				        if(!m_pthis.fb.isSessionValid()) {
				        	m_pthis.LoginToFb();  }
				        break;
				    case TASK_LIKEPAGE:
				        if(!m_pthis.fb.isSessionValid()) {
				    		m_pthis.LoginToFb();
				    	} else {
				    		m_pthis.getLikedPages();
				    	}
				        break;
				    case TASK_SHARELINK:
				    case TASK_SHARESCORE:
				    	if(!m_pthis.fb.isSessionValid()) {
				    		m_pthis.LoginToFb();
				    	} else {
				    		m_pthis.postToWall();
				    	}
				        break;
				        
				    case TASK_LOGOUT:
				    			if (m_pthis.fb.isSessionValid()) {
				    				m_pthis.fb.getSession().closeAndClearTokenInformation();
				    			}
				    		break;
				        
				    		
				}
				
				
				
			}
		});
		
	}
	
	
	/**
	 * Same dispatch as the one-argument form, but first stores the trimmed score so that a
	 * TASK_SHARESCORE post can include it.
	 */
	public static void ConnecterFb(String taskCode,String room,String level,String score) {
		responcecounter = 0;
		 m_pthis.currentscore = score;
		 m_pthis.currentscore = m_pthis.currentscore.trim();
		 
		m_pthis.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				int action_id =TASK_LOGOUT;
				try{
					action_id = Integer.parseInt(taskCode);
				}catch(Exception e) {
					
				}
				m_pthis.state_button = action_id;
				switch (action_id) {
			    case TASK_LOGIN:
			        if(!m_pthis.fb.isSessionValid()) {
			        	m_pthis.LoginToFb();  }
			        break;
			    case TASK_LIKEPAGE:
			        if(!m_pthis.fb.isSessionValid()) {
			    		m_pthis.LoginToFb();
			    	} else {
			    		m_pthis.getLikedPages();
			    	}
			        break;
			    case TASK_SHARELINK:
			    case TASK_SHARESCORE:
			    	if(!m_pthis.fb.isSessionValid()) {
			    		m_pthis.LoginToFb();
			    	} else {
			    		m_pthis.postToWall();
			    	}
			        break;
			        
			    case TASK_LOGOUT:
			    			if (m_pthis.fb.isSessionValid()) {
			    				m_pthis.fb.getSession().closeAndClearTokenInformation();
			    			}
			    		break;
			        
			    		
			}
				
			}
		});
		
	}

	public void onClick(DialogInterface dialog, int which) {
		
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	
		
		// Passes the login activity's result to the Facebook object so it can finish the authorize
		// call started in LoginToFb.
		fb.authorizeCallback(requestCode, resultCode, data);

		

	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
	
		super.onSaveInstanceState(outState);

	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onDestroy() {

		super.onDestroy();
		
		// Stops native audio before the process is ended below.
		stopCocosSound("stopsound");
		
		nullStatics();
	    // Ends the whole process, so native state does not carry over to a later launch.
	    System.exit(0);
		
		
	}
    @Override
	public void finish() {
		super.finish();
    }

	@Override
	public void onResume() {

		super.onResume();

		// Moves focus back to the GL view so key events reach the game.
		if(mGLSurfaceView != null){
			 if (!mGLSurfaceView.isFocused()) {
					mGLSurfaceView.requestFocus();
			  }
		}



	}
	
	/**
	 * Left empty so the back key does not close the activity; leaving goes through the myexit
	 * dialog instead.
	 */
	@Override
	public void onBackPressed() {
	    
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Every key press also restores focus to the GL view before normal key handling.
		if(mGLSurfaceView.isFocused()){
			System.out.println("isFocused()");
		} else {
			mGLSurfaceView.requestFocus();
		}
		
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onRestart() {
		System.out.println("onRestart()");
		super.onRestart();
	}
@Override
	public void onStop() {
		System.out.println("onStop()");
		super.onStop();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		
		// Ads and rendering follow window focus rather than onPause and onResume, so a dialog over
		// the game also pauses the banner and the GL view.
		if(hasFocus){ 
			AdOnResume();
			if (mGLSurfaceView != null) {
				mGLSurfaceView.onResume();
			}
		}	else { 
			AdOnPause();
			if (mGLSurfaceView != null) {
				mGLSurfaceView.onPause();
			}
	    }
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	void onFbError(String errorMsg){
		    showMsg(Failed_title, Failed_msg);
	}
	
	
	
	/**
	 * Starts login with request code 1 and publish permission. On success it stores the token and
	 * continues with the task in state_button; an error, a cancel or a session that is still
	 * invalid shows the failure message.
	 */
	private void LoginToFb()
	{
		getAppKeyHash();
		fb.authorize(this, appPermissions, 1, new Facebook.DialogListener() {

            public void onComplete(Bundle values) {
            	if (fb.isSessionValid()) {

    				accessToken = fb.getAccessToken();
    				fb.setShouldAutoPublishInstall(true);
    				  switch (state_button)
    			        {
    			        case TASK_LOGIN:
    			        	break;
    			        case TASK_LIKEPAGE:
    			        	getLikedPages();
    			            break;
    			        case TASK_SHARELINK:
    			        	case TASK_SHARESCORE:
    			        	// The session was checked just above, so this branch goes straight to
    			        	// postToWall.
    			        	if(!m_pthis.fb.isSessionValid()) {
        			    		m_pthis.LoginToFb();
        			    	} else {
        			    		m_pthis.postToWall();
        			    	}
    			            break;
    			        default:
    			        	showMsg(Failed_title, Failed_msg);
    			            break;
    			        }
    				

            	} else {
            		showMsg(Failed_title, Failed_msg);

            	}
            }
            

            public void onFacebookError(FacebookError error) {
            	showMsg(Failed_title, Failed_msg);
            	
            }

            public void onError(DialogError e) {
            	showMsg(Failed_title, Failed_msg);
            	
            }

            public void onCancel() {
            	showMsg(Failed_title, Failed_msg);
            	
            }
        });
	}
	

	/**
	 * Fetches the user's likes. If the page id appears anywhere in the response text, the user is
	 * told the page is already liked; otherwise the page opens in a browser, using the https
	 * address if the first launch throws.
	 */
	public void getLikedPages() {

		pd.show();

		mAsyncRunner.request("me/likes", new AsyncFacebookRunner.RequestListener() {

			public void onComplete(final String response, final Object state) {
			

				try {

					JSONObject profile = new JSONObject(response);
					String likedpages = profile.toString();

					if (likedpages.contains(fb_pageid)) {

						showMsg(msg_title, msg_liked);
						
					} else {
						// Dismissed here because this branch opens a page instead of going through
						// showMsg.
						pd.dismiss();
						
						try{
							startActivity( new Intent(Intent.ACTION_VIEW,Uri.parse("http://touch.facebook.com/pages/"+fb_pagename+"/"+fb_pageid)));
								
							}catch(Exception e)
							{
								startActivity( new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/pages/"+fb_pagename+"/"+fb_pageid)));
							}
					}

				} catch (JSONException e) {
					
					showMsg(Failed_title, Failed_msg);
					
					e.printStackTrace();
				}
			}

			public void onIOException(IOException e, Object state) {
				
				showMsg(Failed_title, Failed_msg); 

			}

			public void onFileNotFoundException(FileNotFoundException e, Object state) {
				
				showMsg(Failed_title, Failed_msg); 

			} 

			public void onMalformedURLException(MalformedURLException e, Object state) {
				
				showMsg(Failed_title, Failed_msg); 

			}

			public void onFacebookError(FacebookError e, Object state) {
				
				showMsg(Failed_title, Failed_msg); 
			}
	
		});
		
		

	}

	
	/**
	 * Dismisses the progress dialog, then builds the alert on the UI thread, so it can be called
	 * from request and dialog callbacks. The key listener returns false, so keys keep their normal
	 * handling, and Ok only closes the alert.
	 */
	private void showMsg(final  String title,final String msg) {
		
		
		pd.dismiss();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(aquaclash.this);
				dlgAlert.setTitle(title);
				dlgAlert.setMessage(msg);
				dlgAlert.setCancelable(true);
				dlgAlert.setOnKeyListener(new DialogInterface.OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						return false;
					}
				
				});
				
				
			
				
				dlgAlert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) { 
							
								
								
							}
						});

				dlgAlert.create().show();
				
				
				
				
			}
		});
	}

	
	private void SendFriendRequest() {
		Bundle params = new Bundle();
		params.putString("title", "invite friends");
		params.putString("message", "abcdefgh");

		// Opens the app request dialog and only prints the outcome to standard output.
		fb.dialog(this, "apprequests", params, new Facebook.DialogListener() {

			public void onComplete(Bundle values) {
				System.out.println("HHHHHHHHHHHHHH" + values.toString());
			}


			public void onFacebookError(FacebookError error) {
				System.out.println("ERROR" + error.toString());
			}


			public void onError(DialogError e) {
				System.out.println("EEEE" + e.toString());
			}


			public void onCancel() {
				System.out.println("onCancel()");

			}

		});
		
		}
	

	public void onClick(View view) {
		
		
		
	}
	
	
//	-------ADs------------------------------------------
	public static void LoadBannerAd(String s){
		m_pthis.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Setting the flag first lets later focus gains retry the banner if this attempt
				// builds nothing.
				m_pthis.calledBannerFromCocos=true;
				m_pthis.createBanner();
			}
		});
	}
	
	public static void CreateFullScreenAd(String s){
		m_pthis.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				// Without a network nothing is created. A missing ad is built, one reporting state
				// 3 or 4 is released and rebuilt, and any other state keeps the current ad.
				if(m_pthis.isNetworkAvailable(m_pthis)){
				
				// recreate the interstitial when the previous one is in state 3 or 4
				if(fullScreenAd==null) {fullScreenAd=new Interstitials(m_pthis);} else
				if(fullScreenAd.getAdSate()==3 ||
												fullScreenAd.getAdSate()==4
												){
					fullScreenAd.nullAllListner();
					fullScreenAd =null;
					fullScreenAd =new Interstitials(m_pthis);
				}
				
			}
			}
		});
	}
	
	
	public static void ShowFullScreenAd(String s){
		m_pthis.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				// Shows the ad only when it reports state 2. A missing ad, or one in state 3 or 4,
				// triggers CreateFullScreenAd instead, and any other state does nothing.
				if(m_pthis.isNetworkAvailable(m_pthis)){
				if(fullScreenAd==null ){
					// CreateFullScreenAd posts its own runnable, so creation runs after this one
					// returns and the ad is not shown in this call.
					CreateFullScreenAd(" ");
				} else if(fullScreenAd!=null && fullScreenAd.getAdSate()==2) fullScreenAd.showFullScreenAd();
				else if(fullScreenAd!=null && fullScreenAd.getAdSate()==3|| fullScreenAd!=null && fullScreenAd.getAdSate()==4){
					CreateFullScreenAd(" ");
				}
				
				}
			}
		});
	}
	
//----------------------------------------------------------------------------------------
	public static void myexit(String temp){

		// Three-button dialog: Exit closes the app, Rate Us opens the store listing for this
		// package, and Cancel only dismisses.
		m_pthis.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				  AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_pthis);
				  alertDialog.setTitle("Confirm Exit...");
				  alertDialog.setMessage("");
				 alertDialog.setIcon(R.drawable.icon);
				  
				  
				  alertDialog.setPositiveButton("Exit",
				          new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
				    	m_pthis.close_app();
				    }
				  });
				  
				  alertDialog.setNeutralButton("Rate Us",
				          new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
				    	openURL("market://details?id=" + m_pthis.getPackageName());
				    }
				  });
				  
				  alertDialog.setNegativeButton("Cancel",
				          new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
				     
				    }
				  });

				  
				  // Showing Alert Message
				  alertDialog.show();
		
			}
		});

		
		
	}
	
	/**
	 * Dismisses the progress dialog and destroys the ads before finishing; onDestroy then stops
	 * sound, clears the statics and ends the process.
	 */
	public  void close_app(){
		
		if(mGLSurfaceView != null){
			 if (mGLSurfaceView.isFocused()) { 
				 System.out.println("isFocused()");
		  }else {   
			  mGLSurfaceView.requestFocus();
		  }
		  
		}
		
	
		pd.dismiss();
		AdOnDestroy();
		finish();
		
	}

	/**
	 * Computes a Base64 SHA digest of each signing certificate; every exception is caught, so a
	 * failed lookup returns quietly.
	 */
	private void getAppKeyHash() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					this.getPackageName(),
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String keyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
			}

		} catch (PackageManager.NameNotFoundException e1) {
		} catch (NoSuchAlgorithmException e) {
		} catch (Exception e) {
		}

	}



	/**
	 * Opens the feed dialog with the app name, store link and app id. The description depends on
	 * state_button, and only a result carrying a post_id counts as success.
	 */
	private void postToWall() {
	    // post on user's wall.
		Bundle parameters = new Bundle();
		parameters.putString("name", getResources().getString(R.string.app_name));
		parameters.putString("link",post_link );
		parameters.putString("display","page");
		parameters.putString("app_id", FB_ID);
		
		if(TASK_SHARELINK == m_pthis.state_button){
			parameters.putString("description", post_msg);
		}else  if(TASK_SHARESCORE == m_pthis.state_button){
			String description = "Wow, I scored "+currentscore+" points. Click on the link to challenge me!";
			parameters.putString("description", description);
		}
		

		fb.dialog(this, "feed", parameters,
				new Facebook.DialogListener() {
			public void onFacebookError(final FacebookError e) {
				showMsg(Failed_title, Failed_msg);
			}
			@Override
			public void onError(DialogError e) {
				showMsg(Failed_title, Failed_msg);
			}
			@Override
			public void onComplete(Bundle values) {
				String postId = values.getString("post_id");
				if(postId == null){
					showMsg(Failed_title, Failed_msg);
				} else{
					 // The same success text is shown for link and score shares.
					 showMsg(msg_title , msg_share_done);
				}
			}
			@Override
			public void onCancel() {

				// A cancelled dialog is reported with the same failure message as an error.
				showMsg(Failed_title, Failed_msg);
			}
				});
	}


	
	/**
	 * The first touch sends the app version to native code once. Down, up and cancel actions
	 * report the touch state, while moves and extra pointers are not reported, and every event
	 * still goes on to normal dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		if(!versionAssigned){
			versionAssigned=true;
			 setversion(appVersion);
		}
	
		int action=ev.getActionMasked();
	if (action==MotionEvent.ACTION_DOWN){
		istouchdown=true;
		MyTouchevent(istouchdown);
		
	}
	else if (action==MotionEvent.ACTION_UP){
		istouchdown=false;
		MyTouchevent(istouchdown);
	}
	else if (action==MotionEvent.ACTION_CANCEL){
		istouchdown=false;
		MyTouchevent(istouchdown);
	}
	
	return super.dispatchTouchEvent(ev);
}
	
		/**
		 * Returns the package versionName, or an empty string if the lookup throws.
		 */
		private String getAppVersion() {
				String version = "";
				try {
					PackageManager manager = getApplicationContext().getPackageManager();
					PackageInfo info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
					 version = info.versionName;
				} catch (Exception e) {
					
				}
				
				return version;
			}
		
	
	
}
