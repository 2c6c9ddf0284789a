/*
 * Stand-in for the cocos2d-x engine's Java part: hands the text of an edit box on to the game.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {

	public static void setEditTextDialogResult(String result) {
		// Calls the native method at once, unlike cocos2d-x, which passes UTF-8 bytes on the GL
		// thread.
		nativeSetEditTextDialogResult(result);
	}

	private static native void nativeSetEditTextDialogResult(String result);
}
