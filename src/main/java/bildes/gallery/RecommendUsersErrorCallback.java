/*
 * Error half of the recommenders request that RecommendUsersClickListener starts.
 * RecommendUsersLoadedCallback handles completion.
 */
package bildes.gallery;

import android.view.View;
import android.widget.PopupWindow;

import lv.zentabex.api.ErrorCallback;
import lv.zentabex.bildes.R;

/**
 * On failure only the loader is hidden. The popup stays open with its title and no rows.
 */
class RecommendUsersErrorCallback implements ErrorCallback {
    final RecommendUsersClickListener parent;
    final PopupWindow popup;

    RecommendUsersErrorCallback(RecommendUsersClickListener parent, PopupWindow popup) {
        this.parent = parent;
        this.popup = popup;
    }


    @Override
    public void onError(com.android.volley.VolleyError error) {
        // The loader is found inside the popup's content view, so the popup must still hold the
        // layout it was shown with.
        popup.getContentView().findViewById(R.id.popup_loading).setVisibility(View.GONE);
    }
}
