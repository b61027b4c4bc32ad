// Stand-in for Fabric's io.fabric.sdk.android.Kit, which can't be had here: the type of the kits
// App passes to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
