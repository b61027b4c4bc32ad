package bildes.gallery;

import android.view.View;
import android.widget.PopupWindow;

import lv.zentabex.api.ErrorCallback;
import lv.zentabex.bildes.R;

/**
 * On failure only the loading indicator is hidden. The popup stays open with its title and no
 * rows.
 */
class LikesErrorCallback implements ErrorCallback {
    final LikesClickListener2 listener;
    final PopupWindow window;

    LikesErrorCallback(LikesClickListener2 listener, PopupWindow window) {
        this.listener = listener;
        this.window = window;
    }

    @Override
    public void onError(com.android.volley.VolleyError e) {
        window.getContentView().findViewById(R.id.popup_loading).setVisibility(View.GONE);
    }
}
