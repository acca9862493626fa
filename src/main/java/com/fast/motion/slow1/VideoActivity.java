/*
 * Video preview screen. It reads VideoName and VideoPath from the intent extras and plays the file
 * in a VideoView with error, completion and prepared listeners. It also shows a VideoSliceSeekBar
 * whose left edge marks where playback starts, an audio checkbox, and a 2X to 10X speed spinner.
 * togglePlayback pauses the video, or restarts it from the slice's left edge and asks the
 * PlaybackHandler to schedule updates. formatTime turns milliseconds into the clock strings used
 * for durations. The screen is kept on through a window flag for the activity's lifetime and a
 * wake lock while resumed.
 */
package com.fast.motion.slow1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import app.video.model.VideoSection;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class VideoActivity extends AppCompatActivity implements OnClickListener {
    Bundle extras;
    TextView titleView;
    String durationText;
    boolean converting;
    String videoName;
    String videoPath;
    
    ImageButton prevButton;
    ImageButton nextButton;
    VideoSliceSeekBar seekBar;
    
    VideoView videoView;
    ImageView screenView;
    ImageButton playButton;
    LinearLayout audioLayout,speedLayout;
	Spinner speedSpinner;
	ProgressDialog progressDialog;
	CheckBox audioCheckBox;
	TextView leftPointer;
	
	String inputPath;
	String outputPath;
	
	TextView rightPointer;
	TextView fileNameView;
	 private PowerManager.WakeLock wakeLock;
	 private PowerManager powerManager;
	 

	Boolean pendingPlay = false;
    /**
     * Holds this activity; togglePlayback asks it to schedule an update only when playback starts.
     */
    PlaybackHandler updater = new PlaybackHandler(this);
    VideoSection section = new VideoSection();
    String zeroTime = "00";
    Boolean resumed = false;
	Handler handler = new Handler();
	    
     Runnable tickRunnable = new PlaybackTicker(this);

/**
 * Formats millis as h:m:ss. With padded, hours and minutes below 10 get a leading zero, and
 * seconds always do. Hours are not wrapped. For example, 3,725,000 gives hours=1, minutes=62 and
 * seconds=5, so "01:02:05", or "1:2:05" unpadded. Any value under 1000, including -1, gives
 * "00:00:00".
 */
public static String formatTime(int millis, boolean padded) {
		// minutes counts every whole minute, not only those past the hour; the % 60 below turns it
		// into the clock field, so 62 prints as 2.
		int hours = millis / 3600000;
		int minutes = millis / 60000;
		// These are the seconds left after whole minutes, which stay within 0..59 for non-negative
		// millis.
		int seconds = (millis - minutes * 60 * 1000) / 1000;
		String hourPad = "";
		// Hours of 10 or more get no pad and any number of digits; for example 36,000,000 gives
		// "10:00:00".
		if (padded && hours < 10)
			hourPad = "0";
		StringBuilder time = new StringBuilder().append(hourPad).append(hours).append(":");
		String minutePad = "";
		if (padded && minutes % 60 < 10) {
			minutePad = "0";
		}
		time.append(minutePad).append(minutes % 60).append(":");
		if (seconds < 10) {
			return time.append("0").append(seconds).toString();
		}
		return time.append(seconds).toString();
	}

	private void initViews() {
		this.videoView = (VideoView) findViewById(R.id.videoView);
		this.playButton = (ImageButton) findViewById(R.id.btn_play);
		this.leftPointer = (TextView) findViewById(R.id.left_pointer);
		this.rightPointer = (TextView) findViewById(R.id.right_pointer);
		this.seekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);
	this.audioCheckBox = (CheckBox) findViewById(R.id.cb_audio);
		this.speedSpinner = (Spinner) findViewById(R.id.spinner);
		// Must run after the spinner is found above, since it sets an adapter on it.
		setupSpeedSpinner(this, this.speedSpinner);
	}

	/** Fills the speed spinner with 2X to 10X and selects 4X. */
	static void setupSpeedSpinner(Activity activity, Spinner speedSpinner) {
		ArrayList speedOptions = new ArrayList();
		speedOptions.add("2X");
		speedOptions.add("3X");
		speedOptions.add("4X");
		speedOptions.add("5X");
		speedOptions.add("6X");
		speedOptions.add("7X");
		speedOptions.add("8X");
		speedOptions.add("9X");
		speedOptions.add("10X");

		ArrayAdapter arrayAdapter = new LargeTextArrayAdapter(activity, activity, R.layout.spinneritem, speedOptions);
		arrayAdapter.setDropDownViewResource(R.layout.spinneritem);
		speedSpinner.setAdapter(arrayAdapter);
		speedSpinner.setSelection(2);
	}

	/**
	 * Points the VideoView at videoPath, so videoPath must already be read from the extras.
	 */
	private void setupVideo() {
		this.videoView.setVideoPath(this.videoPath);
		// seekTo takes milliseconds, so this positions the video 100 ms in.
		this.videoView.seekTo(100);
		this.videoView.setOnErrorListener(new VideoErrorListener(this));
		this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
		this.videoView.setOnPreparedListener(new FastVideoPreparedListener(this));
		// Padded output; for example a duration of 95,000 gives "00:01:35".
		this.durationText = formatTime(this.videoView.getDuration(), true);
	}

	/**
	 * Only the switch from paused to playing starts the updater; pausing does not touch it.
	 */
	final void togglePlayback() {
		if (togglePlayback(this.videoView, this.seekBar)) {
			this.updater.scheduleUpdate();
		}
	}

	/** Pauses a playing video, else starts it; returns true when it started. */
	static boolean togglePlayback(VideoView videoView, VideoSliceSeekBar seekBar) {
		// Pausing also unblocks the slice and stops the seek bar's progress display.
		if (videoView.isPlaying()) {
			videoView.pause();
			seekBar.setSliceBlocked(false);
			seekBar.stopVideoProgress();
			return false;
		}
		// Playback restarts at the slice's left edge, not where it paused; for example, with left
		// progress 5000 it seeks to 5000 even if paused at 8000.
		videoView.seekTo(seekBar.getLeftProgress());
		videoView.start();
		// Progress tracking starts from the same left edge, so the bar matches the video position.
		seekBar.startVideoProgress(seekBar.getLeftProgress());
		return true;
	}

	@Override
	public void onBackPressed() {
		// Only finishes, returning to the activity below in the back stack.
		finish();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_convertvideo);
		// onDestroy clears this flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		this.wakeLock = this.powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
		// The starting intent must carry extras, since getString is called on them directly; both
		// names are read before setupVideo uses videoPath.
		this.extras = getIntent().getExtras();
		this.videoName = this.extras.getString("VideoName");
		this.videoPath = this.extras.getString("VideoPath");
		// initViews must come first, because setupVideo uses the videoView it finds.
		initViews();
		setupVideo();

		converting=false;

		this.screenView = (ImageView) findViewById(R.id.ivScreen);
		this.fileNameView = (TextView) findViewById(R.id.txt_filename);
		this.fileNameView.setText(this.videoName);
		this.audioLayout = (LinearLayout) findViewById(R.id.lnr_audio);
		this.speedLayout = (LinearLayout) findViewById(R.id.lnr_speed);
		// The audio and speed rows are made visible here whatever the layout sets.
		this.audioLayout.setVisibility(View.VISIBLE);
		this.speedLayout.setVisibility(View.VISIBLE);
		this.prevButton = (ImageButton) findViewById(R.id.ivBtnBack);
		this.nextButton = (ImageButton) findViewById(R.id.ivBtnNext);
		this.titleView = (TextView) findViewById(R.id.toolbar_title);
	
		this.prevButton.setOnClickListener(new BackClickListener(this));
		// Both toolbar buttons get listeners that hold this activity.
		this.nextButton.setOnClickListener(new NextClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the items from the menu_convert resource.
		getMenuInflater().inflate(R.menu.menu_convert, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Balances the acquire in onResume; the lock is reference counted by default.
		this.wakeLock.release();
		super.onPause();
	}

	@Override
	protected void onResume() {
		this.wakeLock.acquire();
		super.onResume();
	}
}
