/*
 * Pages through GalleryGetPYMK results: onInit builds one loader with its selectors, a page size
 * of 10 and a PymkCallback, and each loadData moves it to the base class's current page, clears
 * its status and starts it again. The callback then fills the adapter with PymkItems.
 */
package bildes.feed;

import android.content.Intent;
import android.util.Log;

import zentabex.utils.FeedFragment;

import lv.zentabex.gallery.GalleryGetPYMK;
import lv.zentabex.gallery.fields.AlbumFields;
import lv.zentabex.gallery.fields.ImageFields;
import lv.zentabex.gallery.fields.ItemFields;
import lv.zentabex.gallery.fields.PymkFields;
import lv.zentabex.gallery.fields.PymkUsersFields;
import lv.zentabex.api.users.response.UsersImageResponse;
import lv.zentabex.api.users.response.UsersUserDefaultResponse;
import lv.zentabex.api.users.response.UsersUserResponse;

public class PymkFragment extends FeedFragment {
    /**
     * Built in onInit, so loadData depends on onInit having run first.
     */
    GalleryGetPYMK pymkLoader;

    @Override
    public void onInit() {
        filter.addAction("lv.zentabex.bildes.gallery-image-click");

        pymkLoader = new GalleryGetPYMK();
        // Only a starting value; loadData overwrites it with the base class's page.
        pymkLoader.page = 1;
        pymkLoader.count = 10;
        // Selectors are added once here, unlike the feed fragments, which add them on every load.
        pymkLoader.addParams(new PymkUsersFields().withAll(), new PymkFields().withAll(), new AlbumFields().withThumbItem().withId(),
                new UsersUserResponse().includeAllFields().setImage().setTitle(), new UsersUserDefaultResponse().setCity().setFavorite(),
                new UsersImageResponse().setIcon().setSmall().setLarge().setSmall(),new ItemFields().withImage().withId(),
                new ImageFields().withSmall());

        // One callback for all pages; it clears the adapter on page 1 and appends later pages.
        pymkLoader.setCompletionCallback(new PymkCallback(this));
    }

    @Override
    public void onIntentReceived(Intent i) {
        switch (i.getAction()) {
            case "lv.zentabex.bildes.gallery-image-click":
                break;
        }
    }

    @Override
    public void loadData(boolean freshLoad) {
        pymkLoader.page = page;
        // The loader is reused, so a status from an earlier failed page must not stick to this one.
        pymkLoader.resultStatus = null;
        // Logs the requested page number under tag D.
        Log.e("D","mGetPG"+page);
        startRequest(pymkLoader).execute();
    }
}
