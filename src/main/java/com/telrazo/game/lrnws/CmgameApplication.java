/*
 * Loads the native library megjb once the application object is created.
 */
package com.telrazo.game.lrnws;

import android.app.Application;

public class CmgameApplication extends Application {
	@Override
	public void onCreate() {
		System.loadLibrary("megjb");
	}
}
