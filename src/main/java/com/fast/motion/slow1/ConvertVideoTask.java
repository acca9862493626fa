/*
 * Changes the speed of a video in the background: it reads the chosen speed label, the slice
 * bounds and the audio checkbox from ConvertActivity, builds one ffmpeg argument array and passes
 * it to ffmpegcmd.processVid. The constructor shows a non-cancelable progress dialog stored on the
 * activity, and onPostExecute dismisses it, asks the media scanner to index the output, closes the
 * activity and opens ConvertedVideoViewPlay on the new file. doInBackground sets
 * activity.outputPath before it builds any command, and onPostExecute reads it later.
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
class ConvertVideoTask extends AsyncTask<Void, Void, Void> {

    /**
     * Shared state: the task reads the activity's widgets and writes filePath, outputPath and
     * progressDialog back onto it.
     */
    final ConvertActivity activity;

    /**
     * Creating the task shows the dialog at once, so construct it on the UI thread, as the click
     * handler does, and then call execute().
     */
    @SuppressWarnings("deprecation")
    public ConvertVideoTask(ConvertActivity convertActivity) {
        activity = convertActivity;
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Please Wait Processing Video...");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // The output path is a unique name made from the input path and the app folder name.
        activity.filePath = activity.videoPath;
        String folder = activity.getResources().getString(
                R.string.Folder_Name);
        activity.outputPath = VideoFileNames.createUniqueFilePath(
                activity.filePath, folder);
        // Speed stays 1 for any label outside 2X to 10X. Because videoSpeed is a float it prints
        // as "3.0" in filter text, and setpts multiplies timestamps by it, stretching the slowed
        // part to speed times its length.
        float videoSpeed = 1;
        String selectedItem = (String) activity.speedSpinner.getSelectedItem();
        // A null selection skips every command and only shows a toast.
        if (selectedItem != null) {
            if (selectedItem.equalsIgnoreCase("2X"))
                videoSpeed = 2;
            else if (selectedItem.equalsIgnoreCase("3X"))
                videoSpeed = 3;
            else if (selectedItem.equalsIgnoreCase("4X"))
                videoSpeed = 4;
            else if (selectedItem.equalsIgnoreCase("5X"))
                videoSpeed = 5;
            else if (selectedItem.equalsIgnoreCase("6X"))
                videoSpeed = 6;
            else if (selectedItem.equalsIgnoreCase("7X"))
                videoSpeed = 7;
            else if (selectedItem.equalsIgnoreCase("8X"))
                videoSpeed = 8;
            else if (selectedItem.equalsIgnoreCase("9X"))
                videoSpeed = 9;
            else if (selectedItem.equalsIgnoreCase("10X"))
                videoSpeed = 10;

            // Bounds and duration in milliseconds are divided by 1000 to give seconds as text; the
            // branches below compare these strings to "0" and to each other to choose a command.
            String prefStart = activity.section.getStart() / 1000 + "";
            String prefEnd = activity.section.getEnd() / 1000 + "";
            String videoDuration = activity.videoView.getDuration() / 1000 + "";
            // aspeed stays empty when audio is off; in that case -an drops the audio stream.
            String aspeed = "";

            // A stage accepts no less than 0.5, so lower tempos are chained, and the stages
            // multiply to 1/speed: 4X gives 0.5*0.5 = 0.25 and 5X gives 0.5*0.5*0.8 = 0.2. An
            // unlisted label leaves aspeed empty.
            if (activity.audioCheckBox.isChecked()) {
                if (selectedItem.equalsIgnoreCase("2X"))
                    aspeed = "atempo=0.5";
                else if (selectedItem.equalsIgnoreCase("3X"))
                    aspeed = "atempo=0.5,atempo=0.6666667";
                else if (selectedItem.equalsIgnoreCase("4X"))
                    aspeed = "atempo=0.5,atempo=0.5";
                else if (selectedItem.equalsIgnoreCase("5X"))
                    aspeed = "atempo=0.5,atempo=0.5,atempo=0.8";
                else if (selectedItem.equalsIgnoreCase("6X"))
                    aspeed = "atempo=0.5,atempo=0.5,atempo=0.6666667";
                else if (selectedItem.equalsIgnoreCase("7X"))
                    aspeed = "atempo=0.5,atempo=0.5,atempo=0.5714286";
                else if (selectedItem.equalsIgnoreCase("8X"))
                    aspeed = "atempo=0.5,atempo=0.5,atempo=0.5";
                else if (selectedItem.equalsIgnoreCase("9X"))
                    aspeed = "atempo=0.5,atempo=0.5,atempo=0.5,atempo=0.8888889";
                else if (selectedItem.equalsIgnoreCase("10X"))
                    aspeed = "atempo=0.5,atempo=0.5,atempo=0.5,atempo=0.8";
            }
            // The layout depends on where the slice sits: the whole clip, starting at 0, ending at
            // the duration, or in the middle. Only the selected part is slowed, and the other
            // parts keep normal speed.
            String[] complexCommand = null;
            if (!activity.audioCheckBox.isChecked()) {
                // Whole clip: a single setpts filter covers the full video, and -an removes the
                // audio.
                if (prefStart.equals("0") && prefEnd.equals(videoDuration)) {
                    complexCommand = new String[]{"ffmpeg", "-y", "-ss",
                            prefStart, "-i", activity.filePath,
                            "-filter:v", "setpts=" + videoSpeed + "*PTS",
                            "-an", "-strict", "experimental", activity.outputPath};
                } else if (prefStart.equals("0")) {
                    // Slice from 0: the part from 0 to end is slowed and the rest from end is
                    // appended unchanged. Each trimmed part has its timestamps reset by
                    // setpts=PTS-STARTPTS so that concat can join the parts.
                    complexCommand = new String[]{
                            "ffmpeg",
                            "-y",
                            "-i",
                            activity.filePath,
                            "-filter_complex",
                            "[0:v]trim=0:" + prefEnd
                                    + ",setpts=PTS-STARTPTS[v1]; [0:v]trim=start="
                                    + prefEnd
                                    + ",setpts=PTS-STARTPTS[v2];[v1]setpts=PTS*"
                                    + videoSpeed
                                    + "[slowv];[slowv][v2]"
                                    + "concat=n=2:v=1[out]", "-map", "[out]",
                            "-an", "-strict", "experimental", activity.outputPath};
                } else if (prefEnd.equals(videoDuration)) {
                    // Slice to the end: the part before start keeps its speed and the part from
                    // start on is slowed, in that order.
                    complexCommand = new String[]{
                            "ffmpeg",
                            "-y",
                            "-i",
                            activity.filePath,
                            "-filter_complex",
                            "[0:v]trim=0:" + prefStart
                                    + ",setpts=PTS-STARTPTS[v1]; [0:v]trim=start="
                                    + prefStart
                                    + ",setpts=PTS-STARTPTS[v2];[v2]setpts=PTS*"
                                    + videoSpeed + "[slowv];" + "[v1][slowv]"
                                    + "concat=n=2:v=1[out]", "-map", "[out]",
                            "-an", "-strict", "experimental", activity.outputPath};
                } else {
                    // Middle slice, in three parts. For example, start 2, end 5 and 3X on a 10 s
                    // clip give 0 to 2 s at normal speed, 2 to 5 s stretched to 9 s, and 5 to 10 s
                    // at normal speed, 16 s in all.
                    complexCommand = new String[]{
                            "ffmpeg",
                            "-y",
                            "-i",
                            activity.filePath,
                            "-filter_complex",
                            "[0:v]trim=0:" + prefStart
                                    + ",setpts=PTS-STARTPTS[v1]; [0:v]trim="
                                    + prefStart
                                    + ":"
                                    + prefEnd
                                    + ",setpts=PTS-STARTPTS[v2];[0:v]trim=start="
                                    + prefEnd
                                    + ",setpts=PTS-STARTPTS[v3];[v2]setpts=PTS*"

                                    + videoSpeed + "[slowv];"
                                    + "[v1][slowv][v3]"
                                    + "concat=n=3:v=1[out]", "-map", "[out]",
                            "-an", "-strict", "experimental", activity.outputPath};
                }
            } else {
                // With audio kept, the same four layouts apply: atrim and asetpts cut the audio at
                // the same seconds, and aspeed is applied only to the slowed audio part.
                if (prefStart.equals("0") && prefEnd.equals(videoDuration)) {
                    // Whole clip: -filter:a applies the atempo chain to the entire audio track.
                    complexCommand = new String[]{"ffmpeg", "-y", "-ss",
                            prefStart, "-i", activity.filePath,
                            "-filter:v", "setpts=" + videoSpeed + "*PTS",
                            "-filter:a", aspeed, "-strict", "experimental",
                            activity.outputPath};
                } else if (prefStart.equals("0")) {
                    // Video goes to [out1] and audio to [out2]; both labels are mapped, so the
                    // output has one stream of each.
                    complexCommand = new String[]{
                            "ffmpeg",
                            "-y",
                            "-i",
                            activity.filePath,
                            "-filter_complex",
                            "[0:v]"
                                    + "trim="
                                    + "0:"
                                    + prefEnd
                                    + ",setpts=PTS-STARTPTS[v1]; [0:v]trim=start="
                                    + prefEnd
                                    + ",setpts=PTS-STARTPTS[v2];[v1]setpts=PTS*"
                                    + videoSpeed
                                    + "[slowv];[slowv][v2]"
                                    + "concat=n=2:v=1[out1]"
                                    + ";[0:a]"
                                    + "atrim="
                                    + "0:"
                                    + prefEnd
                                    + ",asetpts=PTS-STARTPTS[a1];[0:a]atrim=start=" + prefEnd + ",asetpts=PTS-STARTPTS[a2];"
                                    + "[a1]" + aspeed + "[slowa];[slowa]"
                                    + "[a2]concat=v=0:a=1[out2]", "-map",
                            "[out1]", "-map", "[out2]", "-strict",
                            "experimental", activity.outputPath};
                } else if (prefEnd.equals(videoDuration)) {

                    // Mirrors the video layout: unchanged [a1] comes first, then the tempo-changed
                    // [slowa].
                    complexCommand = new String[]{
                            "ffmpeg",
                            "-y",
                            "-i",
                            activity.filePath,
                            "-filter_complex",
                            "[0:v]"
                                    + "trim="
                                    + "0:"
                                    + prefStart
                                    + ",setpts=PTS-STARTPTS[v1]; [0:v]trim=start="
                                    + prefStart
                                    + ",setpts=PTS-STARTPTS[v2];"
                                    + "[v2]setpts=PTS*" + videoSpeed + "[slowv];"
                                    + "[v1][slowv]" + "concat=n=2:v=1[out1]"
                                    + ";[0:a]"
                                    + "atrim="
                                    + "0:"
                                    + prefStart
                                    + ",asetpts=PTS-STARTPTS[a1]"
                                    + ";[0:a]atrim=start="
                                    + prefStart
                                    + ",asetpts=PTS-STARTPTS[a2];[a2]" + aspeed
                                    + "[slowa];[a1][slowa]"
                                    + "concat=v=0:a=1[out2]", "-map", "[out1]", "-map",
                            "[out2]", "-strict", "experimental",
                            activity.outputPath};
                } else {
                    // Audio concat takes two inputs by default, so three parts are joined in two
                    // steps: [a1][slowa] into [a4], then [a4][a3] into [out2].
                    complexCommand = new String[]{
                            "ffmpeg",
                            "-y",
                            "-i",
                            activity.filePath,
                            "-filter_complex",
                            "[0:v]"
                                    + "trim="
                                    + "0:"
                                    + prefStart
                                    + ",setpts=PTS-STARTPTS[v1]; [0:v]trim="
                                    + prefStart
                                    + ":"
                                    + prefEnd
                                    + ",setpts=PTS-STARTPTS[v2];"
                                    + "[0:v]trim=start="
                                    + prefEnd
                                    + ",setpts=PTS-STARTPTS[v3];[v2]setpts=PTS*"
                                    + videoSpeed
                                    + "[slowv];"
                                    + "[v1][slowv][v3]"
                                    + "concat=n=3:v=1[out1]"
                                    + ";[0:a]"
                                    + "atrim="
                                    + "0:"
                                    + prefStart
                                    + ",asetpts=PTS-STARTPTS[a1];[0:a]atrim="
                                    + prefStart
                                    + ":"
                                    + prefEnd
                                    + ",asetpts=PTS-STARTPTS[a2]"
                                    + ";[0:a]atrim=start="
                                    + prefEnd
                                    + ",asetpts=PTS-STARTPTS[a3];"
                                    + "[a2]"
                                    + aspeed
                                    + "[slowa];[a1][slowa]"
                                    + "concat=v=0:a=1[a4];[a4]"
                                    + "[a3]concat=v=0:a=1[out2]", "-map", "[out1]",
                            "-map", "[out2]", "-strict", "experimental",
                            activity.outputPath};
                }
            }
            // onPostExecute runs after doInBackground returns and reads the same outputPath.
            ffmpegcmd.processVid(complexCommand);
        } else {
            // Toasts need the UI thread, so the message is posted there; no command runs, but
            // onPostExecute still follows.
            activity.runOnUiThread(() -> Toast.makeText(activity.getApplicationContext(),
                    "please select Speed", Toast.LENGTH_LONG).show());
        }

        return null;
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Void result) {
        // The scan broadcast lets media apps list the new file at outputPath.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(activity.outputPath));
        intent.setData(uri);
        activity.sendBroadcast(intent);
        // The dialog is dismissed before finish so that it is not left attached to a closing
        // activity.
        activity.progressDialog.dismiss();
        activity.finish();
        // The player gets the output path as "song" and way 1; for way 1, PlayerExitClickListener
        // later returns to MainActivity.
        Intent newint = new Intent(activity, ConvertedVideoViewPlay.class);
        Bundle data = new Bundle();
        data.putString("song", activity.outputPath);
        data.putInt("way", 1);
        newint.putExtras(data);
        newint.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(newint);
        // System.exit ends the process straight after startActivity is called, as
        // ConvertFinishRunnable also does.
        System.exit(0);
    }
}
