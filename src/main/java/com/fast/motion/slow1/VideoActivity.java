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

/**
 * Shows one video, given by the VideoPath extra. Playback starts from the slice bar's left point.
 */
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
	 

	Boolean pendingPlay = Boolean.valueOf(false);
    PlaybackHandler updater = new PlaybackHandler(this);
    VideoSection section = new VideoSection();
    String zeroTime = "00";
    Boolean resumed = Boolean.valueOf(false);
	Handler handler = new Handler();
	    
     Runnable tickRunnable = new PlaybackTicker(this);

/**
 * Formats i milliseconds as h:m:ss. With z, hours and minutes below 10 get a leading zero, and
 * seconds always do. Hours are not wrapped. For example, 3,725,000 gives i2=1, i3=62 and i4=5, so
 * "01:02:05", or "1:2:05" without z. Any value under 1000, including -1, gives "00:00:00".
 */
public static String formatTime(int i, boolean z) {
		int i2 = i / 3600000;
		int i3 = i / 60000;
		// These are the seconds left after whole minutes, which stay within 0..59 for non-negative
		// i.
		int i4 = (i - (((i3 * 60) * 1000) + 0)) / 1000;
		String str = "";
		if (z && i2 < 10)
			str = "0";
		StringBuilder append = new StringBuilder().append(String.valueOf(str)).append(i2).append(":");
		Object obj = "";
		if (z && i3 % 60 < 10) {
			obj = "0";
		}
		StringBuilder append2 = append.append(String.valueOf(obj)).append(i3 % 60).append(":");
		if (i4 < 10) {
			return append2.append("0").append(i4).toString();
		}
		return append2.append(i4).toString();
	}

	private void initViews() {
		this.videoView = (VideoView) findViewById(R.id.videoView);
		this.playButton = (ImageButton) findViewById(R.id.btn_play);
		this.leftPointer = (TextView) findViewById(R.id.left_pointer);
		this.rightPointer = (TextView) findViewById(R.id.right_pointer);
		this.seekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);
	this.audioCheckBox = (CheckBox) findViewById(R.id.cb_audio);
		this.speedSpinner = (Spinner) findViewById(R.id.spinner);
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
		// Index 2 makes "4X" the default speed.
		speedSpinner.setSelection(2);
	}

	private void setupVideo() {
		this.videoView.setVideoPath(this.videoPath);
		// VideoView keeps this position and applies it once the video is prepared.
		this.videoView.seekTo(100);
		this.videoView.setOnErrorListener(new VideoErrorListener(this));
		this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
		this.videoView.setOnPreparedListener(new FastVideoPreparedListener(this));
		// getDuration returns -1 until the video is prepared, and -1 formats as "00:00:00".
		this.durationText = formatTime(this.videoView.getDuration(), true);
	}

	final void togglePlayback() {
		if (togglePlayback(this.videoView, this.seekBar)) {
			this.updater.scheduleUpdate();
		}
	}

	/** Pauses a playing video, else starts it; returns true when it started. */
	static boolean togglePlayback(VideoView videoView, VideoSliceSeekBar seekBar) {
		if (videoView.isPlaying()) {
			videoView.pause();
			seekBar.setSliceBlocked(false);
			seekBar.stopVideoProgress();
			return false;
		}
		// Each start seeks back to the slice's left point, not to where playback paused. The
		// progress marker starts from that same point.
		videoView.seekTo(seekBar.getLeftProgress());
		videoView.start();
		seekBar.startVideoProgress(seekBar.getLeftProgress());
		return true;
	}

	@Override
	public void onBackPressed() {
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
		// 128 is FLAG_KEEP_SCREEN_ON, which onDestroy clears.
		getWindow().addFlags(128);
		this.powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		this.wakeLock = this.powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
		// The launching intent must carry extras. Otherwise getExtras() returns null and the next
		// line throws.
		this.extras = getIntent().getExtras();
		this.videoName = this.extras.getString("VideoName");
		this.videoPath = this.extras.getString("VideoPath");
		// initViews must run before setupVideo, which uses videoView.
		initViews();
		setupVideo();

		converting=false;

		this.screenView = (ImageView) findViewById(R.id.ivScreen);
		this.fileNameView = (TextView) findViewById(R.id.txt_filename);
		this.fileNameView.setText(this.videoName);
		this.audioLayout = (LinearLayout) findViewById(R.id.lnr_audio);
		this.speedLayout = (LinearLayout) findViewById(R.id.lnr_speed);
		this.audioLayout.setVisibility(View.VISIBLE);
		this.speedLayout.setVisibility(View.VISIBLE);
		this.prevButton = (ImageButton) findViewById(R.id.ivBtnBack);
		this.nextButton = (ImageButton) findViewById(R.id.ivBtnNext);
		this.titleView = (TextView) findViewById(R.id.toolbar_title);
	
		this.prevButton.setOnClickListener(new BackClickListener(this));
		this.nextButton.setOnClickListener(new NextClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_convert, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(128);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// This pairs with the acquire in onResume. An unbalanced release on a counted wake lock
		// throws.
		this.wakeLock.release();
		super.onPause();
	}

	@Override
	protected void onResume() {
		this.wakeLock.acquire();
		super.onResume();
	}
}
