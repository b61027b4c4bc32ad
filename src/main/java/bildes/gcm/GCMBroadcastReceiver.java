/*
 * Passes each received push broadcast to GCMIntentService under a wake lock and sets RESULT_OK as
 * the broadcast's result code.
 */
package bildes.gcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context ctx, Intent intent) {
        GCMIntentService.acquireWakeLockAndStart(ctx, intent);
		setResultCode(Activity.RESULT_OK);
	}
}
