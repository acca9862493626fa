/*
 * Cancel button of the rate dialog built by RateUsClickListener. It only dismisses that dialog,
 * which Back cannot close.
 */
package com.fast.motion.slow1;

import android.app.Dialog;
import android.view.View;

class RateUsCancelListener implements View.OnClickListener {

	final RateUsClickListener parent;
	final Dialog dialog;

	RateUsCancelListener(RateUsClickListener rateUsClickListener, Dialog dialog) {
		parent = rateUsClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
