// Stand-in for cocos2d-x's handler: a plain Handler made for the engine's activity.
package org.cocos2dx.lib;

import android.os.Handler;

public class Cocos2dxHandler extends Handler {

	public Cocos2dxHandler(Cocos2dxActivity activity) {
		super(activity.getMainLooper());
	}
}
