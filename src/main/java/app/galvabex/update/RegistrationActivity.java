/*
 * Hosts the registration screen and holds a VPN service connection while the screen is in the
 * foreground. On creation it shows ConnectFragment if the stored login flag is set, and
 * ConnectingFragment otherwise. Each resume creates a fresh VPNConnector whose updates go to
 * updateUI, and each pause stops that connector's dialog and unbinds it, so one binding never
 * outlives the resume that made it.
 */
package app.galvabex.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.galvabex.R;
import app.galvabex.core.OpenVpnService;
import app.galvabex.core.VPNConnector;
import app.galvabex.fragments.ConnectingFragment;
import app.galvabex.fragments.FeedbackFragment;
import app.galvabex.update.base.BaseActivity;

public class RegistrationActivity extends BaseActivity {


    @SuppressWarnings("unused")
    public static final String TAG = RegistrationActivity.class.getSimpleName();

    private VPNConnector mConn;
    private int mConnectionState = OpenVpnService.DISCONNECTED;

    private UserPreferences cache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        cache = UserPreferences.getInstance(getApplicationContext());
        if (UserPreferences.getInstance(this).getBoolean(UserPreferences.PREF_USER_IS_LOGIN, false)) {
            replaceFragment(ConnectFragment.newInstance());
        } else {
            replaceFragment(ConnectingFragment.newInstance());
        }
        FeedbackFragment.recordUse(this, false);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    protected void onResume() {
        // When an update is pending, the parent's back handling runs before super.onResume. The
        // connector below is still created, so onPause always has an mConn to unbind.
        if (UserPreferences.getInstance(RegistrationActivity.this).getBoolean(UserPreferences.PREF_UPDATE_PENDING, false)) {
            super.onBackPressed();
        }
        super.onResume();

        mConn = new VPNConnector(this, true) {
            @Override
            public void onUpdate(OpenVpnService mService) {

                updateUI(mService);

            }
        };

    }

    protected void onPause() {
        mConn.stopActiveDialog();
        mConn.unbind();
        super.onPause();
    }


    /**
     * Starts the activity at once from the given context, whereas getIntent only builds the intent
     * for the caller to launch.
     */
    public static void getInstance(Context ctx) {
        Intent intent = new Intent(ctx, RegistrationActivity.class);
        ctx.startActivity(intent);
    }

    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, RegistrationActivity.class);
    }


    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs on every connector update. It registers this activity again with the service's active
     * dialog and records the latest state, which starts as DISCONNECTED.
     */
    private void updateUI(OpenVpnService mService) {
        int connectionState = mService.getConnectionState();
        mService.startActiveDialog(RegistrationActivity.this);
        if (mConnectionState != connectionState) {
            mConnectionState = connectionState;
        }
    }


}
