/*
 * Player screen: starts playing the path in the song extra as soon as it is created and keeps way,
 * 0 when absent, for PlayerExitClickListener, which receives this activity.
 */
package com.fast.motion.slow1;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays a saved video, given by the "song" extra. "way" tells where its exit control leads.
 */
public class ConvertedVideoViewPlay extends Activity {

	int way;
	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_play);
		Bundle extras = getIntent().getExtras();
		way = extras.getInt("way");
		videoView = (VideoView) findViewById(R.id.videoView);
		videoView.setVideoPath(extras.getString("song"));
		videoView.start();
		findViewById(R.id.btn_exit).setOnClickListener(new PlayerExitClickListener(this));
	}
}
