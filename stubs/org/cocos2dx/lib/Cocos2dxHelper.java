// Stand-in for cocos2d-x's helper, whose init sets up the native engine: nothing to set up here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;

public class Cocos2dxHelper {

	public static void init(Context context, Activity activity) {
	}
}
