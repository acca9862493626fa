/*
 * Builds and runs an ffmpeg command that speeds up the chosen section of the video in
 * VideoActivity, then opens the result. The constructor shows a progress dialog. doInBackground
 * reads the speed label, section bounds, duration and audio checkbox from the activity and runs
 * the command. onPostExecute registers the file with the media scanner, closes the activity and
 * launches ConvertedVideoViewPlay. State passes through the activity's fields: inputPath,
 * outputPath and progressDialog are written here and read by the later steps.
 */
package com.fast.motion.slow1;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;

import app.media.util.VideoFileNames;
import md.video.ffmpegcmd;

@SuppressLint("NewApi")
class VideoProcessTask extends AsyncTask<Void, Void, Void> {
            final VideoActivity activity;
          
            /**
             * The dialog is stored on the activity so onPostExecute can dismiss it; it can't be
             * cancelled, so the user waits until processing ends.
             */
            public VideoProcessTask(VideoActivity activity) {
				this.activity = activity;
				this.activity.progressDialog = new ProgressDialog(this.activity);
				this.activity.progressDialog
						.setMessage("Please Wait Processing Video...");
				this.activity.progressDialog.setCancelable(false);
				this.activity.progressDialog.show();
			}

            @Override
            protected Void doInBackground(Void... v) {
            	
            	// outputPath is set before the speed label is checked, so onPostExecute uses it
            	// even when no label was selected and no command was built.
            	activity.inputPath = activity.videoPath;
        		String folderName = activity.getResources().getString(R.string.Folder_Name);
        		activity.outputPath = VideoFileNames.createUniqueFilePath(activity.inputPath,
        				folderName);
        		// Factor applied to the video timestamps of the selected section
        		float speed = 0;
        		// getSelectedItem gives null when the spinner has no selection; that case skips
        		// ffmpeg and only shows a toast.
        		String selectedSpeed = (String) activity.speedSpinner.getSelectedItem();
        		if (selectedSpeed != null) {

        			// Each "NX" label maps to 1/N as a timestamp multiplier: with PTS*0.25 for
        			// "4X", the section's frames take a quarter of the time. A non-null label that
        			// matches none of these leaves speed at 0.
        			if (selectedSpeed.equalsIgnoreCase("2X")) {
        				speed = .5f;
        			} else if (selectedSpeed.equalsIgnoreCase("3X")) {
        				speed = .33333334f;
        			} else if (selectedSpeed.equalsIgnoreCase("4X")) {
        				speed = .25f;
        			} else if (selectedSpeed.equalsIgnoreCase("5X")) {
        				speed = .2f;
        			} else if (selectedSpeed.equalsIgnoreCase("6X")) {
        				speed = .16666667f;
        			} else if (selectedSpeed.equalsIgnoreCase("7X")) {
        				speed = .14285715f;
        			} else if (selectedSpeed.equalsIgnoreCase("8X")) {
        				speed = .125f;
        			} else if (selectedSpeed.equalsIgnoreCase("9X")) {
        				speed = .11111111f;
        			} else if (selectedSpeed.equalsIgnoreCase("10X")) {
        				speed = .1f;
        			}
        			// Section bounds are milliseconds, turned into whole seconds by integer
        			// division, so 2500 ms becomes "2"; ffmpeg gets these strings as trim points
        			// in seconds.
        			String firstIndex = activity.section.getStart() / 1000 + "";
        			String secondIndex = activity.section.getEnd() / 1000 + "";
        			// The duration is truncated the same way, so a section ending at 30000 ms in a
        			// 30900 ms video gives "30", equal to finaltime, and counts as reaching the
        			// end.
        			String finaltime = (activity.videoView.getDuration() / 1000) + "";
        			String audioSpeed = "";
        			if (activity.audioCheckBox.isChecked()) {
        				// Each atempo=2.0 stage doubles the audio tempo, and chained stages
        				// multiply to N for "NX": two stages give 4x for "4X", and a last stage
        				// below 2.0 makes up the rest. An unmatched label leaves this empty.
        				if (selectedSpeed.equalsIgnoreCase("2X")) {
        					audioSpeed = "atempo=2.0";
        				} else if (selectedSpeed.equalsIgnoreCase("3X")) {
        					audioSpeed = "atempo=2.0,atempo=1.5";
        				} else if (selectedSpeed.equalsIgnoreCase("4X")) {
        					audioSpeed = "atempo=2.0,atempo=2.0";
        				} else if (selectedSpeed.equalsIgnoreCase("5X")) {
        					audioSpeed = "atempo=2.0,atempo=2.0,atempo=1.25";
        				} else if (selectedSpeed.equalsIgnoreCase("6X")) {
        					audioSpeed = "atempo=2.0,atempo=2.0,atempo=1.5";
        				} else if (selectedSpeed.equalsIgnoreCase("7X")) {
        					audioSpeed = "atempo=2.0,atempo=2.0,atempo=1.75";
        				} else if (selectedSpeed.equalsIgnoreCase("8X")) {
        					audioSpeed = "atempo=2.0,atempo=2.0,atempo=2.0";
        				} else if (selectedSpeed.equalsIgnoreCase("9X")) {
        					audioSpeed = "atempo=2.0,atempo=2.0,atempo=2.0,atempo=1.125";
        				} else if (selectedSpeed.equalsIgnoreCase("10X")) {
        					audioSpeed = "atempo=2.0,atempo=2.0,atempo=2.0,atempo=1.25";
        				}
        			}

        			// Each audio choice has four layouts: the section spans the whole video,
        			// starts at 0, runs to the end, or sits in the middle. The checks compare the
        			// second strings, so any start below 1000 ms counts as "0".
        			String[] command;
        			if (activity.audioCheckBox.isChecked()) {
        				if (firstIndex.equals("0") && secondIndex.equals(finaltime)) {
        					// Whole video: plain -filter:v and -filter:a apply the speed-up to
        					// everything, with no trimming or concatenation.
        					command = new String[] { "ffmpeg", "-y", "-ss", firstIndex,
        							"-i",
        							activity.inputPath, "-filter:v",
        							"setpts=PTS*" + speed, "-filter:a",
        							audioSpeed, "-strict", "experimental",
        							activity.outputPath };
        				} else if (firstIndex.equals("0")) {

        					// Section starts at 0: the video is split at secondIndex into v1 and
        					// v2, and setpts=PTS-STARTPTS restarts each part at timestamp 0 so
        					// concat can join them. Only v1 is sped up. Audio is split the same
        					// way and atempo goes on a1.
        					command = new String[] {
        							"ffmpeg",
        							"-y",

        							"-i",
        							activity.inputPath,
        							"-filter_complex",
        							"[0:v]trim=0:"
        									+ secondIndex
        									+ ",setpts=PTS-STARTPTS[v1]; [0:v]trim=start="
        									+ secondIndex
        									+ ",setpts=PTS-STARTPTS[v2];[v1]setpts=PTS*"
        									+ speed + "[fastv];" + "[fastv][v2]"
        									+ "concat=n=2:v=1[out1];"

        									+ "[0:a]atrim=0:" + secondIndex
        									+ ",asetpts=PTS-STARTPTS[a1];"
        									+ "[0:a]atrim=start=" + secondIndex
        									+ ",asetpts=PTS-STARTPTS[a2];"
        									+ "[a1]" + audioSpeed + "[fasta];"
        									+ "[fasta][a2]"
        									+ "concat=v=0:a=1[out2]",

        							"-map", "[out1]", "-map", "[out2]", "-strict",
        							"experimental", activity.outputPath };
        				} else if (secondIndex.equals(finaltime)) {
        					// Mirror of the previous case: the split is at firstIndex, and the
        					// second part, which runs to the end, gets the speed-up in both
        					// streams.
        					command = new String[] {
        							"ffmpeg",
        							"-y",
        							"-i",
        							activity.inputPath,
        							"-filter_complex",
        							"[0:v]trim=0:"
        									+ firstIndex
        									+ ",setpts=PTS-STARTPTS[v1]; [0:v]trim=start="
        									+ firstIndex
        									+ ",setpts=PTS-STARTPTS[v2];[v2]setpts=PTS*"
        									+ speed + "[fastv];" + "[v1][fastv]"
        									+ "concat=n=2:v=1[out1];"
        									+ "[0:a]atrim=0:" + firstIndex
        									+ ",asetpts=PTS-STARTPTS[a1];"
        									+ "[0:a]atrim=start=" + firstIndex
        									+ ",asetpts=PTS-STARTPTS[a2];"
        									+ "[a2]" + audioSpeed + "[fasta];"
        									+ "[a1][fasta]"
        									+ "concat=v=0:a=1[out2]",

        							"-map", "[out1]", "-map", "[out2]", "-strict",
        							"experimental", activity.outputPath };
        				} else {

        					// Middle section: three trims around firstIndex and secondIndex, with
        					// only the middle part sped up. Video joins in one concat with n=3.
        					// Audio is joined in pairs, a1 with the fast part into a4 and then a4
        					// with a3, because concat without n takes two inputs.
        					command = new String[] {
        							"ffmpeg",
        							"-y",
        							"-i",
        							activity.inputPath,
        							"-filter_complex",
        							"[0:v]trim=0:"
        									+ firstIndex
        									+ ",setpts=PTS-STARTPTS[v1]; [0:v]trim="
        									+ firstIndex + ":" + secondIndex
        									+ ",setpts=PTS-STARTPTS[v2];"
        									+ "[0:v]trim=start=" + secondIndex
        									+ ",setpts=PTS-STARTPTS[v3];"
        									+ "[v2]setpts=PTS*" + speed + "[fastv];"
        									+ "[v1][fastv][v3]"
        									+ "concat=n=3:v=1[out1];"
        									+ "[0:a]atrim=0:" + firstIndex
        									+ ",asetpts=PTS-STARTPTS[a1];"
        									+ "[0:a]atrim=" + firstIndex + ":"
        									+ secondIndex + ",asetpts=PTS-STARTPTS[a2];"
        									+ "[0:a]atrim=start=" + secondIndex
        									+ ",asetpts=PTS-STARTPTS[a3];" + "[a2]"
        									+ audioSpeed + "[fasta];" + "[a1][fasta]"
        									+ "concat=v=0:a=1[a4];" + "[a4][a3]"
        									+ "concat=v=0:a=1[out2]",

        							"-map", "[out1]", "-map", "[out2]", "-strict",
        							"experimental", activity.outputPath };
        				}
        			} else {
        				if (firstIndex.equals("0") && secondIndex.equals(finaltime)) {
        					// Audio off: the same four layouts follow, but -an drops the audio
        					// stream, so no atrim or atempo is needed; this whole-video case also
        					// limits the output with -t finaltime.
        					command = new String[] { "ffmpeg", "-y", "-ss", firstIndex,
        							"-i",
        							activity.inputPath, "-t", finaltime, "-filter:v",
        							"setpts=" + speed + "*PTS", "-an", "-strict",
        							"experimental", activity.outputPath };
        				} else if (firstIndex.equals("0")) {

        					command = new String[] {
        							"ffmpeg",
        							"-y",
        							"-i",
        							activity.inputPath,
        							"-filter_complex",
        							"[0:v]trim=0:"
        									+ secondIndex
        									+ ",setpts=PTS-STARTPTS[v1]; [0:v]trim=start="
        									+ secondIndex
        									+ ",setpts=PTS-STARTPTS[v2];[v1]setpts=PTS*"
        									+ speed + "[fastv];" + "[fastv][v2]"
        									+ "concat=n=2:v=1[out]", "-map", "[out]",
        							"-an", "-strict", "experimental",
        							activity.outputPath
        					};
        				} else if (secondIndex.equals(finaltime)) {
        					command = new String[] {
        							"ffmpeg",
        							"-y",
        							"-i",
        							activity.inputPath,
        							"-filter_complex",
        							"[0:v]trim=0:"
        									+ firstIndex
        									+ ",setpts=PTS-STARTPTS[v1]; [0:v]trim=start="
        									+ firstIndex
        									+ ",setpts=PTS-STARTPTS[v2];[v2]setpts=PTS*"
        									+ speed + "[fastv];" + "[v1][fastv]"
        									+ "concat=n=2:v=1[out]", "-map", "[out]",
        							"-an", "-strict", "experimental",
        							activity.outputPath
        					};
        				} else {

        					command = new String[] {
        							"ffmpeg",
        							"-y",
        							"-i",
        							activity.inputPath,
        							"-filter_complex",
        							"[0:v]trim=0:"
        									+ firstIndex
        									+ ",setpts=PTS-STARTPTS[v1]; [0:v]trim="
        									+ firstIndex + ":" + secondIndex
        									+ ",setpts=PTS-STARTPTS[v2];"
        									+ "[0:v]trim=start=" + secondIndex
        									+ ",setpts=PTS-STARTPTS[v3];"
        									+ "[v2]setpts=PTS*" + speed + "[fastv];"
        									+ "[v1][fastv][v3]" + "concat=n=3:v=1[out]",
        							"-map", "[out]", "-an", "-strict", "experimental",
        							activity.outputPath
        					};
        				}
        			}

        			// The command is started from doInBackground, off the UI thread, while the
        			// progress dialog stays up.
        			ffmpegcmd.processVid(command);

        		} else {
        			// doInBackground is off the UI thread, so the toast is posted through
        			// runOnUiThread; onPostExecute still runs afterwards.
        			activity.runOnUiThread(() -> Toast.makeText(activity.getApplicationContext(),
        					"please select Quality", Toast.LENGTH_LONG).show());
        		}
            	
            	
            	
            	
                return null;
            }


            @SuppressLint("ShowToast")
			@Override
            protected void onPostExecute(Void v) {
            	// The scan broadcast asks the media scanner to index the new file so that media
            	// apps list it.
            	Intent intent = new Intent(
    					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    			intent.setData(Uri.fromFile(new File(activity.outputPath)));
    			activity.sendBroadcast(intent);
    			activity.progressDialog.dismiss();
    			activity.finish();
    			Intent i = new Intent(activity,
    					ConvertedVideoViewPlay.class);
    			// use extras to pass information to the next activity
    			Bundle b = new Bundle();
    			// The output path travels under the "song" key and 1 under "way".
    			b.putString("song", activity.outputPath);
    			b.putInt("way", 1);

    			i.putExtras(b);
    			// NEW_TASK with CLEAR_TOP starts the player in a task and clears any activities
    			// above an existing ConvertedVideoViewPlay instance there.
    			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
    					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			activity.startActivity(i);
    			// System.exit(0) ends the whole process right after the launch request, so nothing
    			// in this task or activity runs after it.
    			System.exit(0);
            }
            
           
            
            
        }
