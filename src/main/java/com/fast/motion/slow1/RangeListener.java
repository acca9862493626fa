/*
 * Callback with the same min and max signature as RangeChangeListener.
 */
package com.fast.motion.slow1;

public interface RangeListener {

	void onRangeChanged(int min, int max);
	
}
