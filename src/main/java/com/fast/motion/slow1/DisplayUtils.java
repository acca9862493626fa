/*
 * Reads the system display metrics; dpToPx truncates, so at density 1.5 10 dp gives 15 px and 3 dp
 * gives 4.
 */
package com.fast.motion.slow1;

import android.content.res.Resources;

class DisplayUtils {

	static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	static int dpToPx(int dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}
}
