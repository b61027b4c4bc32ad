// Stand-in for Fabric's io.fabric.sdk.android.Fabric, which can't be had here (its vendor repository
// is gone). It only takes the kits App hands it and does nothing with them.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
