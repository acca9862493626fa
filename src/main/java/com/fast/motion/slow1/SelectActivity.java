/*
 * Video picker screen. onCreate sets the title, loads an interstitial ad and a banner ad, sets up
 * the shared ImageLoader, and makes sure a save folder exists on external storage. It then finds
 * the list view and starts LoadDeviceVideosTask with this activity. showSelectionDialog(pos) shows
 * a modal choice for one video position, handing the dialog and position to the option listeners.
 * A dim-screen wake lock is held between onResume and onPause. Back returns to MainActivity.
 */
package com.fast.motion.slow1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.video.model.VideoItem;

import java.io.File;
import java.util.ArrayList;

public class SelectActivity extends AppCompatActivity { 
	ListView listView;
	ImageLoader imageLoader;
	ImageButton backButton;
	/**
	 * Created empty in onCreate before the video-loading task is started.
	 */
	ArrayList<VideoItem> videoList;
	/**
	 * The external storage root plus a child named by the Folder_Name string resource; onCreate
	 * creates it if absent.
	 */
	File saveFolder;
	TextView titleView;

	InterstitialAd interstitialAd;
	AdView adView;

	private void initListView() {
		this.listView = (ListView) findViewById(R.id.listview);
		
	}
	
	/** Sets up the shared ImageLoader; the main screen uses it too. */
	static ImageLoader initImageLoader(Context context) {
		// Images are cached in memory and on disk, decoded as RGB_565 (2 bytes per pixel instead
		// of 4 for ARGB_8888), and faded in over 400 ms.
		DisplayImageOptions builder = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build();
		// WeakMemoryCache lets the garbage collector reclaim cached bitmaps when memory runs low.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				context.getApplicationContext()).memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(builder).build();
		// getInstance returns the process-wide loader, so the options set here reach every screen
		// that uses it.
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(configuration);
		return imageLoader;
	}
	
/**
 * Created in onCreate; acquired in onResume and released in onPause, so it is held only while this
 * screen is in the foreground.
 */
private PowerManager.WakeLock wakeLock;
private PowerManager powerManager;

/**
 * Builds a borderless, transparent dialog for the video at pos and wires its three options to
 * listeners that receive this activity and the dialog.
 */
public void showSelectionDialog(final int pos) {

	final Dialog dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.getWindow().setBackgroundDrawableResource(
			android.R.color.transparent);

	dialog.setContentView(R.layout.dialog_selection);

	// Back presses and outside taps do not dismiss it; the option listeners hold the dialog
	// reference.
	dialog.setCancelable(false);

	LayoutParams lp = new LayoutParams();
	Window window = dialog.getWindow();
	// Starts from the window's current attributes so only width, height and gravity change.
	lp.copyFrom(window.getAttributes());

	// A reported width of 1080 takes the 320 dp branch, while 480 gives a full-width dialog.
	if (DisplayUtils.getScreenWidth() >= 720) {
		lp.width = DisplayUtils.dpToPx(320);
	} else
		lp.width = LayoutParams.MATCH_PARENT;

	lp.height = LayoutParams.WRAP_CONTENT;
	lp.gravity = Gravity.CENTER_HORIZONTAL;
	window.setAttributes(lp);

	TextView tvSave = (TextView) dialog.findViewById(R.id.tvSave);
	tvSave.setOnClickListener(new DismissDialogClickListener(this,dialog));

	TextView fastView = (TextView) dialog.findViewById(R.id.fast);
	// The fast and slow options also get pos; the save option gets only the activity and dialog.
	fastView.setOnClickListener(new PlayVideoClickListener(this,dialog,pos));

	TextView slowView = (TextView) dialog.findViewById(R.id.slow);
	slowView.setOnClickListener(new ConvertVideoClickListener(this,dialog,pos));

	dialog.show();
}
	@Override
	public void onBackPressed() {
		  // CLEAR_TOP removes any activities above an existing MainActivity in the task instead of
		  // stacking a new copy on top.
		  finish();
				Intent intent = new Intent(this,
						MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
		
		
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_select_videolist);
		powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		// SCREEN_DIM_WAKE_LOCK keeps the screen on but allows it to dim.
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
		titleView = (TextView) findViewById(R.id.toolbar_title);
	
		titleView.setText("Select Video");

		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		 // Both ad requests here are flagged for child-directed treatment.
		 AdRequest adRequest = new AdRequest.Builder()
		  .tagForChildDirectedTreatment(true)
		  .build();
		// Load ads into Interstitial Ads
		interstitialAd.loadAd(adRequest);

		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackClickListener(this));
		
		videoList = new ArrayList<VideoItem>();
		// Sets up the shared loader; onDestroy later clears its caches.
		imageLoader = initImageLoader(this);
		
		this.saveFolder = new File(Environment.getExternalStorageDirectory()
				+ "/" + this.getResources().getString(R.string.Folder_Name));
		
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 =new AdRequest.Builder()
		  .tagForChildDirectedTreatment(true)
		  .build();
		adView.loadAd(adRequest1);
		
		
		// mkdirs also creates any missing parent directories.
		if (!this.saveFolder.exists()) {
			saveFolder.mkdirs();
		}
		initListView();
		// Runs after the list view is looked up; the task is given this activity.
		new LoadDeviceVideosTask(this).execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items to the menu.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clear the shared ImageLoader's caches; it stays usable for the main screen
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
			// Because the loader is shared, this also removes disk-cached images that other
			// screens loaded.
			imageLoader.clearDiskCache();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		// Wake locks are reference counted by default, so this release balances the single acquire
		// in onResume.
		wakeLock.release();
		super.onPause();
	}

	@Override
	protected void onResume() {
		wakeLock.acquire();
		super.onResume();
	}

}
