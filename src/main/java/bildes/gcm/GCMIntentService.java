/*
 * Handles push intents on the IntentService worker thread: the receiver takes a static wake lock
 * and starts the service, and onHandleIntent shows a notification for RECEIVE intents and releases
 * the lock in finally. The t extra picks the notification: 1 opens an album, 2 a picture and 3 the
 * pymk screen, each through a PendingIntent to MainActivity. 4 runs HasUpdateRequest and leaves
 * posting to UpdateNotifyCallback, and any other value shows nothing.
 */
package bildes.gcm;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import lv.zentabex.bildes.MainActivity;
import lv.zentabex.bildes.R;
import lv.zentabex.gallery.request.HasUpdateRequest;

public class GCMIntentService extends IntentService{
    public GCMIntentService() {
        // IntentService uses this string to name its worker thread.
        super("YOUR_GCM_SENDER_ID"); // project id
    }

    public GCMIntentService(String name) {
        super(name);
    }

    /**
     * One lock per process, created once and shared by every start; each acquire in
     * acquireWakeLockAndStart pairs with a release in onHandleIntent.
     */
    private static PowerManager.WakeLock wakeLock;
    /**
     * The class object is the monitor guarding creation and release of wakeLock.
     */
    private static final Object wakeLockLock = GCMIntentService.class;

    static void acquireWakeLockAndStart(Context context, Intent intent) {
        synchronized (wakeLockLock) {
            // Created on first use only; the flags turn the screen on when the lock is acquired
            // and keep it on for a while after release.
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE, "my_wakelock");
            }
        }
        // Taken before the service starts, so the device stays awake until onHandleIntent's
        // finally releases it.
        wakeLock.acquire();
        // Points the received intent at this service, keeping its action and extras.
        intent.setClassName(context, GCMIntentService.class.getName());
        context.startService(intent);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        try {
            String action = intent.getAction();
            // Registration intents are accepted and ignored.
            if (action.equals("com.google.android.c2dm.intent.REGISTRATION")) {
            } else if (action.equals("com.google.android.c2dm.intent.RECEIVE")) {
                Context context = getApplicationContext();
                showNotification(context, intent);
            }
        } finally {
            synchronized (wakeLockLock) {
                try {
                    // Any exception from release is swallowed, so the finally block never throws.
                    wakeLock.release();
                } catch (Exception exception) {}
            }
        }
    }

    private void showNotification(Context context, Intent intent) {
        if (intent != null) {
            try {
                // Intent extras that are null throw here; the outer catch prints the error and
                // nothing is shown.
                Log.e("Incomming notification",intent.getExtras().toString());
                // Cleared by each branch that must not post here: update checks and unknown types.
                boolean show = true;

                Intent destinationIntent = new Intent(context, MainActivity.class);
                // For type 4 this builder goes to UpdateNotifyCallback, which adds its own content
                // intent and posts it later.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(R.drawable.ic_logo_system)
                        .setTicker(intent.getStringExtra("title")+" "+intent.getStringExtra("message"))
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentTitle(intent.getStringExtra("title"))
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setContentText(intent.getStringExtra("message"));
                // Android 8 and later show a notification only on a channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                            new NotificationChannel("push", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                    builder.setChannelId("push");
                }
                // A missing or non-numeric t throws NumberFormatException and no notification is
                // shown. The type is also the notification id, so a new push of one type replaces
                // that type's earlier notification.
                int notifyId = Integer.parseInt(intent.getStringExtra("t"));

                switch (notifyId) {
                    case 1: // album
                        destinationIntent.setAction("lv.zentabex.bildes.openAlbum");
                        // aid must parse as an int, or the outer catch drops the whole
                        // notification.
                        destinationIntent.putExtra("album_id", Integer.parseInt(intent.getStringExtra("aid")));
                        break;
                    case 2: // picture
                        destinationIntent.setAction("lv.zentabex.bildes.openPicture");
                        Log.e("D","pic:"+Integer.parseInt(intent.getStringExtra("pid")));
                        destinationIntent.putExtra("picture_id", Integer.parseInt(intent.getStringExtra("pid")));
                        break;
                    case 3: // pymk
                        destinationIntent.setAction("lv.zentabex.bildes.openPYMK");
                        break;
                    case 4: // update
                        try {
                            HasUpdateRequest r = new HasUpdateRequest();
                            // The installed versionCode goes with the request;
                            // UpdateNotifyCallback posts only if the response reports an update.
                            r.version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                            r.execute(context, new UpdateNotifyCallback(this, r, context, builder));
                            // This path never posts here; the callback decides.
                            show = false;
                        }

                        catch (Exception e) {
                            e.printStackTrace();
                            // A failed update request shows no notification at all.
                            show = false;
                        }
                        break;
                    default:
                        // Unknown types, such as 5 or 0, fall here and show nothing.
                        show = false;
                        break;
                }

                if (show) {
                    // If MainActivity is already in the task, the activities above it are closed
                    // and it receives this intent.
                    destinationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 0 with FLAG_UPDATE_CURRENT: two pushes of one type have equal
                    // intents and share a PendingIntent, whose extras are updated to the newest,
                    // which matches the single notification kept per type.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                            destinationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationManager notificationManager = (NotificationManager)
                            context.getSystemService(Context.NOTIFICATION_SERVICE);
                    builder.setContentIntent(pendingIntent);

                    // notifyId doubles as the notification id: types 1, 2 and 3 each hold one
                    // slot.
                    notificationManager.notify(notifyId, builder.build());
                }
            }

            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
