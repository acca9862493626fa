package app.video.list;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.video.model.VideoItem;

/**
 * Sends the row's video to another app, chosen by the user.
 */
class ShareClickListener implements View.OnClickListener {

    final ConvertedVideoAdapter adapter;
    final int position;

    ShareClickListener(ConvertedVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        // The item is looked up at click time by position, so the adapter's items must still hold
        // that index.
        share.putExtra(Intent.EXTRA_STREAM,
                Uri.parse(((VideoItem) adapter.items.get(position)).getThumbnailUri()));
        adapter.context.startActivity(Intent.createChooser(share, "Share Video"));
    }
}
