// Stand-in for Play services' com.google.android.gms.location.LocationServices, which can't be had
// here. Its fused provider hands on to the framework's LocationManager.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
