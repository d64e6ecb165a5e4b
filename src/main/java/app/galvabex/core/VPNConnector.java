/*
 * Binds OpenVpnService as soon as it is constructed and keeps the service from onServiceConnected
 * until a disconnect or unbind, handing it to the subclass's onUpdate on each connection.
 * stopActiveDialog reaches the service only for activity owners while connected; the binding lasts
 * until unbind is called on the same context.
 */
package app.galvabex.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds OpenVpnService for its owner and hands the service to onUpdate once connected.
 */
public abstract class VPNConnector {

    private final Context mContext;
    private final boolean mIsActivity;
    private OpenVpnService mService;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast holds because OpenVpnService.onBind returns its LocalBinder.
            mService = ((OpenVpnService.LocalBinder) binder).getService();
            onUpdate(mService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    /**
     * isActivity: the owner is an activity, on which the service may show its dialog.
     */
    public VPNConnector(Context context, boolean isActivity) {
        mContext = context;
        mIsActivity = isActivity;
        // Binding starts here, so mService stays null until the connection callback runs later on
        // the main thread, and stopActiveDialog does nothing before then.
        context.bindService(new Intent(context, OpenVpnService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    public abstract void onUpdate(OpenVpnService service);

    public void stopActiveDialog() {
        // A non-activity owner never clears the dialog, and without a connected service there is
        // nothing to clear.
        if (mIsActivity && mService != null) {
            mService.stopActiveDialog();
        }
    }

    public void unbind() {
        mContext.unbindService(mConnection);
        // Cleared here because onServiceDisconnected is not called on an explicit unbind.
        mService = null;
    }
}
