// Stand-in for Play services' com.google.android.gms.common.ConnectionResult, which can't be had
// here. Only the status code Autocomplete compares against.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
