package com.fast.motion.slow1;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateUsMarketListener implements View.OnClickListener {

	final RateUsClickListener parent;
	final Dialog dialog;

	RateUsMarketListener(RateUsClickListener rateUsClickListener, Dialog dialog) {
		parent = rateUsClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The link is built from the running package name, so it points at this app's own listing.
		Uri uri = Uri.parse("market://details?id=" + parent.settings
				.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		parent.settings.startActivity(goToMarket);
		dialog.dismiss();
	}
}
