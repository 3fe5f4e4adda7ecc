/* Plain stand-in for the engine's Java side (org.cocos2dx.lib): the activity that the game's activity extends. */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	protected String packageName;

	protected void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
