/*
 * Main screen. onCreate binds the list and the select and settings buttons, gets an ImageLoader
 * from SelectActivity and starts LoadVideosTask with this activity. loadVideos fills videos from
 * the media store, and playVideo opens ConvertedVideoViewPlay on the chosen entry's file path with
 * way 0. The static adapter field is shared by every instance.
 */
package com.fast.motion.slow1;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

import app.media.util.CursorUtils;
import app.video.list.ConvertedVideoAdapter;
import app.video.model.VideoItem;

import java.util.ArrayList;

/**
 * Lists the videos saved in the app folder; from here the select and settings screens open.
 */
public class MainActivity extends Activity {

	public static ConvertedVideoAdapter adapter;

	ListView videoList;
	ImageLoader imageLoader;
	ArrayList<VideoItem> videos = new ArrayList<VideoItem>();

	/**
	 * Runs off the UI thread: fills videos with the media store's videos in the app folder.
	 */
	void loadVideos() {
		String folder = getResources().getString(R.string.Folder_Name);
		String[] columns = new String[] { MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME };
		// The like filter keeps only paths containing the folder name, the reverse of the not like
		// filter in LoadDeviceVideosTask, with the newest first by datetaken.
		Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				columns, "_data like ? ", new String[] { "%" + folder + "%" }, "datetaken DESC");
		// A null cursor leaves videos empty.
		if (cursor == null) {
			return;
		}
		// A fresh cursor sits before the first row, so moveToNext visits every row and an empty
		// result adds nothing.
		while (cursor.moveToNext()) {
			Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					CursorUtils.getIdString(cursor));
			videos.add(new VideoItem(
					cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)),
					uri.toString(),
					cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))));
		}
		// This query is not managed by the activity, so the cursor is closed here.
		cursor.close();
	}

	public void playVideo(int position) {
		Intent intent = new Intent(this, ConvertedVideoViewPlay.class);
		Bundle b = new Bundle();
		// position indexes the same videos list that loadVideos filled.
		b.putString("song", videos.get(position).getPath());
		b.putInt("way", 0);
		intent.putExtras(b);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main);
		videoList = (ListView) findViewById(R.id.lv_videos);
		findViewById(R.id.btn_select).setOnClickListener(new SelectClickListener(this));
		findViewById(R.id.btn_settings).setOnClickListener(new SettingsClickListener(this));
		imageLoader = SelectActivity.initImageLoader(this);
		new LoadVideosTask(this).execute();
	}
}
