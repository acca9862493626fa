/*
 * Click handler that only dismisses the dialog it was built with; SelectActivity passes in itself
 * and that dialog.
 */
package com.fast.motion.slow1;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final SelectActivity activity;
	final Dialog dialog;

	DismissDialogClickListener(SelectActivity selectActivity, Dialog dialog) {
		activity = selectActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();

	}

}
