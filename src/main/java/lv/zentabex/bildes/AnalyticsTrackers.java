package lv.zentabex.bildes;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one analytics Tracker per Target. initialize must run before getInstance.
 */
public final class AnalyticsTrackers {

    private static AnalyticsTrackers instance;

    /**
     * Touched only inside the synchronized getTracker.
     */
    private final Map<Target, Tracker> trackers = new HashMap<>();

    /**
     * Repeated calls do nothing after the first one, which creates the instance.
     */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new AnalyticsTrackers();
        }
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return instance;
    }

    /**
     * Synchronized, so two threads asking for the same target get the same Tracker. The first
     * request creates it and later requests reuse it.
     */
    public synchronized Tracker getTracker(Target target) {
        if (!trackers.containsKey(target)) {
            trackers.put(target, new Tracker());
        }
        return trackers.get(target);
    }
}
