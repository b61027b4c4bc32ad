// Stand-in for Play services' com.google.android.gms.common.api.Api, which can't be had here: the
// type of an API added to a GoogleApiClient.
package com.google.android.gms.common.api;

public final class Api {
}
