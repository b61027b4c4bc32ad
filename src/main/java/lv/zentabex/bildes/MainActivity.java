/*
 * Starts the signed-in part of the app, or hands over to LoginActivity when no key is saved.
 * onCreate installs the saved key on RpcClient and App, builds the toolbar, drawer, side menu and
 * profile header from the prefs that login wrote, and shows the feed tabs. A timer created here
 * runs PendingUpdateTask every five seconds until onDestroy. Static helpers collect viewed picture
 * ids in pendingUpdates, and sendPictureViews flushes them. Notification intents are routed
 * through handleIntent, both at creation and in onNewIntent.
 */
package lv.zentabex.bildes;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import bildes.feed.ActualTabsFragment;
import bildes.feed.FeedTabsFragment;
import bildes.gcm.GcmRegistrar;
import lv.zentabex.api.RpcClient;
import lv.zentabex.gallery.GalleryAddView;

/**
 * The launcher. With no saved session it hands over to LoginActivity; otherwise it shows the feed
 * tabs under a toolbar, with the side menu in a drawer and the fab that creates a gallery.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Picture ids seen since the last flush; sendPictureViews sends them with Gallery__AddView.
     */
    static class PendingUpdates {
        /**
         * The synchronized list guards single calls only. trackPicture and sendPictureViews also
         * lock on the list, so that their check-and-add and copy-and-clear steps each run as one
         * step.
         */
        final List<Integer> pictureIds = Collections.synchronizedList(new ArrayList<Integer>());
    }

    /**
     * It is static, so ids gathered on any screen and any thread are shared until the next flush.
     */
    public static final PendingUpdates pendingUpdates = new PendingUpdates();
    /**
     * Set on each successful onCreate; a Handler created there is bound to the main thread's
     * looper.
     */
    public static Handler handler;
    private static final Random random = new Random();

    ActionBarDrawerToggle drawerListener;
    View fab;
    DrawerLayout drawer;
    View rootView;
    TabLayout tabLayout;
    Timer timer;

    public static int dpToPx(int dp, DisplayMetrics metrics) {
        // Rounds to the nearest pixel: 16 dp at density 1.5 gives 24, and at density 2.625 gives
        // 42.
        return Math.round(dp * metrics.density);
    }

    // Both ends are included.
    public static int randomBetween(int min, int max) {
        // max must not be below min, or nextInt gets a bound of zero or less and throws
        // IllegalArgumentException. For example, randomBetween(3, 5) calls nextInt(3), which gives
        // 0 to 2, and returns 3 to 5.
        return min + random.nextInt(max - min + 1);
    }

    public static void trackPicture(int pictureId) {
        synchronized (pendingUpdates.pictureIds) {
            // The check and the add happen under one lock, so two threads cannot both add the same
            // id. Tracking 7 twice leaves a single 7.
            if (!pendingUpdates.pictureIds.contains(pictureId)) {
                pendingUpdates.pictureIds.add(pictureId);
            }
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sends the pending picture views. The login itself stays; sign-out clears the prefs after this.
     */
    public static void sendPictureViews() {
        GalleryAddView request = new GalleryAddView();
        // The copy and the clear happen under one lock, so an id tracked in the meantime goes into
        // either this batch or the next one and is never lost.
        synchronized (pendingUpdates.pictureIds) {
            request.photoIds.addAll(pendingUpdates.pictureIds);
            pendingUpdates.pictureIds.clear();
        }
        // An empty batch sends nothing.
        if (request.photoIds.size() > 0) {
            request.executeSilently(new EmptyCallback());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App app = (App) getApplication();
        String key = app.prefs.getString("apiKey", null);
        // With no key, this returns before any view or field exists. That is why onPostCreate,
        // onBackPressed and onDestroy check their fields for null.
        if (key == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        RpcClient.setApiKey(key);
        App.apiKey = key;
        handler = new Handler();

        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new OpenCreateGalleryListener(this));

        drawer = (DrawerLayout) findViewById(R.id.drawer);
        drawerListener = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerListener.setToolbarNavigationClickListener(new DrawerToggleListener(this));
        drawer.addDrawerListener(new DrawerCallback(this));

        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation);
        navigationView.setNavigationItemSelectedListener(new SideMenuItemListener(this));
        // Header view 0 is the profile header. Tapping it opens the profile, and its texts come
        // from the prefs written at login.
        rootView = navigationView.getHeaderView(0);
        rootView.setOnClickListener(new ProfileOpenListener(this));
        ((TextView) rootView.findViewById(R.id.profile_username)).setText(app.prefs.getString("title", ""));
        ((TextView) rootView.findViewById(R.id.profile_city)).setText(app.prefs.getString("city", ""));
        String image = app.prefs.getString("image_small", "");
        // LoginActivity stores an empty string when the user has no image, so nothing is loaded in
        // that case.
        if (image.length() > 0) {
            Glide.with(this).load(image).into((ImageView) rootView.findViewById(R.id.profile_image));
        }

        // After a recreation, the fragment manager restores the earlier fragment, so the feed tabs
        // are added only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, new FeedTabsFragment()).commit();
        }

        new GcmRegistrar(getApplicationContext());
        timer = new Timer();
        // The first run comes 5000 ms after creation, then one every 5000 ms on the Timer's own
        // thread, until onDestroy cancels it.
        timer.schedule(new PendingUpdateTask(this), 5000, 5000);

        // The intent that launched the activity is handled here; onNewIntent handles intents
        // delivered to an instance that already exists.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    // The notifications GCMIntentService builds.
    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        if ("lv.zentabex.bildes.openAlbum".equals(action)) {
            // A missing id arrives as 0.
            startActivity(new Intent(this, GalleryActivity.class).putExtra("album_id", intent.getIntExtra("album_id", 0)));
        } else if ("lv.zentabex.bildes.openPicture".equals(action)) {
            startActivity(new Intent(this, GalleryActivity.class).putExtra("picture_id", intent.getIntExtra("picture_id", 0)));
        } else if ("lv.zentabex.bildes.openPYMK".equals(action)) {
            showYmk();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerListener != null) {
            drawerListener.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerListener.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the screen when the drawer is closed.
        if (drawer != null && drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    // People you may know: the second tab of the actual tabs.
    public void showYmk() {
        // Popping one earlier entry keeps repeated calls from stacking several copies of this
        // screen on the back stack.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
        ActualTabsFragment fragment = new ActualTabsFragment();
        Bundle args = new Bundle();
        args.putInt("tab", 1);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content, fragment)
                .addToBackStack("FeedTabs")
                .commit();
        drawer.closeDrawer(Gravity.START);
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return drawerListener;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }
}
