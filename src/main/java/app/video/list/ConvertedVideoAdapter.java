/*
 * Backs the list of converted videos, where each row shows a VideoItem's title and thumbnail and
 * gets tap, share and delete handlers that carry its position. The adapter keeps its own copy of
 * the items, which DeleteConfirmListener edits directly through the package-visible fields before
 * calling notifyDataSetChanged. Row views are recycled through a ConvertedViewHolder stored as
 * each view's tag.
 */
package app.video.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.fast.motion.slow1.R;

import app.video.model.VideoItem;

import java.util.ArrayList;

public final class ConvertedVideoAdapter extends BaseAdapter {

    Context context;
    /**
     * Entries are cast to VideoItem when a row is bound, so only VideoItem objects belong here.
     */
    ArrayList items;
    LayoutInflater inflater;
    ImageLoader imageLoader = null;

    public ConvertedVideoAdapter(Context context, ArrayList items, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        // Copying into a new list keeps the caller's list and this adapter's list independent, so
        // deletions here don't reach the caller.
        this.items = new ArrayList();
        this.items.addAll(items);
        inflater = LayoutInflater.from(this.context);

    }

    public VideoItem getVideo(int position) {
        // only checks the position; no item is returned
        items.get(position);
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getVideo(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id drops by one when an earlier item is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View root, ViewGroup parent) {

        ConvertedViewHolder holder;

        // With no recycled row the layout is inflated and its child views cached in a new holder;
        // a recycled row reuses the holder from its tag.
        if (root == null) {

            holder = new ConvertedViewHolder(this);
            root = inflater.inflate(R.layout.row_conver_video_recycle,
                    null);
            holder.title = (TextView) root
                    .findViewById(R.id.tv_videoName);
            holder.thumbnail = (ImageView) root
                    .findViewById(R.id.img_thumbnail);
            holder.background = (LinearLayout) root
                    .findViewById(R.id.ll_background);
            holder.shareButton = (ImageView) root
                    .findViewById(R.id.btn_share);
            holder.deleteButton = (ImageView) root
                    .findViewById(R.id.btn_del);
            root.setTag(holder);

        } else
            holder = (ConvertedViewHolder) root.getTag();

        holder.background
                .setBackgroundResource(R.mipmap.mp3_list_patti);

        // display video title
        holder.title.setText(((VideoItem) items.get(position)).getTitle());

        // Thumbnails load after a 100 ms delay, cached in memory and on disk and subsampled by
        // powers of two, with R.color.trans shown while loading.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.trans).cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888)
                .delayBeforeLoading(100).displayer(new SimpleBitmapDisplayer()).build();

        imageLoader.displayImage(((VideoItem) items.get(position)).getThumbnailUri(), holder.thumbnail,
                options);

        // Listeners are rebuilt on every bind so a recycled row reports its current position
        // rather than the one it first showed.
        root.setOnClickListener(new ConvertedItemClickListener(this, position));

        holder.shareButton.setOnClickListener(new ShareClickListener(this, position));

        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

        return root;
    }

}
