/*
 * Robolectric tests of push handling. setUp starts StandInServer and launches the main screen
 * signed in; push simulates a GCM delivery and returns the posted notification; tap opens
 * MainActivity with that notification's intent. Each test checks one message type "t": the server
 * stores the registration key, album and picture messages open GalleryActivity, type 3 selects the
 * second tab, and type 4 links to the store page only while the installed version is older.
 */
package bildes.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import java.time.Duration;

import bildes.feed.ActualTabsFragment;

import lv.zentabex.bildes.GalleryActivity;
import lv.zentabex.bildes.Launch;
import lv.zentabex.bildes.MainActivity;
import lv.zentabex.bildes.MainLooper;
import lv.zentabex.bildes.R;
import lv.zentabex.bildes.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 8: the device's key reaches the server; pushes become notifications that open the right screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    StandInServer server;
    MainActivity main;
    /**
     * Taken from the Robolectric application, so it is usable before any activity starts.
     */
    Context app = RuntimeEnvironment.getApplication();
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        main = Launch.signedIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    // A GCM message as the push service delivers it: the broadcast, then the service it starts.
    Notification push(int id, String... extras) throws Exception {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra("title", "Bildes").putExtra("message", "hello");
        for (int i = 0; i < extras.length; i += 2) {
            message.putExtra(extras[i], extras[i + 1]);
        }
        app.sendBroadcast(message);
        // The receiver runs on the main looper. The service it starts is not run for us, so the
        // next lines build it and call onHandleIntent directly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GCMIntentService.class, started).create().get().onHandleIntent(started);
        // If no notification with this id appears within 3000 ms, n is null;
        // updatePushNotifiesOnlyWhenServerIsNewer relies on that.
        MainLooper.idleUntil(() -> shadowOf(notifications).getNotification(id) != null, 3000);
        Notification n = shadowOf(notifications).getNotification(id);
        // Android 8 and later show a notification only on a channel.
        assertTrue(n == null || notifications.getNotificationChannel(n.getChannelId()) != null);
        return n;
    }

    // Taps the notification: its intent is delivered to the main screen.
    MainActivity tap(Notification n) {
        // getSavedIntent reads the intent wrapped in the PendingIntent without sending it; the
        // activity is then built from it, as a tap would start it.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
    }

    @Test
    public void deviceKeyReachesServer() throws Exception {
        // Anna is user 1; the server keeps each user's key in pushKeys.
        assertTrue(MainLooper.idleUntil(() -> {
            // The key saved under registration_id must equal the server's entry for this user's
            // id. An empty key never matches, and a store read that throws counts as not yet.
            String key = app.getSharedPreferences("zentabex.gcm", 0).getString("registration_id", "");
            try {
                return !key.isEmpty() && key.equals(server.store().getJSONObject("pushKeys").optString("1"));
            } catch (Exception e) {
                return false;
            }
        }, 10000));
    }

    @Test
    public void albumAndPicturePushesOpenGallery() throws Exception {
        // Type 1 carries aid and type 2 carries pid; MainActivity hands each on to GalleryActivity
        // as album_id or picture_id.
        MainActivity opened = tap(push(1, "t", "1", "aid", "101"));
        Intent gallery = shadowOf(opened).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(101, gallery.getIntExtra("album_id", 0));

        opened = tap(push(2, "t", "2", "pid", "1001"));
        gallery = shadowOf(opened).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1001, gallery.getIntExtra("picture_id", 0));
    }

    @Test
    public void peopleYouMayKnowPushOpensThatTab() throws Exception {
        MainActivity opened = tap(push(3, "t", "3"));
        // The tab switch may happen after setup, so wait for position 1 before asserting.
        MainLooper.idleUntil(() -> opened.getTabLayout().getSelectedTabPosition() == 1, 3000);
        assertTrue(opened.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof ActualTabsFragment);
        TabLayout tabs = opened.getTabLayout();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(opened.getString(R.string.sidemenu_ymk), tabs.getTabAt(1).getText());
    }

    @Test
    public void updatePushNotifiesOnlyWhenServerIsNewer() throws Exception {
        // The app is versionCode 1, the server's version is 25.
        Intent store = shadowOf(push(4, "t", "4").contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=lv.zentabex.bildes", store.getDataString());

        // Cancelling the first notification ensures getNotification(4) cannot find it again.
        notifications.cancelAll();
        // Raising the installed versionCode to the server's 25 makes the versions equal, so the
        // same type-4 push must post nothing and push returns null after its wait.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 25;
        assertNull(push(4, "t", "4"));
    }
}
