/*
 * Callback for a changed range, given its new min and max; SeekBarListener implements it.
 */
package com.fast.motion.slow1;

public interface RangeChangeListener {

	void onRangeChanged(int min, int max);
	
}
