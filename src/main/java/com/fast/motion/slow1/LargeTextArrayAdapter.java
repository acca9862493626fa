/*
 * String ArrayAdapter that keeps the platform's row views but restyles them: drop-down rows are
 * centred and the closed view's text is set to size 17. Both overrides cast the row to TextView,
 * so the layout resource passed in must be a single TextView.
 */
package com.fast.motion.slow1;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class LargeTextArrayAdapter extends ArrayAdapter<String> {

	final Activity activity;

	LargeTextArrayAdapter(Activity activity, Context context, int textViewResourceId,
			List<String> objects) {
		super(context, textViewResourceId, objects);
		this.activity = activity;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Only gravity changes here; text size in the open list stays as the layout sets it.
		View view = super.getDropDownView(position, convertView, parent);
		TextView tv = (TextView) view;
		tv.setGravity(Gravity.CENTER);

		return view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TextView tv = (TextView) view;
		// setTextSize with a single float uses scaled pixels, so 17 follows the user's font scale.
		tv.setTextSize(17.0f);

		return view;
	}
}
