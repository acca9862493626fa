/*
 * Activity that shows one video for slow-motion editing. onCreate reads the VideoName and
 * VideoPath extras, binds the views in initViews and only then calls setupVideo, which needs
 * videoView already bound. Player callbacks and the back and next buttons go to listener objects
 * that receive this activity and read or write its fields, and play toggling goes through
 * VideoActivity's static helpers. Progress updates run through the one ProgressUpdateHandler owned
 * by this activity.
 */
package com.fast.motion.slow1;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import app.video.model.VideoSection;

/**
 * Slow-motion screen for one video, given by the VideoPath extra: the marked section is slowed
 * down by the chosen speed.
 */
public class ConvertActivity extends AppCompatActivity {
	String videoName;
	String videoPath;
	String filePath;
	String outputPath;
	String durationText;
	String startText;

	VideoView videoView;
	ImageButton playButton;
	VideoSliceSeekBar seekBar;
	TextView leftPointer;
	TextView rightPointer;
	Spinner speedSpinner;
	CheckBox audioCheckBox;
	ProgressDialog progressDialog;

	boolean flag = false;
	VideoSection section = new VideoSection();
	/**
	 * Built with this activity; togglePlayback asks it to schedule an update only when the helper
	 * reports true.
	 */
	private ProgressUpdateHandler updater = new ProgressUpdateHandler(this);

	private void initViews() {
		this.videoView = (VideoView) findViewById(R.id.videoView);
		this.playButton = (ImageButton) findViewById(R.id.btn_play);
		this.leftPointer = (TextView) findViewById(R.id.left_pointer);
		this.rightPointer = (TextView) findViewById(R.id.right_pointer);
		this.seekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);
		this.audioCheckBox = (CheckBox) findViewById(R.id.cb_audio);
		this.speedSpinner = (Spinner) findViewById(R.id.spinner);
		VideoActivity.setupSpeedSpinner(this, this.speedSpinner);
	}

	private void setupVideo() {
		this.videoView.setVideoPath(this.videoPath);
		this.videoView.seekTo(100);
		this.videoView.setOnErrorListener(new VideoErrorListener(this));
		this.videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
		this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
		this.durationText = VideoActivity.formatTime(this.videoView.getDuration(), true);
	}

	final void togglePlayback() {
		if (VideoActivity.togglePlayback(this.videoView, this.seekBar)) {
			this.updater.scheduleUpdate();
		}
	}

	@Override
	public void onBackPressed() {
		// finish is called directly, so back always closes this screen without the default
		// handling.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_convertvideo);
		// getExtras is null for an intent with no extras and the next line then throws, so callers
		// must pass VideoName and VideoPath.
		Bundle extras = getIntent().getExtras();
		this.videoName = extras.getString("VideoName");
		this.videoPath = extras.getString("VideoPath");
		initViews();
		setupVideo();

		((TextView) findViewById(R.id.txt_filename)).setText(this.videoName);
		findViewById(R.id.lnr_audio).setVisibility(View.VISIBLE);
		findViewById(R.id.lnr_speed).setVisibility(View.VISIBLE);
		findViewById(R.id.ivBtnBack).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.ivBtnNext).setOnClickListener(new ConvertClickListener(this));
	}
}
