package lv.zentabex.bildes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import bildes.gallery.CommentViewHolder;
import bildes.gallery.GalleryViewHolder;
import bildes.gallery.PictureHolder;
import bildes.gallery.AlbumHeaderViewHolder;
import bildes.items.AlbumItem;
import bildes.items.BaseItem;
import bildes.items.PictureDescriptionItem;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zentabex.utils.PhotoAdapter;

/** Issue 10: the gallery view (an album or a picture, its pictures, likes) and the comments. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * Replaced for every test and stopped in tearDown, so each test reads its own store.
     */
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

    // Taps a view once, or twice in a row, as a finger does.
    static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            // Each tap is a press and a release 10 ms apart. The 60 ms of looper time between taps
            // keeps two taps close together, so they count as a double tap.
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        }
        // The final second of looper time lets pending tap handling and posted work finish before
        // the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    // The row of an item, scrolled into view.
    static RecyclerView.ViewHolder holder(RecyclerView list, long id) throws Exception {
        // Header rows use id -1, so holder(list, -1) reaches the album header.
        list.scrollToPosition(((PhotoAdapter) list.getAdapter()).findPosition(id));
        assertTrue(Start.waitFor(() -> list.findViewHolderForItemId(id) != null, 5000));
        return list.findViewHolderForItemId(id);
    }

    // Picks an entry of the menu that a comment's options button opens.
    static void menu(View options, int entry) throws Exception {
        options.performClick();
        // The PopupMenu is taken from the click listener's own menu field. The entry must be
        // visible before it is invoked, so a hidden action fails the test instead of running.
        Object opener = shadowOf(options).getOnClickListener();
        Field field = opener.getClass().getDeclaredField("menu");
        field.setAccessible(true);
        PopupMenu popup = (PopupMenu) field.get(opener);
        assertTrue(popup.getMenu().findItem(entry).isVisible());
        popup.getMenu().performIdentifierAction(entry, 0);
    }

    static List<Long> ids(List<BaseItem> rows) {
        List<Long> ids = new ArrayList<>();
        for (BaseItem row : rows) ids.add(row.itemId);
        return ids;
    }

    // The first record of a kind in the server's store with these field values, or null.
    JSONObject stored(String kind, Object... fields) {
        try {
            JSONArray all = server.store().getJSONArray(kind);
            next:
            for (int i = 0; i < all.length(); i++) {
                for (int k = 0; k < fields.length; k += 2) {
                    // Values are compared as strings, so 1046 matches a stored number 1046. The
                    // labelled continue moves to the next record at the first mismatching field,
                    // and the first full match in store order is returned.
                    if (!String.valueOf(fields[k + 1]).equals(all.getJSONObject(i).optString((String) fields[k]))) continue next;
                }
                return all.getJSONObject(i);
            }
            return null;
        } catch (Exception e) {
            // JSON errors are rethrown unchecked, so callers inside waitFor lambdas need no throws
            // clause.
            throw new RuntimeException(e);
        }
    }

    // Opens the gallery from the friends-feed card of a post: a tap on its picture, or its comment button.
    GalleryActivity open(int postId, boolean comments) throws Exception {
        // The main screen's feed list may not be inflated yet right after login.
        assertTrue(Start.waitFor(() -> main.findViewById(R.id.recycler_view) != null, 10000));
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recycler_view);
        PhotoAdapter cards = (PhotoAdapter) feed.getAdapter();
        // Further pages come as the feed is scrolled to its end.
        assertTrue(Start.waitFor(() -> {
            int at = cards.findPosition(postId);
            feed.scrollToPosition(at >= 0 ? at : cards.getItemCount() - 1);
            return at >= 0;
        }, 20000));
        GalleryViewHolder card = (GalleryViewHolder) holder(feed, postId);
        if (comments) card.postComment.performClick();
        else tap(card.image, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        // Built from the recorded intent so its extras, such as album_id and picture_id, reach the
        // gallery.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, next).setup().visible().get();
        assertTrue(Start.waitFor(() -> gallery.progressIndicator.getVisibility() == View.GONE, 10000));
        return gallery;
    }

    @Test
    public void albumOpensWithItsPictures() throws Exception {
        GalleryActivity gallery = open(5036, false); // Jānis's album "Mežaparks" (105)
        assertEquals(105, gallery.getIntent().getIntExtra("album_id", 0));
        List<BaseItem> rows = gallery.adapter.getItems();
        // The first row is the album header, followed by the album's pictures in order.
        assertTrue(rows.get(0) instanceof AlbumItem);
        assertEquals(Arrays.asList(1046L, 1047L, 1048L), ids(rows.subList(1, rows.size())));
        assertEquals("Mežaparks", gallery.getSupportActionBar().getTitle());
        AlbumHeaderViewHolder header = (AlbumHeaderViewHolder) holder((RecyclerView) gallery.findViewById(R.id.recycler_view), -1);
        assertEquals("Jānis Bērziņš", header.title.getText().toString());
        // The place comes from the feed post (postData).
        assertEquals(stored("places", "id", 4).getString("name"), header.place.getText().toString());
    }

    @Test
    public void singlePictureOpens() throws Exception {
        GalleryActivity gallery = open(5033, false); // Līga's picture 1038
        assertEquals(1038, gallery.getIntent().getIntExtra("picture_id", 0));
        // A single picture opens as a header row (-1) followed by that one picture.
        assertEquals(Arrays.asList(-1L, 1038L), ids(gallery.adapter.getItems()));
        PictureHolder row = (PictureHolder) holder((RecyclerView) gallery.findViewById(R.id.recycler_view), 1038);
        assertEquals("Draugi", row.pictureDescription.getText().toString());
    }

    @Test
    public void likingAPictureChangesItsCount() throws Exception {
        GalleryActivity gallery = open(5036, false);
        RecyclerView list = (RecyclerView) gallery.findViewById(R.id.recycler_view);
        PictureHolder row = (PictureHolder) holder(list, 1046);
        row.likeButton.performClick();
        assertTrue(Start.waitFor(() -> "1".equals(row.likesCount.getText().toString()) && row.likesCount.isShown(), 10000));
        // The store must hold a like on picture 1046 by uid 1, the user these tests act as.
        assertNotNull(stored("likes", "type", 10, "id", 1046, "uid", 1));
        // A double tap on the picture takes the like back.
        tap(row.image, 2);
        // The counter is expected to be hidden once no like remains, and the store must then hold
        // no like on 1046 by anyone.
        assertTrue(Start.waitFor(() -> !row.likesCount.isShown(), 10000));
        assertNull(stored("likes", "type", 10, "id", 1046));
    }

    @Test
    public void commentsShowAddLikeReplyAndDelete() throws Exception {
        GalleryActivity gallery = open(5001, true); // Anna's picture 1001: Jānis's comment, Anna's reply
        // Three rows: the picture's description item followed by the two seeded comments.
        assertTrue(Start.waitFor(() -> gallery.commentsAdapter.getItemCount() == 3, 10000));
        assertTrue(gallery.commentsView.isShown());
        // Back closes them; the picture's comment button opens them again.
        gallery.onBackPressed();
        assertFalse(gallery.commentsView.isShown());
        ((PictureHolder) holder((RecyclerView) gallery.findViewById(R.id.recycler_view), 1001)).commentButton.performClick();
        assertTrue(Start.waitFor(() -> gallery.commentsView.isShown(), 10000));
        assertTrue(Start.waitFor(() -> gallery.commentsAdapter.getItemCount() == 3, 10000));
        assertEquals(Arrays.asList(-1L, 9001L, 9002L), ids(gallery.commentsAdapter.getItems()));
        assertEquals("1/3", ((PictureDescriptionItem) gallery.commentsAdapter.getItems().get(0)).position);
        RecyclerView comments = (RecyclerView) gallery.findViewById(R.id.comments_list);
        assertEquals("Skaisti!", ((CommentViewHolder) holder(comments, 9001)).commentText.getText().toString());

        // A new comment appears and is on the server.
        gallery.commentInput.setText("Labi!");
        gallery.findViewById(R.id.comment_send).performClick();
        assertTrue(Start.waitFor(() -> gallery.commentsAdapter.getItemCount() == 4, 10000));
        JSONObject added = stored("comments", "text", "Labi!", "id", 1001, "uid", 1);
        assertNotNull(added);
        long cid = added.getLong("cid");
        // The new comment's server cid becomes its item id and is placed last, at index 3.
        assertEquals(cid, gallery.commentsAdapter.getItems().get(3).itemId);

        // A like on Jānis's comment changes its counter, here and on the server.
        ((CommentViewHolder) holder(comments, 9001)).thumbUp.performClick();
        assertTrue(Start.waitFor(() -> stored("comments", "cid", 9001).optJSONArray("likes").length() == 1, 10000));
        // The holder is looked up again on each poll, because scrolling and rebinding can replace
        // it; a failed lookup counts as not yet.
        assertTrue(Start.waitFor(() -> {
            try {
                return "1".equals(((CommentViewHolder) holder(comments, 9001)).thumbUp.getText().toString());
            } catch (Exception e) {
                return false;
            }
        }, 10000));

        // A reply (the comment's menu) goes into its thread, after the thread's last reply.
        menu(((CommentViewHolder) holder(comments, 9001)).options, R.id.action_reply);
        // Choosing reply sets replyTo to the comment's id, so the next send goes to that thread.
        assertTrue(Start.waitFor(() -> gallery.replyTo == 9001, 10000));
        gallery.commentInput.setText("Jā!");
        gallery.findViewById(R.id.comment_send).performClick();
        assertTrue(Start.waitFor(() -> gallery.commentsAdapter.getItemCount() == 5, 10000));
        JSONObject reply = stored("comments", "text", "Jā!", "parent", 9001);
        // Order trace: the reply lands after 9002, the thread's last reply, and before cid, which
        // had been added at the end earlier.
        assertEquals(Arrays.asList(-1L, 9001L, 9002L, reply.getLong("cid"), cid), ids(gallery.commentsAdapter.getItems()));

        // Deleting the own comment (its menu) removes it.
        menu(((CommentViewHolder) holder(comments, cid)).options, R.id.action_delete);
        assertTrue(Start.waitFor(() -> gallery.commentsAdapter.getItemCount() == 4, 10000));
        // Deleting takes the list back to 4 rows and removes the record from the store.
        assertNull(stored("comments", "cid", cid));
    }
}
