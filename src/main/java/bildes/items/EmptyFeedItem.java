/*
 * Placeholder row for an empty profile feed: it takes the profile_empty_feed string and replaces
 * each "/user/" in it with userPath.
 */
package bildes.items;

import android.view.View;

import bildes.gallery.BaseViewHolder;
import bildes.gallery.EmptyFeedViewHolder;

import lv.zentabex.bildes.R;

public class EmptyFeedItem extends BaseItem {

    public String userPath;

    public EmptyFeedItem(String userPath) {
        // Every empty-feed row gets the fixed id -2.
        super(-2l, R.layout.list_empty_profile_feed);

        this.userPath = userPath;
    }

    @Override
    public void bind(BaseViewHolder viewHolder) {
        bindEmptyFeed((EmptyFeedViewHolder) viewHolder);
    }

    public void bindEmptyFeed(EmptyFeedViewHolder item) {
        item.emptyLabel.setText(item.getString(R.string.profile_empty_feed).replace("/user/", userPath));
    }


    @Override
    public BaseViewHolder createViewHolder(View view) {
        return makeHolder(view);
    }

    public EmptyFeedViewHolder makeHolder(View view) {
        return new EmptyFeedViewHolder(view);
    }
}
