/*
 * Holds the child views of one selection-list row so a recycled row can be rebound without looking
 * them up again.
 */
package app.video.list;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SelectViewHolder {

    final SelectVideoAdapter adapter;
    LinearLayout background;
    ImageView thumbnail;
    TextView title;

    public SelectViewHolder(SelectVideoAdapter adapter){
        this.adapter = adapter;
    }

}
