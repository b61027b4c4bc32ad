package lv.zentabex.bildes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import bildes.gallery.GalleryViewHolder;
import bildes.items.GalleryFeedItem;
import bildes.items.PopularGalleryItem;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.gallery.GalleryDeleteItem;
import lv.zentabex.gallery.request.FeedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDownloadManager;

import zentabex.utils.FeedFragment;
import zentabex.utils.TabsFragment;

/** Issue 5: the four lists (friends, recommended, popular, people you may know), their cards' actions and rules. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
    /**
     * A new server is started for every test and stopped in tearDown; count and the expected
     * values in the tests read its store directly.
     */
    StandInServer server;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server must be up before Launch.signedIn, because the login it performs waits for
        // the server's answer.
        server = StandInServer.start();
        main = Launch.signedIn();
        // The lists' progress indicators spin for ever: frames run only as Start.waitFor moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The list on tab i of the tabs now shown, once its first page is on the screen. */
    FeedFragment tab(int i) throws Exception {
        // A condition that never holds turns the wait into a plain 200 ms pause, which gives the
        // tabs frames to settle before a page is chosen.
        Start.waitFor(() -> false, 200);
        TabsFragment tabs = (TabsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        tabs.pager.setCurrentItem(i);
        // The pager's adapter is asked for page i, so the fragment returned is the one for the
        // page just selected and its adapter can be inspected.
        FeedFragment feed = (FeedFragment) tabs.pager.getAdapter().instantiateItem(tabs.pager, i);
        // Both conditions are needed: the adapter may hold items before layout has attached any
        // child, and the tests then read getChildAt(0).
        assertTrue(Start.waitFor(() -> feed.adapter.getItemCount() > 0 && list(feed).getChildCount() > 0, 10000));
        return feed;
    }

    static RecyclerView list(FeedFragment feed) {
        return (RecyclerView) feed.getView().findViewById(R.id.recycler_view);
    }

    /** The card of the item with this id, scrolled onto the screen. */
    static View card(FeedFragment feed, long id) throws Exception {
        // Precondition: the id is already in the adapter. findViewHolderForItemId only finds
        // attached rows, so the list is scrolled first and then given up to 3 s of frames to bind
        // the holder.
        list(feed).scrollToPosition(feed.adapter.findPosition(id));
        Start.waitFor(() -> list(feed).findViewHolderForItemId(id) != null, 3000);
        return list(feed).findViewHolderForItemId(id).itemView;
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** Scrolls to the end of the list until no further page arrives. */
    static int scrollToEnd(FeedFragment feed) throws Exception {
        // n starts at -1, so the loop always runs at least once. Each pass records the count,
        // scrolls to the last row to ask for the next page, and waits up to 3 s for growth. For
        // example, 30 rows become 36 when a page of 6 arrives; on the next pass nothing arrives,
        // the count stays equal to n, and the loop ends.
        for (int n = -1; n != feed.adapter.getItemCount(); ) {
            int shown = n = feed.adapter.getItemCount();
            list(feed).scrollToPosition(n - 1);
            Start.waitFor(() -> feed.adapter.getItemCount() > shown, 3000);
        }
        return feed.adapter.getItemCount();
    }

    /**
     * Returned as a set, so duplicate items collapse; comparing its size with an expected total
     * therefore reveals repeats.
     */
    static Set<Long> ids(FeedFragment feed) {
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < feed.adapter.getItemCount(); i++) ids.add(feed.adapter.getItemId(i));
        return ids;
    }

    /** How many rows of the store's table match every key/value pair given. */
    int count(String table, Object... pairs) {
        try {
            JSONArray rows = server.store().getJSONArray(table);
            int n = 0;
            for (int i = 0; i < rows.length(); i++) {
                boolean all = true;
                // Both sides are compared as strings through String.valueOf, so an int 6 matches a
                // stored 6. A null expected value gives "null", which matches a missing field,
                // because opt returns null there. With no pairs, every row counts; count("posts",
                // "uid", 6) counts the posts whose uid is 6.
                for (int k = 0; k < pairs.length; k += 2) all &= String.valueOf(pairs[k + 1]).equals(String.valueOf(rows.getJSONObject(i).opt((String) pairs[k])));
                if (all) n++;
            }
            return n;
        } catch (Exception e) {
            // Any JSON failure while reading the store surfaces as a test failure rather than a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    static PopupWindow popup() {
        // Robolectric records popup windows shown by the application; this returns the one shown
        // most recently, such as the menu just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void doubleTap(View v) {
        long t = SystemClock.uptimeMillis();
        // The four events fall at t, t+100, t+200 and t+300 ms, all at (10,10) and sharing down
        // time t. They are dispatched straight to the view, so the gap between the first release
        // and the second press is 100 ms.
        int[] steps = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, steps[i], 10, 10, 0));
    }

    @Test
    public void friendsFeedShowsServerPostsByPagesAndStopsAtTheLast() throws Exception {
        FeedFragment friends = tab(0);
        // The first page holds 30 posts.
        assertEquals(30, friends.adapter.getItemCount());
        ItemResponse post = ((GalleryFeedItem) friends.adapter.getItems().get(0)).feedItem;
        View card = list(friends).getChildAt(0);
        // The author's row is taken at index id - 1, so the seeded users are expected to be stored
        // in id order starting from 1.
        JSONObject user = server.store().getJSONArray("users").getJSONObject(post.user.id - 1);
        assertEquals(user.getString("name") + " " + user.getString("surname"), text(card, R.id.user_title));
        assertFalse(text(card, R.id.post_created).isEmpty());
        assertTrue(Start.waitFor(() -> ((android.widget.ImageView) card.findViewById(R.id.image)).getDrawable() != null, 5000));
        // After scrolling, 36 posts are shown in all, and the page counter stops at 2, so one more
        // page was read and no further request grew the list.
        assertEquals(36, scrollToEnd(friends));
        // The friends list must hold every stored post except those by uid 6, which the
        // people-you-may-know test below follows only later.
        assertEquals(36, count("posts") - count("posts", "uid", 6));
        assertEquals(2, friends.page);
    }

    @Test
    public void recommendedFeedShowsRecommendedPosts() throws Exception {
        FeedFragment recommended = tab(1);
        Set<Long> expected = new HashSet<>();
        JSONArray recs = server.store().getJSONArray("recommends");
        for (int i = 0; i < recs.length(); i++) expected.add(recs.getJSONObject(i).getLong("pid"));
        // Compared as sets, so only which posts appear matters, not their order.
        assertEquals(expected, ids(recommended));
    }

    @Test
    public void popularAlbumsByPagesFromTheMenuAndBack() throws Exception {
        FeedFragment friends = tab(0);
        // Remembered before paging, so the check after returning can show the list starts again at
        // its newest post.
        long newest = friends.adapter.getItemId(0);
        scrollToEnd(friends);
        shadowOf(main).clickMenuItem(R.id.action_actual);
        FeedFragment popular = tab(0);
        // The popular list's first page holds 10 albums, and paging must reach every album in the
        // store.
        assertEquals(10, popular.adapter.getItemCount());
        assertEquals(count("albums"), scrollToEnd(popular));
        main.onBackPressed();
        // The friends list is built again from its first page, not from the last page read.
        assertEquals(30, tab(0).adapter.getItemCount());
        assertEquals(newest, friends.adapter.getItemId(0));
    }

    @Test
    public void popularPagesJoinUpWhenTheRankingChangesBetweenThem() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_actual);
        FeedFragment popular = tab(0);
        JSONArray albums = server.store().getJSONArray("albums"), pictures = server.store().getJSONArray("pictures");
        long left = -1;
        // left ends up as the last album, in store order, that the first page lacks; -1 would
        // remain only if the first page already held every album.
        for (int i = 0; i < albums.length(); i++) if (!ids(popular).contains(albums.getJSONObject(i).getLong("id"))) left = albums.getJSONObject(i).getLong("id");
        // The app's own view report lifts the album left off the first page above all the others.
        List<Integer> lifted = new ArrayList<>();
        int views = 0;
        for (int i = 0; i < pictures.length(); i++) {
            JSONObject p = pictures.getJSONObject(i);
            if (p.getLong("aid") == left) {
                lifted.add(p.getInt("id"));
                // views ends as the count of the album's last picture, which is the picture
                // checked at the wait below; optInt gives 0 when the field is absent.
                views = p.optInt("views");
            }
        }
        // Each of the 15 rounds tracks every picture of the album and sends the report, so the
        // wait expects the last picture's stored views to rise by exactly one per round, that is
        // views + 15.
        for (int flush = 0; flush < 15; flush++) {
            for (int id : lifted) MainActivity.trackPicture(id);
            MainActivity.sendPictureViews();
        }
        int last = lifted.get(lifted.size() - 1), expected = views + 15;
        assertTrue(Start.waitFor(() -> count("pictures", "id", last, "views", expected) == 1, 10000));
        assertEquals(count("albums"), scrollToEnd(popular));
        // Reaching the full album count and having just as many distinct ids shows that no album
        // was repeated or skipped across the page boundary after the ranking changed.
        assertEquals(count("albums"), ids(popular).size());
    }

    @Test
    public void pymkFromSideMenuFollowsAndStopsAtTheLastPage() throws Exception {
        ((NavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.sidemenu_ymk, 0);
        // The people-you-may-know list is the second tab of the tabs this menu entry shows.
        FeedFragment pymk = tab(1);
        View card = list(pymk).getChildAt(0);
        assertEquals("Oskars Krūmiņš", text(card, R.id.profile_title));
        // Following from the card adds a follow row. The store is then expected to hold the pair
        // [1,6]: uid 1, the user these tests act as, with user 6.
        card.findViewById(R.id.add_to_favorites).performClick();
        assertTrue(Start.waitFor(() -> count("follows") == 2, 5000));
        assertTrue(server.store().getJSONArray("follows").toString().contains("[1,6]"));
        // Only two people are offered, so paging ends with the counter still at page 1.
        assertEquals(2, scrollToEnd(pymk));
        assertEquals(1, pymk.page);
    }

    @Test
    public void likeByButtonAndDoubleTapOnBothCardKinds() throws Exception {
        FeedFragment friends = tab(0);
        ItemResponse post = ((GalleryFeedItem) friends.adapter.getItems().get(0)).feedItem;
        // The two card kinds hold their post differently: friends items through feedItem, popular
        // items through post.sayItem.
        likeTwice(list(friends).getChildAt(0), post.likeType, post.likeId);
        shadowOf(main).clickMenuItem(R.id.action_actual);
        FeedFragment popular = tab(0);
        post = ((PopularGalleryItem) popular.adapter.getItems().get(0)).post.sayItem;
        likeTwice(list(popular).getChildAt(0), post.likeType, post.likeId);
    }

    void likeTwice(View card, int type, int id) throws Exception {
        int before = count("likes", "type", type, "id", id);
        for (int i = 0; i < 4; i++) {
            // Worked sequence: the first click likes (before + 1, one own row), the second unlikes
            // (before, none), the first double tap likes again, and the second unlikes.
            // Precondition: uid 1 has not yet liked the post, or the expected counts would be off
            // by one.
            int expected = before + (i % 2 == 0 ? 1 : 0);
            if (i < 2) card.findViewById(R.id.post_like).performClick();
            else doubleTap(card.findViewById(R.id.image));
            // Both the server row and the card's counter must agree before the next step, so every
            // toggle is confirmed before the following one starts.
            assertTrue(Start.waitFor(() -> count("likes", "type", type, "id", id, "uid", 1) == (expected - before)
                    && text(card, R.id.post_likes).equals("" + expected), 5000));
        }
    }

    @Test
    public void recommendOnAPopularCard() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_actual);
        FeedFragment popular = tab(0);
        PopularGalleryItem item = (PopularGalleryItem) popular.adapter.getItems().get(0);
        // Skips items that cannot be recommended or are already recommended. This relies on the
        // first page holding at least one item that qualifies.
        for (int i = 1; !item.post.sayItem.canRecommend || item.post.sayItem.recommended; i++) item = (PopularGalleryItem) popular.adapter.getItems().get(i);
        ItemResponse post = item.post.sayItem;
        // The chosen item may be off screen, so its card is fetched through card, which scrolls to
        // it.
        View card = card(popular, item.itemId);
        // Counted before the click, so the card's counter can be expected to show exactly one
        // more.
        int before = count("recommends", "pid", post.id);
        card.findViewById(R.id.post_recommend).performClick();
        assertTrue(Start.waitFor(() -> count("recommends", "pid", post.id, "uid", 1) == 1
                && text(card, R.id.post_recommends).equals("" + (before + 1)), 5000));
    }

    @Test
    public void likersPopupListsWhoLiked() throws Exception {
        View card = card(tab(0), 5016);
        card.findViewById(R.id.post_likes).performClick();
        ViewGroup rows = (ViewGroup) popup().getContentView().findViewById(R.id.popup_content);
        assertTrue(Start.waitFor(() -> rows.getChildCount() > 0, 5000));
        // Every like row for id 5016 must appear as one popup row, whatever its type or user.
        assertEquals(count("likes", "id", 5016), rows.getChildCount());
        assertEquals("Jānis Bērziņš", text(rows.getChildAt(0), R.id.title));
    }

    @Test
    public void deletingAnOwnPostRemovesItsCardFromEveryList() throws Exception {
        // The recommended tab is loaded first so that its list also exists and holds post 5006
        // when the deletion happens.
        FeedFragment recommended = tab(1), friends = tab(0);
        scrollToEnd(friends);
        card(friends, 5006).findViewById(R.id.post_options).performClick();
        ListView menu = (ListView) popup().getContentView();
        // The post menu's last entry is taken as the delete action.
        menu.performItemClick(null, menu.getAdapter().getCount() - 1, 0);
        // A single deletion must remove the card from both lists, not only from the one it was
        // made in.
        assertTrue(Start.waitFor(() -> !ids(friends).contains(5006L) && !ids(recommended).contains(5006L), 5000));
        assertEquals(0, count("posts", "id", 5006));
    }

    @Test
    public void cardsOpenProfileAndGallery() throws Exception {
        FeedFragment friends = tab(0);
        ItemResponse post = ((GalleryFeedItem) friends.adapter.getItems().get(0)).feedItem;
        View card = list(friends).getChildAt(0);
        card.findViewById(R.id.user_title).performClick();
        // Robolectric queues started activities, so each getNextStartedActivity call takes the
        // next intent, first the profile's and then the gallery's.
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(post.user.id, profile.getIntExtra("user_id", 0));
        card.findViewById(R.id.post_comment).performClick();
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertTrue(gallery.getBooleanExtra("showComments", false));
    }

    /** The ids of the items that the post menu, opened from this card, offers. */
    static List<Integer> openMenu(View card) {
        card.findViewById(R.id.post_options).performClick();
        ListView menu = (ListView) popup().getContentView();
        List<Integer> ids = new ArrayList<>();
        // The popup's adapter entries are MenuItems, so their ids identify what the menu offers
        // regardless of their order.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) ids.add(((MenuItem) menu.getAdapter().getItem(i)).getItemId());
        return ids;
    }

    static String pickSave(View card) {
        List<Integer> offered = openMenu(card);
        ((ListView) popup().getContentView()).performItemClick(null, offered.indexOf(R.id.post_options_save), 0);
        // The save request goes to the system DownloadManager, whose Robolectric shadow keeps
        // every request, so the newest one belongs to this save.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request last = downloads.getRequest(downloads.getRequestCount() - 1);
        return shadowOf(last).getDestination().getLastPathSegment();
    }

    @Test
    public void savedPicturesEachGetANameOfTheirOwn() throws Exception {
        FeedFragment friends = tab(0);
        String first = pickSave(list(friends).getChildAt(0));
        // The 5 ms pause lets the clock move between the two saves, so two names are compared that
        // were produced at different moments.
        Thread.sleep(5);
        String second = pickSave(card(friends, friends.adapter.getItemId(1)));
        assertTrue(first + " " + second, first.endsWith(".jpg") && second.endsWith(".jpg") && !first.equals(second));
    }

    @Test
    public void aGalleryWithNoPicturesLeftShowsNoneAndOffersNoSave() throws Exception {
        FeedFragment friends = tab(0);
        View pictured = list(friends).getChildAt(0);
        // Waits until the first card has shown a picture, so the row later reused for binding
        // starts in a pictured state.
        assertTrue(Start.waitFor(() -> ((ImageView) pictured.findViewById(R.id.image)).getDrawable() != null, 5000));
        // Anna deletes both pictures of her album 102 (post 5016).
        for (int pid : new int[]{1016, 1017}) {
            GalleryDeleteItem delete = new GalleryDeleteItem();
            delete.photoId = pid;
            delete.executeSilently(null);
        }
        // Passing null matches rows that have no deleted value, so the wait ends when no picture
        // of album 102 is left undeleted.
        assertTrue(Start.waitFor(() -> count("pictures", "aid", 102, "deleted", null) == 0, 5000));
        shadowOf(main).clickMenuItem(R.id.action_actual);
        FeedFragment popular = tab(0);
        scrollToEnd(popular);
        // On the popular list the card id is the album id, 102; on the friends list it is the post
        // id, 5016.
        assertFalse(openMenu(card(popular, 102)).contains(R.id.post_options_save));
        main.onBackPressed();
        friends = tab(0);
        scrollToEnd(friends);
        assertFalse(openMenu(card(friends, 5016)).contains(R.id.post_options_save));
        // Bound into a row that showed pictures, the empty gallery leaves none of them on show.
        GalleryFeedItem empty = (GalleryFeedItem) friends.adapter.getItems().get(friends.adapter.findPosition(5016));
        // Row 0 showed a picture earlier; binding the emptied item into it checks that no image
        // height, drawable or second image is left from before.
        GalleryViewHolder row = (GalleryViewHolder) list(friends).getChildViewHolder(list(friends).getChildAt(0));
        empty.bind(row);
        assertEquals(0, row.image.getLayoutParams().height);
        assertNull(row.image.getDrawable());
        assertEquals(View.GONE, row.image2.getVisibility());
    }

    static FeedRequest loader(FeedFragment feed) throws Exception {
        // The fragment's private feedLoader field holds its current feed request; it is read
        // reflectively because the test must watch the request's response and running state.
        Field field = feed.getClass().getDeclaredField("feedLoader");
        field.setAccessible(true);
        return (FeedRequest) field.get(feed);
    }

    @Test
    public void aRefreshWhileTheNextPageLoadsKeepsTheListWhole() throws Exception {
        FeedFragment friends = tab(0);
        // Scrolling to the last of the 30 rows asks for page 2.
        list(friends).scrollToPosition(29);
        assertTrue(Start.waitFor(() -> friends.page == 2, 3000));
        // The second page's reply is in, not yet handed to the list, when the user pulls to refresh.
        FeedRequest second = loader(friends);
        // The request completes off the main thread, so this polls on the wall clock for up to 5 s
        // until its response is set.
        for (long end = System.currentTimeMillis() + 5000; second.response == null && System.currentTimeMillis() < end; ) Thread.sleep(10);
        Thread.sleep(50);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(friends.getView().findViewById(R.id.swipe_refresh_layout))).onRefresh();
        // Runs 100 ms of main-looper work, so the page 2 reply already received has its chance to
        // reach the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The page 2 reply must not be appended once the refresh has begun: the list stays at 30
        // instead of growing to 36.
        assertEquals(30, friends.adapter.getItemCount());
        // The refresh has installed a new loader for page 1; this reference is that request.
        FeedRequest first = loader(friends);
        assertTrue(Start.waitFor(() -> first.response != null && !first.running, 5000));
        assertEquals(30, friends.adapter.getItemCount());
        // After the refreshed first page arrives the count is still 30, and the list still expects
        // further pages.
        assertFalse(friends.endReached);
    }

    @Test
    public void removedItemBroadcastForAnotherPostLeavesListAsItWas() throws Exception {
        FeedFragment friends = tab(0);
        Set<Long> before = ids(friends);
        main.sendBroadcast(new Intent("lv.zentabex.bildes.item-removed").putExtra("id", 4242));
        // A condition that never holds makes this a 500 ms pause for the broadcast to be delivered
        // and handled.
        Start.waitFor(() -> false, 500);
        assertEquals(before, ids(friends));
    }
}
