// Stand-in for cocos2d-x's Java engine side, which is not in this repository: a plain Activity
// that only offers the GL view factory that the game's activity overrides.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}
