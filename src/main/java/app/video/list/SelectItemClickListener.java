/*
 * Handles a tap on a selection-list row by asking the hosting SelectActivity to show its selection
 * dialog for the captured position.
 */
package app.video.list;

import android.view.View;

import com.fast.motion.slow1.SelectActivity;

class SelectItemClickListener implements View.OnClickListener {

    final SelectVideoAdapter adapter;
    final int position;

    SelectItemClickListener(SelectVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        ((SelectActivity) adapter.context).showSelectionDialog(position);
    }
}
