/*
 * Caches the child views of one converted-video row so getView can rebind a recycled row without
 * calling findViewById again.
 */
package app.video.list;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConvertedViewHolder {

    final ConvertedVideoAdapter adapter;
    LinearLayout background;
    ImageView thumbnail;
    TextView title;
    ImageView shareButton;
    ImageView deleteButton;

    public ConvertedViewHolder(ConvertedVideoAdapter adapter){
        this.adapter = adapter;
    }

}
