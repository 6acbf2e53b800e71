/*
 * A broadcast receiver whose onReceive ignores every intent, so receiving a broadcast has no
 * effect.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
