// Stand-in for Play services' com.google.android.gms.gcm.GoogleCloudMessaging, which can't be had
// here. register hands out a registration id made on the phone, the same one for the whole run.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private static final String REGISTRATION_ID = "standin-" + UUID.randomUUID();

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    public String register(String... senderIds) throws IOException {
        return REGISTRATION_ID;
    }
}
