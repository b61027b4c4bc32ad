/*
 * Drives the create-gallery flow through real activities with Robolectric. setUp starts
 * StandInServer, writes three small PNGs of distinct widths and registers Media as the media store
 * provider. formWithTwoPhotos goes from the main screen's FAB through CreateGalleryForm and
 * CreateGalleryPicker, selects two photos and waits until both are uploaded into one album. The
 * tests then either fill in the form, pick a place and friends through Autocomplete, publish and
 * check the server's store through all, or trigger validation errors and discard the draft. opened
 * and back play Android's part in the result round trip.
 */
package lv.zentabex.bildes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 7: create a gallery from the FAB: pick, upload, title, description, place, friends, publish, discard. */
@RunWith(RobolectricTestRunner.class)
public class CreateGalleryTest {
    StandInServer server;

    /** The phone's media store: three images; like Android 11 and later it refuses a LIMIT in the sort order. */
    public static class Media extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates reads the paths setUp writes; it is
         * cleared in setUp so each test sees exactly three.
         */
        static final List<String> files = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String sort) {
            // A query that puts LIMIT in the sort order fails here, so the picker must limit its
            // results some other way.
            if (sort != null && sort.contains("LIMIT")) throw new IllegalArgumentException("Invalid token LIMIT");
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "_data", "datetaken"});
            // Only the external images URI gets rows; other URIs get an empty cursor with the same
            // columns. datetaken falls with the index (9000000, 8000000, 7000000), so file 0 is
            // the newest.
            for (int i = 0; uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && i < files.size(); i++) {
                c.addRow(new Object[]{i + 1, files.get(i), 1000000L * (9 - i)});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Media.files.clear();
        for (int i = 0; i < 3; i++) {
            File f = File.createTempFile("photo", ".png");
            // Widths 64, 65 and 66 make the three images differ.
            ImageIO.write(new BufferedImage(64 + i, 48, BufferedImage.TYPE_INT_RGB), "png", f);
            Media.files.add(f.getPath());
        }
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    static View row(RecyclerView list, int i) {
        // RecyclerView creates child rows only during layout, so the list is measured and laid out
        // at 1080 by 1800 before getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        return list.getChildAt(i);
    }

    /**
     * Depth-first search for a shown TextView whose text is exactly this.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Opens the screen an activity started for a result, as Android would. */
    static <T extends Activity> T opened(Activity from, Class<T> type, Intent[] intent) {
        // Puts the intent in intent[0] so that back can later return the result against the same
        // request.
        intent[0] = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().visible().get();
    }

    static void back(Activity from, Intent intent, Activity to) {
        // Hands the finished activity's result code and intent to the opener's onActivityResult,
        // matched through the original intent.
        shadowOf(from).receiveResult(intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /** From the main screen's FAB: picks the two newest photos and waits until both are uploaded. */
    CreateGalleryForm formWithTwoPhotos() throws Exception {
        MainActivity main = Launch.signedIn();
        main.findViewById(R.id.fab).performClick();
        // The FAB starts the form with a plain startActivity; the form then starts the picker for
        // a result.
        Intent[] in = {shadowOf(main).getNextStartedActivity()};
        CreateGalleryForm form = Robolectric.buildActivity(CreateGalleryForm.class, in[0]).setup().visible().get();
        CreateGalleryPicker picker = opened(form, CreateGalleryPicker.class, in);
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        // The grid holds five rows once loaded; the wait fails after 10 s.
        assertTrue(MainLooper.idleUntil(() -> grid.getAdapter().getItemCount() == 5, 10000));
        row(grid, 2).findViewById(R.id.select_photo).performClick();
        row(grid, 3).findViewById(R.id.select_photo).performClick();
        // A condition that never holds just runs the main looper for 100 ms, so click handling and
        // redraws settle.
        MainLooper.idleUntil(() -> false, 100);
        assertTrue(row(grid, 3).findViewById(R.id.camera_photo_selected).isShown());
        shadowOf(picker).clickMenuItem(R.id.action_create_gallery_ac_done);
        back(form, in[0], picker);
        // UploadStarter uploads one photo after another, so the wait allows 20 s and checks both
        // flags.
        assertTrue(MainLooper.idleUntil(() -> form.mediaItems.size() == 2
                && form.mediaItems.get(0).uploaded && form.mediaItems.get(1).uploaded, 20000));
        return form;
    }

    /** The objects of the server's store of one kind whose key has the value. */
    List<JSONObject> all(String kind, String key, int value) throws Exception {
        JSONArray all = server.store().getJSONArray(kind);
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            // optInt gives 0 for a missing key, so objects without the key match only the value 0.
            if (all.getJSONObject(i).optInt(key) == value) found.add(all.getJSONObject(i));
        }
        return found;
    }

    @Test
    public void pickUploadDescribeAndPublish() throws Exception {
        CreateGalleryForm form = formWithTwoPhotos();
        int aid = form.albumId;
        // Both uploads went into the album the first upload created.
        assertEquals(2, all("pictures", "aid", aid).size());
        form.titleField.input.setText("Rīga");
        form.descriptionField.input.setText("Vecrīga un tirgus");

        // Place: the nearby places of where the phone is, then a search.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(56.9496);
        here.setLongitude(24.1052);
        shadowOf((LocationManager) form.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        form.placeField.performClick();
        Intent[] in = new Intent[1];
        Autocomplete places = opened(form, Autocomplete.class, in);
        RecyclerView list = places.findViewById(R.id.recycler_view);
        assertTrue(MainLooper.idleUntil(() -> list.getAdapter().getItemCount() > 0, 10000));
        assertEquals(4, list.getAdapter().getItemCount());   // the four within 10 km, not Jelgava or Liepāja
        assertTrue(shows(row(list, 0), "Doma laukums"));
        // Typing filters the list down to the one matching place.
        places.searchField.input.setText("tirg");
        assertTrue(MainLooper.idleUntil(() -> list.getAdapter().getItemCount() == 1, 10000));
        row(list, 0).performClick();
        // A row click finishes the Autocomplete; its result is handed back only once it is
        // finishing.
        MainLooper.idleUntil(places::isFinishing, 2000);
        back(form, in[0], places);
        assertEquals("Rīgas Centrāltirgus", form.placeField.getText().toString());

        // Friends: the two closest ones.
        form.userField.performClick();
        Autocomplete friends = opened(form, Autocomplete.class, in);
        RecyclerView users = friends.findViewById(R.id.recycler_view);
        assertTrue(MainLooper.idleUntil(() -> users.getAdapter().getItemCount() >= 2, 10000));
        row(users, 0).performClick();
        row(users, 1).performClick();
        MainLooper.idleUntil(() -> false, 100);
        shadowOf(friends).clickMenuItem(R.id.action_create_gallery_ac_done);
        back(form, in[0], friends);
        assertEquals(2, form.selectedUsers.size());
        // Two selected friends are shown as their titles joined by "and".
        assertEquals(form.selectedUsers.get(0).title + " and " + form.selectedUsers.get(1).title, form.userField.getText().toString());

        shadowOf(form).clickMenuItem(R.id.action_create_gallery_next);
        assertTrue(MainLooper.idleUntil(form::isFinishing, 10000));
        JSONObject album = all("albums", "id", aid).get(0);
        assertEquals("Rīga", album.getString("title"));
        assertEquals("Vecrīga un tirgus", album.getString("description"));
        assertEquals(false, album.getBoolean("draft"));
        List<JSONObject> pictures = all("pictures", "aid", aid);
        assertEquals(2, pictures.size());
        for (JSONObject picture : pictures) {
            // Every picture carries the chosen place's id, and withUsers lists the friends in
            // selection order.
            assertEquals(3, picture.getInt("placeId"));
            assertEquals("[" + form.selectedUsers.get(0).id + "," + form.selectedUsers.get(1).id + "]",
                    picture.getJSONArray("withUsers").toString());
        }
        // In the author's (Anna's) feed: her post of the album.
        assertEquals(1, all("posts", "aid", aid).get(0).getInt("uid"));
    }

    @Test
    public void refusesLongDescriptionAndMissingTitleThenDiscardDeletesDraft() throws Exception {
        CreateGalleryForm form = formWithTwoPhotos();
        int aid = form.albumId;
        // new char[201] is filled with '\0', which replace turns into 201 'a' characters, and that
        // description is refused.
        form.descriptionField.input.setText(new String(new char[201]).replace('\0', 'a'));
        shadowOf(form).clickMenuItem(R.id.action_create_gallery_next);
        MainLooper.idleUntil(() -> false, 100);
        assertTrue(shows(form.getWindow().getDecorView(), form.getString(R.string.error_gallery_description_long)));
        form.descriptionField.input.setText("a");
        shadowOf(form).clickMenuItem(R.id.action_create_gallery_next);
        MainLooper.idleUntil(() -> false, 100);
        // The description now passes and the empty title is reported next; nothing was published,
        // so both pictures remain.
        assertTrue(shows(form.getWindow().getDecorView(), form.getString(R.string.error_album_title)));
        assertEquals(2, all("pictures", "aid", aid).size());

        // Back asks whether to discard the draft; the positive button confirms.
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(MainLooper.idleUntil(() -> form.isFinishing(), 2000));
        assertEquals(0, form.albumId);   // so onDestroy sends no second delete
        // The delete completes asynchronously, so poll until the album and its pictures are gone
        // from the store.
        assertTrue(MainLooper.idleUntil(() -> {
            try { return all("albums", "id", aid).isEmpty() && all("pictures", "aid", aid).isEmpty(); } catch (Exception e) { return false; }
        }, 10000));
    }
}
