/*
 * Holds the label view of an empty feed row.
 */
package bildes.gallery;

import android.view.View;
import android.widget.TextView;

import lv.zentabex.bildes.R;

public class EmptyFeedViewHolder extends BaseViewHolder {
    /**
     * This initializer runs after super(view) returns and before the constructor body.
     */
    public TextView emptyLabel = (TextView) findView(R.id.empty_feed);

    public EmptyFeedViewHolder(View view) {
        super(view);
    }
}
