/*
 * Friends' feed tab: each loadData builds a fresh FeedRequest for the base class's current page,
 * 30 items per page, with a long set of field selectors, and starts it. On completion
 * FriendsFeedCallback reads the request back through the package-private feedLoader field to fill
 * the adapter and set endReached. The fragment also adds the gallery image click action to its
 * filter and handles it in onIntentReceived.
 */
package bildes.feed;

import android.content.Intent;

import bildes.items.GalleryFeedItem;

import zentabex.utils.FeedFragment;

import lv.zentabex.gallery.request.FeedRequest;
import lv.zentabex.gallery.request.fields.FeedFields;
import lv.zentabex.gallery.fields.AlbumFields;
import lv.zentabex.gallery.fields.ImageFields;
import lv.zentabex.gallery.fields.ItemFields;
import lv.zentabex.say.request.ItemContentRequest;
import lv.zentabex.say.request.ItemRequest;
import lv.zentabex.say.request.LinkInfoRequest;
import lv.zentabex.say.request.RecRequest;
import lv.zentabex.say.events.EventsBase;
import lv.zentabex.say.events.EventsGallery;
import lv.zentabex.say.events.EventsSayPic;
import lv.zentabex.api.users.response.UsersImageResponse;
import lv.zentabex.api.users.response.UsersUserDefaultResponse;
import lv.zentabex.api.users.response.UsersUserResponse;
import lv.zentabex.a.places.fields.PlacesItemFields;

public class FriendsFeedFragment extends FeedFragment {
    /**
     * FriendsFeedCallback reads pg and the response through this field, so it must hold the
     * request that is running.
     */
    FeedRequest feedLoader;

    @Override
    public void onInit() {
        // Adds the click action to filter, so this action is handled by onIntentReceived.
        filter.addAction("lv.zentabex.bildes.gallery-image-click");
    }

    @Override
    public void onIntentReceived(Intent i) {
        // Any exception is printed and dropped: a null action throws NullPointerException from the
        // string switch, and a found item of another type throws ClassCastException.
        try {
            switch (i.getAction()) {
                case "lv.zentabex.bildes.gallery-image-click":
                    // 0 stands in when the intent carries no id extra.
                    long id = i.getLongExtra("id", 0);
                    GalleryFeedItem item = (GalleryFeedItem) adapter.findItemById(id);
                    break;
            }
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData(boolean freshLoad) {
        // A new request on every load, so nothing from an earlier page, such as its result,
        // carries over.
        feedLoader = new FeedRequest();
        // page comes from the base class; pg equal to 1 is what makes the callback clear the
        // adapter.
        feedLoader.pg = page;
        // Thirty per page; endReached comes from the server's fullPage flag, not from this count.
        feedLoader.count = 30;

        // Each load gets its own callback, bound to this fragment.
        feedLoader.setCompletionCallback(new FriendsFeedCallback(this));
        // FriendsFeedCallback keeps only items whose event is set and reads fullPage for paging, so
        // enableEvent must stay in the item request. Content asks for link, link info and place,
        // unlike the popular and recommended feeds.
        feedLoader.addParams(new FeedFields().withAll(),
                new ItemRequest()
                        .enableId()
                        .enableComCount()
                        .enableCreated()
                        .enableEvent()
                        .enableHideLike()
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
                        .withAlbum()
                        .withCreated()
                        .withImage()
                        .withDescription()
                        . withShortLink()
                        . withDescriptionPlain()
                        . withCanDelete()
                        .withCanDownload(),
                new RecRequest()
                        .finish(),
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
                        .includeAlbum()
                        .includeMosaic(),
                new EventsSayPic()
                        .includeItem(),
                new EventsBase()
                        .includeType(),
                new ItemContentRequest()
                        .enableLinkInfo()
                        .enableLink()
                        .enablePlace(),
                new LinkInfoRequest()
                        .finish(),
                new PlacesItemFields()
                        .includeId()
                        .includeLocation()
                        .includeName()
        );

        // Started only after addParams, so the request goes out with every selector above.
        startRequest(feedLoader).execute();
    }
}
