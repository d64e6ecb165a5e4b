package app.galvabex.core;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound service that holds the VPN connection state and the activity its dialogs show on. It
 * starts no tunnel: nothing in the app starts a connection.
 */
public class OpenVpnService extends Service {

    public static final int DISCONNECTED = 6;

    public class LocalBinder extends Binder {
        public OpenVpnService getService() {
            return OpenVpnService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    Activity mDialogActivity;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** Always DISCONNECTED: no connection is ever started. */
    public int getConnectionState() {
        return DISCONNECTED;
    }

    /** The activity that shows this service's dialog until stopActiveDialog. */
    public void startActiveDialog(Activity activity) {
        mDialogActivity = activity;
    }

    public void stopActiveDialog() {
        mDialogActivity = null;
    }
}
