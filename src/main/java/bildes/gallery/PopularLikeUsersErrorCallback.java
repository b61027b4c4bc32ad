/*
 * Handles a failed likers request for the popup opened by PopularLikeUsersClickListener by hiding
 * its loading view. The error itself is neither inspected nor shown.
 */
package bildes.gallery;

import android.view.View;
import android.widget.PopupWindow;

import lv.zentabex.api.ErrorCallback;
import lv.zentabex.bildes.R;

/**
 * On failure only the loading indicator is hidden. The popup stays open with its title and no
 * rows.
 */
class PopularLikeUsersErrorCallback implements ErrorCallback {
    final PopularLikeUsersClickListener listener;
    final PopupWindow window;

    PopularLikeUsersErrorCallback(PopularLikeUsersClickListener listener, PopupWindow window) {
        this.listener = listener;
        this.window = window;
    }

    @Override
    public void onError(com.android.volley.VolleyError e) {
        window.getContentView().findViewById(R.id.popup_loading).setVisibility(View.GONE);
    }
}
