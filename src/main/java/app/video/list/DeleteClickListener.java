/*
 * Handles a row's delete button by showing a Yes/No dialog; one DeleteConfirmListener serves both
 * buttons and reads the adapter and position from this listener.
 */
package app.video.list;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final ConvertedVideoAdapter adapter;
    final int position;

    DeleteClickListener(ConvertedVideoAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        DeleteConfirmListener confirmListener = new DeleteConfirmListener(this);
		new AlertDialog.Builder(v.getContext()).setMessage("Delete " + "this video?").setPositiveButton("Yes",
                confirmListener).setNegativeButton("No", confirmListener).show();

    }
}
