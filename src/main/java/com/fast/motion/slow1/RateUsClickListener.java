/*
 * Builds and shows a title-less rate dialog from dialog_rate_us over AppSettings, sizes its
 * window, and wires its two buttons to RateUsCancelListener and RateUsMarketListener, both of
 * which dismiss it.
 */
package com.fast.motion.slow1;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

class RateUsClickListener implements View.OnClickListener {

	final AppSettings settings;

	RateUsClickListener(AppSettings appSettings) {
		settings = appSettings;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View view) {

		final Dialog dialog = new Dialog(settings);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.setContentView(R.layout.dialog_rate_us);
		// The dialog is not cancelable, so only its two buttons close it.
		dialog.setCancelable(false);
		final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		final Window window = dialog.getWindow();
		// Copying the current attributes first keeps every setting except width, height and
		// gravity as the window had them.
		lp.copyFrom(window.getAttributes());
		// A getScreenWidth of 720 or more gets a fixed 320 dp width; anything narrower uses the
		// full width.
		if (DisplayUtils.getScreenWidth() >= 720) {
			lp.width = DisplayUtils.dpToPx(320);
		} else {

			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		}
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		window.setAttributes(lp);
		TextView cancelButton = (TextView) dialog.findViewById(R.id.tvCancel);
		TextView saveButton = (TextView) dialog.findViewById(R.id.tvSave);
		cancelButton.setOnClickListener(new RateUsCancelListener(this,dialog));
		saveButton.setOnClickListener(new RateUsMarketListener(this,dialog));
		dialog.show();

	}

}
