/*
 * Names the analytics tracker targets; only one exists, APP.
 */
package lv.zentabex.bildes;

/**
 * The trackers AnalyticsTrackers keeps, one per target.
 */
public enum Target {
    APP
}
