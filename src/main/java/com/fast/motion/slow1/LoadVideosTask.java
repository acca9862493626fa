/*
 * Loads the video list off the UI thread and then shows it: onPreExecute puts up a progress dialog
 * that can't be cancelled, doInBackground calls activity.loadVideos(), and onPostExecute closes
 * the dialog and binds a new ConvertedVideoAdapter over activity.videos to videoList.
 */
package com.fast.motion.slow1;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;

import app.video.list.ConvertedVideoAdapter;

class LoadVideosTask extends AsyncTask<Void, Void, Boolean> {
		
		final MainActivity activity;
		Cursor cursor;
		ProgressDialog progressDialog;

		
		LoadVideosTask(MainActivity activity)
		{
			cursor = null;
			progressDialog = null;
			this.activity = activity;
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			activity.loadVideos();
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			onVideosLoaded(result);
		}

		protected void onVideosLoaded(Boolean result) {
			
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			
			// The adapter is kept in a static MainActivity field, so each run replaces the one
			// held there.
			MainActivity.adapter = new ConvertedVideoAdapter(activity, activity.videos, activity.imageLoader);
			activity.videoList.setAdapter(MainActivity.adapter);
		}

		protected void onPreExecute() {
			progressDialog = new ProgressDialog(activity);
			progressDialog
					.setMessage("Loading Video...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}
