// Stand-in for AndEngine GLES1's Debug, which no registry serves: logs errors.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {

	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", "Exception", pThrowable);
	}
}
