package lv.zentabex.bildes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bildes.gallery.GalleryViewHolder;
import bildes.items.BaseItem;
import bildes.items.EmptyFeedItem;
import bildes.items.GalleryFeedItem;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 6: a user's profile, its feed by pages, favourite, tagged-user links. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    StandInServer server;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        main = Launch.signedIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    // Opens the profile that the activity started and waits until it has loaded.
    static ProfileActivity opened(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        return loaded(next);
    }

    static ProfileActivity loaded(Intent intent) throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().visible().get();
        assertTrue(MainLooper.idleUntil(() -> profile.profileLoaded, 30000));
        return profile;
    }

    static ProfileActivity of(int userId) throws Exception {
        return loaded(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("user_id", userId));
    }

    // Every card is one of the user's posts.
    static void assertPostsOf(ProfileActivity profile, int userId, int count) {
        assertEquals(count, profile.adapter.getItemCount());
        for (BaseItem item : profile.adapter.getItems()) {
            assertEquals(userId, ((GalleryFeedItem) item).feedItem.user.id);
        }
    }

    static boolean follows(JSONArray follows, int a, int b) throws Exception {
        for (int i = 0; i < follows.length(); i++) {
            if (follows.getJSONArray(i).getInt(0) == a && follows.getJSONArray(i).getInt(1) == b) return true;
        }
        return false;
    }

    @Test
    public void ownProfileFromSideMenuHeader() throws Exception {
        main.rootView.performClick();
        ProfileActivity profile = opened(main);
        assertEquals("Anna Kalniņa", profile.header.username.getText().toString());
        assertEquals("Rīga", profile.header.profileText.getText().toString());
        assertEquals("5", profile.header.picturesCount.getText().toString());
        assertEquals("2", profile.header.galleriesCount.getText().toString());
        assertPostsOf(profile, 1, 4);
        assertFalse(profile.progressIndicator.isShown());
    }

    @Test
    public void otherProfileFromFeedAvatarAndFavourite() throws Exception {
        assertTrue(MainLooper.idleUntil(() -> main.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildCount() > 0, 30000));
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recycler_view);
        GalleryViewHolder card = null;
        for (int i = 0; card == null; i++) {
            GalleryViewHolder h = (GalleryViewHolder) feed.getChildViewHolder(feed.getChildAt(i));
            if (!h.userImage.getTag(R.id.user_title).equals(1)) card = h;
        }
        int userId = (Integer) card.userImage.getTag(R.id.user_title);
        String title = card.userTitle.getText().toString();
        card.userImage.performClick();
        ProfileActivity profile = opened(main);
        assertEquals(title, profile.header.username.getText().toString());
        assertEquals(userId, ((GalleryFeedItem) profile.adapter.getItems().get(0)).feedItem.user.id);

        // The favourite button follows and unfollows the user on the server.
        View button = profile.header.favoriteButton;
        assertEquals(View.VISIBLE, button.getVisibility());
        boolean was = follows(server.store().getJSONArray("follows"), 1, userId);
        assertEquals(was, profile.isFavorite);
        for (int i = 0; i < 2; i++) {
            button.performClick();
            boolean now = !was;
            assertTrue(MainLooper.idleUntil(() -> profile.isFavorite == now, 10000));
            assertEquals(now, follows(server.store().getJSONArray("follows"), 1, userId));
            assertEquals(profile.getString(now ? R.string.profile_unfavorite : R.string.profile_favorite),
                    profile.header.favoriteButtonText.getText().toString());
            was = now;
        }
    }

    @Test
    public void secondPageOnScrollUntilTheLast() throws Exception {
        ProfileActivity profile = of(2);
        assertPostsOf(profile, 2, 10);
        assertFalse(profile.lastPageLoaded);
        RecyclerView list = (RecyclerView) profile.findViewById(R.id.recycler_view);
        list.scrollBy(0, 100000);
        assertEquals(2, profile.galleryRequest.pg);
        assertTrue(MainLooper.idleUntil(() -> profile.lastPageLoaded, 10000));
        // Jānis has 10 posts: the second page is empty and is the last; the first page stays.
        assertPostsOf(profile, 2, 10);
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        assertEquals(2, profile.galleryRequest.pg);
    }

    @Test
    public void taggedUserLinkOpensProfileOfUserWithoutPosts() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bildes://zentabex.lv/?user=6"));
        link.setComponent(link.resolveActivity(main.getPackageManager()));
        ProfileActivity profile = loaded(link);
        assertEquals("Oskars Krūmiņš", profile.header.username.getText().toString());
        assertEquals("0", profile.header.picturesCount.getText().toString());
        assertEquals(1, profile.adapter.getItemCount());
        assertTrue(profile.adapter.getItems().get(0) instanceof EmptyFeedItem);
    }

    @Test
    public void removedPostLeavesTheList() throws Exception {
        ProfileActivity profile = of(1);
        long id = profile.adapter.getItems().get(0).itemId;
        profile.sendBroadcast(new Intent("lv.zentabex.bildes.item-removed").putExtra("id", (int) id));
        assertTrue(MainLooper.idleUntil(() -> profile.adapter.getItemCount() == 3, 5000));
        assertEquals(-1, profile.adapter.findPosition(id));
    }

    @Test
    public void failedLoadHidesTheProgress() throws Exception {
        server.stop();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(main, ProfileActivity.class).putExtra("user_id", 2)).setup().visible().get();
        assertTrue(MainLooper.idleUntil(() -> !profile.progressIndicator.isShown(), 10000));
        assertFalse(profile.profileLoaded);
        assertEquals(0, profile.adapter.getItemCount());
        server = StandInServer.start();
    }
}
