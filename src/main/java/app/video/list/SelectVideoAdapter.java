/*
 * Backs the list of videos to pick from, where each row shows a VideoItem's title and thumbnail
 * over an alternating background and a tap passes the position to SelectActivity. The adapter
 * copies the given list, recycles rows through a SelectViewHolder kept in the view's tag and loads
 * thumbnails through the supplied ImageLoader.
 */
package app.video.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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

public final class SelectVideoAdapter extends BaseAdapter {

    Context context;
    /**
     * getView casts entries to VideoItem, so the list must hold only VideoItem objects.
     */
    ArrayList items;
    LayoutInflater inflater;
    ImageLoader imageLoader = null;

    public SelectVideoAdapter(Context context, ArrayList items, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        // A new list is filled so that later changes to the caller's list don't reach this
        // adapter.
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
        // The position doubles as the row id.
        return position;
    }


    @Override
    public View getView(final int position, View root, ViewGroup parent) {

        SelectViewHolder holder;

        // A null root means nothing to recycle, so the layout is inflated once and its views
        // cached in the holder.
        if (root == null) {

            holder = new SelectViewHolder(this);
            root = inflater.inflate(R.layout.row_select_videolist,
                    null);
            holder.title = (TextView) root
                    .findViewById(R.id.tv_videoName);
            holder.thumbnail = (ImageView) root
                    .findViewById(R.id.img_thumbnail);
            holder.background = (LinearLayout) root
                    .findViewById(R.id.ll_background);
            root.setTag(holder);

        } else
            holder = (SelectViewHolder) root.getTag();

        // Rows 0, 2, 4 get white and rows 1, 3, 5 the patterned mipmap; both branches set a
        // background, so a recycled row never keeps its old one.
        if (position % 2 == 0) {
            holder.background.setBackgroundColor(Color.WHITE);
        } else {
            holder.background
                    .setBackgroundResource(R.mipmap.mp3_list_patti);
        }

        // display video title
        holder.title.setText(((VideoItem) items.get(position)).getTitle());

        // Thumbnails load after a 100 ms delay, cached in memory and on disk and subsampled by
        // powers of two.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.trans).cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888)
                .delayBeforeLoading(100).displayer(new SimpleBitmapDisplayer()).build();

        imageLoader.displayImage(((VideoItem) items.get(position)).getThumbnailUri(), holder.thumbnail,
                options);

        // A fresh listener per bind keeps the position current for recycled rows.
        root.setOnClickListener(new SelectItemClickListener(this, position));

        return root;
    }
}
