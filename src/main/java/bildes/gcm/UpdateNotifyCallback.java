/*
 * Completes the update push for GCMIntentService: when HasUpdateRequest reports an update, it
 * points the builder prepared there at the app's store page and posts it. With no update, nothing
 * is shown.
 */
package bildes.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery.request.HasUpdateRequest;

class UpdateNotifyCallback implements CompletionCallback {
    final GCMIntentService service;
    final HasUpdateRequest request;
    final Context context;
    final NotificationCompat.Builder notificationBuilder;

    UpdateNotifyCallback(GCMIntentService service, HasUpdateRequest request, Context context,
                         NotificationCompat.Builder notificationBuilder) {
        this.service = service;
        this.request = request;
        this.context = context;
        this.notificationBuilder = notificationBuilder;
    }

    @Override
    public void onComplete() {
        // The request here is the one GCMIntentService started with the installed versionCode.
        if (request.getResponse().hasUpdate) {
            // ACTION_VIEW on the store page's address, so tapping opens whatever app handles that
            // link.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=lv.zentabex.bildes"));
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder.setContentIntent(pendingIntent);

            // Id 4 is the update type's number in GCMIntentService, so a newer update notice
            // replaces the earlier one.
            notificationManager.notify(4, notificationBuilder.build());
        }
    }
}
