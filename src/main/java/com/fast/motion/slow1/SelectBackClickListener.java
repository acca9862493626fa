/*
 * Back button of SelectActivity: it finishes the activity and starts MainActivity with CLEAR_TOP,
 * which brings an existing instance forward and clears the activities above it.
 */
package com.fast.motion.slow1;

import android.content.Intent;
import android.view.View;

class SelectBackClickListener implements View.OnClickListener {

    final SelectActivity activity;

	SelectBackClickListener(SelectActivity selectActivity) {
		activity = selectActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		Intent intent = new Intent(activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);

	}

}
