// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics, which can't be had here. A kit
// that reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
