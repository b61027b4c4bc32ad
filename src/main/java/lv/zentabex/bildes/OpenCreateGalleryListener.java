/*
 * Opens CreateGalleryForm from MainActivity when the bound view is clicked, with no extras and no
 * result expected.
 */
package lv.zentabex.bildes;

import android.content.Intent;
import android.view.View;

class OpenCreateGalleryListener implements View.OnClickListener {
    final MainActivity activity;
    OpenCreateGalleryListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CreateGalleryForm.class);
        activity.startActivity(intent);
    }
}
