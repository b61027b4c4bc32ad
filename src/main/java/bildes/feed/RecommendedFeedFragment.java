/*
 * Recommended feed tab: each loadData builds a new FeedRequest with recommended set, the base
 * class's page and 30 items per page, adds field selectors and starts it. RecommendedFeedCallback
 * reads the result back through feedLoader to fill the adapter. The selectors match the friends
 * feed except that content asks only for place, not link or link info.
 */
package bildes.feed;

import android.content.Intent;

import zentabex.utils.FeedFragment;

import lv.zentabex.gallery.request.FeedRequest;
import lv.zentabex.gallery.request.fields.FeedFields;
import lv.zentabex.gallery.fields.AlbumFields;
import lv.zentabex.gallery.fields.ImageFields;
import lv.zentabex.gallery.fields.ItemFields;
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

public class RecommendedFeedFragment extends FeedFragment {
    /**
     * Replaced on each load; RecommendedFeedCallback reads pg and the response through this field.
     */
    FeedRequest feedLoader;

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
        // A new request per load, so no status from an earlier page needs clearing, unlike the
        // reused popular and pymk loaders.
        feedLoader = new FeedRequest();
        // pg equal to 1 makes the callback clear the adapter first.
        feedLoader.pg = page;
        // This flag is what turns the same FeedRequest used by the friends feed into the
        // recommended one.
        feedLoader.recommended = true;
        feedLoader.count = 30;

        // Each load gets its own callback, bound to this fragment.
        feedLoader.setCompletionCallback(new RecommendedFeedCallback(this));
        // enableEvent must stay: RecommendedFeedCallback drops items whose event is null, and it
        // reads fullPage for paging.
        feedLoader.addParams(new FeedFields()
                .withAll(),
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
                new RecRequest()
                        .finish(),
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
