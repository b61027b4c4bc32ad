/*
 * Popular albums tab: the first loadData creates one GalleryGetPopularAlbums loader, and later
 * loads reuse it with the new page, a cleared status and a new PopularFeedCallback. Each page asks
 * for 10 albums with album, item, image, user, event and place selectors. PopularFeedCallback
 * turns albums whose sayItem has an event into list entries.
 */
package bildes.feed;

import android.content.Intent;

import zentabex.utils.FeedFragment;

import lv.zentabex.gallery.GalleryGetPopularAlbums;
import lv.zentabex.gallery.request.fields.FeedFields;
import lv.zentabex.gallery.fields.AlbumFields;
import lv.zentabex.gallery.fields.ImageFields;
import lv.zentabex.gallery.fields.ItemFields;
import lv.zentabex.gallery.fields.PopularAlbumsFields;
import lv.zentabex.say.events.EventsBase;
import lv.zentabex.say.events.EventsGallery;
import lv.zentabex.say.events.EventsSayPic;
import lv.zentabex.say.request.ItemContentRequest;
import lv.zentabex.say.request.ItemRequest;
import lv.zentabex.say.request.LinkInfoRequest;
import lv.zentabex.say.request.RecRequest;
import lv.zentabex.api.users.response.UsersImageResponse;
import lv.zentabex.api.users.response.UsersUserDefaultResponse;
import lv.zentabex.api.users.response.UsersUserResponse;
import lv.zentabex.a.places.fields.PlacesItemFields;

public class PopularFeedFragment extends FeedFragment {
    /**
     * Kept for the fragment's life; PopularFeedCallback reads page, response and result through
     * this field.
     */
    GalleryGetPopularAlbums feedLoader;

    @Override
    public void onInit() {
        // Adds the click action to filter, so this action is handled by onIntentReceived.
        filter.addAction("lv.zentabex.bildes.gallery-image-click");
    }

    @Override
    public void onIntentReceived(Intent i) {
        // The click action is accepted with no effect; a null action makes the string switch throw
        // NullPointerException.
        switch (i.getAction()) {
            case "lv.zentabex.bildes.gallery-image-click":
                break;
        }
    }

    @Override
    public void loadData(boolean freshLoad) {
        // Only the first load creates the loader; later pages reuse it.
        if (feedLoader == null)
            feedLoader = new GalleryGetPopularAlbums();

        // Copied on each load; page 1 makes the callback clear the adapter before adding.
        feedLoader.page = page;
        // The loader is reused, so a status from an earlier failed page must not stick to this one.
        feedLoader.resultStatus = null;
        // Ten albums per page, against 30 items in the friends and recommended feeds.
        feedLoader.count = 10;

        // A new callback is set on each load, each bound to this fragment.
        feedLoader.setCompletionCallback(new PopularFeedCallback(this));
        // Selectors are added again on every load of the same loader. AlbumFields here also asks
        // for user, sayItem and created, and the callback tests sayItem's event, so withSayItem
        // and enableEvent must stay; content asks only for place.
        feedLoader.addParams(new PopularAlbumsFields()
                        .withAll(),
                new FeedFields()
                        .withAll(),
                new RecRequest()
                .finish(),
                new ItemRequest()
                        .enableId()
                        .enableComCount()
                        .enableHideLike()
                        .enableCreated()
                        .enableEvent()
                        .enableContent()
                        .enableCanRecommend()
                        .enableLikeCount()
                        .enableRecCount()
                        .enableRecommended()
                        .enableSuggestions()
                        .enableUser()
                        .enableWithUsers()
                        .enableLikeType()
                        .enableLikeId()
                        .enableCanLike()
                        .enableCanComment(),
                new ItemFields()
                        .withId()
                        .withUid()
                        .withCreated()
                        .withImage()
                        .withDescription()
                        . withShortLink()
                        . withDescriptionPlain()
                        . withCanDelete()
                        .withCanDownload(),
                new ImageFields()
                        .withIcon()
                        .withLarge()
                        .withSay()
                        .withSmall()
                        .withW()
                        .withH()
                        .withOriginal(),
                new AlbumFields()
                        .withId()
                        .withTitle()
                        .withUid()
                        .withViews()
                        .withCount()
                        .withUser()
                        .withSayItem()
                        .withCreated()
                        .withProfGal(),
                new UsersUserResponse()
                        .setId()
                        .setHasImage()
                        .setImage()
                        .setTitle(),
                new UsersUserDefaultResponse()
                        .setCity(),
                new UsersImageResponse()
                        .setIcon()
                        .setSmall()
                        .setLarge(),
                new EventsGallery()
                        .includeMosaic(),
                new EventsSayPic()
                        .includeItem(),
                new EventsBase()
                        .includeType(),
                new ItemContentRequest()
                        .enablePlace(),
                new LinkInfoRequest()
                        .finish(),
                new PlacesItemFields()
                        .includeId()
                        .includeLocation()
                        .includeName()
        );

        // Runs the request; PopularFeedCallback.onComplete applies its result.
        startRequest(feedLoader).execute();
    }
}
