/*
 * AsyncTask for the select screen. onPreExecute shows a modal dialog on the UI thread,
 * doInBackground queries the media store for videos outside the app folder and appends one
 * VideoItem per row to the activity's videoList, and onPostExecute dismisses the dialog and sets a
 * new SelectVideoAdapter on the activity's listView. The adapter also takes the activity's
 * imageLoader, so it must be set before the task finishes.
 */
package com.fast.motion.slow1;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import app.media.util.CursorUtils;
import app.video.list.SelectVideoAdapter;
import app.video.model.VideoItem;

/**
 * Reads videos from the media store off the UI thread, then binds them to the list view once done.
 */
class LoadDeviceVideosTask extends AsyncTask<Void, Void, Boolean> {

	final SelectActivity activity;
	Cursor cursor = null;
	ProgressDialog progressDialog = null;

	LoadDeviceVideosTask(SelectActivity selectActivity) {
		activity = selectActivity;
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		String folder = activity.getResources()
				.getString(R.string.Folder_Name);
		// For a folder name F the filter drops every path containing F anywhere, and rows come
		// newest first by datetaken.
		String[] columns = new String[] { MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
				MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
				MediaStore.Video.Media.DATE_ADDED };

		// Skip videos already saved in the app's own output folder
		cursor = activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
				"_data not like ? ",
				new String[] { "%" + folder + "%" }, "datetaken DESC");

		// An empty result skips the loop. Rows are appended, so entries already in the list stay.
		if (cursor.moveToFirst()) {
			// moveToFirst already stands on the first row, so the do-while handles it before
			// advancing.
			do {
				// Each item's uri is the external video content uri with the row id appended.
				Uri uri = Uri.withAppendedPath(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						CursorUtils.getIdString(cursor));

				// getColumnIndexOrThrow throws if DISPLAY_NAME is missing; DATA below uses
				// getColumnIndex, which gives -1 instead, but both columns are in the projection.
				int nameColumn = cursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
				String nameFile = cursor.getString(nameColumn);

				int pathColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
				String pathFile = cursor.getString(pathColumn);

				// For row id 42 the stored uri is the external video content uri followed by /42.
				VideoItem videoItem = new VideoItem(nameFile, uri.toString(),
						pathFile);
				activity.videoList.add(videoItem);
			} while (cursor.moveToNext());
		}

		// Always true; onPostExecute does not read it.
		return true;
	}

	@Override
	protected void onPreExecute() {
		// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it after
		// loading.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Loading Video...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// The adapter is built only after loading, so it sees the full list.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// A new adapter over the same videoList object, built on the UI thread.
		SelectVideoAdapter gridAdapter = new SelectVideoAdapter(activity,
				activity.videoList, activity.imageLoader);
		activity.listView.setAdapter(gridAdapter);
	}
}
