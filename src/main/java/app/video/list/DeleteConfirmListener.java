/*
 * Acts on the delete confirmation: on Yes it deletes the video file, deletes the MediaStore video
 * row whose DATA column matches that path, drops the item from the adapter's list and refreshes
 * both lists; No and any other button do nothing.
 */
package app.video.list;

import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.fast.motion.slow1.MainActivity;

import app.video.model.VideoItem;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteClickListener deleteListener;

    DeleteConfirmListener(DeleteClickListener deleteListener){
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                File fdelete = new File(((VideoItem) deleteListener.adapter.items.get(deleteListener.position)).getPath());
                // Any exception from either delete is caught and ignored, so the item is still
                // removed from the list below.
                try {
                    fdelete.delete();

                    Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                    deleteListener.adapter.context.getContentResolver().delete(
                            videoUri,
                            MediaStore.Video.Media.DATA + " =?",
                            new String[]{((VideoItem) deleteListener.adapter.items.get(deleteListener.position)).getPath()}
                    );
                } catch (Exception e) {
                }
                // Removal comes after both reads of the path because remove(int) shifts every
                // later item down one place.
                deleteListener.adapter.items.remove(deleteListener.position);
                MainActivity.adapter.notifyDataSetChanged();
                deleteListener.adapter.notifyDataSetChanged();

                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
            default:
                break;
        }
    }
}
