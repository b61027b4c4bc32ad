// Stand-in for Google Analytics' com.google.android.gms.analytics.Tracker, which can't be had here.
// It keeps its two settings and sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
    boolean exceptionReporting;
    boolean autoActivityTracking;

    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void enableAutoActivityTracking(boolean enable) {
        autoActivityTracking = enable;
    }
}
