/*
 * Sets up shared services once when the application process starts: crash reporting with a Twitter
 * login config, the RPC client with its app key and debug output off, a private preferences store,
 * and an analytics tracker.
 */
package lv.zentabex.bildes;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import lv.zentabex.api.RpcClient;

public class App extends Application {

    public static String apiKey = null;
    public SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();

        TwitterAuthConfig authConfig = new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics(), new Twitter(authConfig));
        RpcClient.init(getApplicationContext(), "YOUR_APP_KEY");
        RpcClient.setDebug(false);

        // prefs is an instance field, so other code reaches it through the Application object. The
        // static apiKey starts null and is not assigned here.
        prefs = getSharedPreferences("lv.zentabex.bildes-storage", Context.MODE_PRIVATE);
        AnalyticsTrackers.initialize(getApplicationContext());

        // Get tracker.
        final com.google.android.gms.analytics.Tracker t = AnalyticsTrackers.getInstance().getTracker(Target.APP);

        // Set Tracker configuration.
        t.enableExceptionReporting(true);
        // Uncaught exceptions are reported automatically, but screen views are not, so any screen
        // tracking has to be sent by hand.
        t.enableAutoActivityTracking(false);
    }
}
