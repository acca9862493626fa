/*
 * Handles a tap on a converted-video row by asking the hosting MainActivity to play the position
 * captured when the row was bound; the context must be a MainActivity.
 */
package app.video.list;

import android.view.View;

import com.fast.motion.slow1.MainActivity;

class ConvertedItemClickListener implements View.OnClickListener {

    final ConvertedVideoAdapter adapter;
    final int position;

    ConvertedItemClickListener(ConvertedVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        ((MainActivity) adapter.context)
                .playVideo(position);
    }
}
