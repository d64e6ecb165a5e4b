/*
 * Builds the logged-in screen once the view exists: it sets the disconnected status, wires
 * Settings to swap in FragmentSettings through the host BaseActivity, and binds the left menu,
 * whose reconnect checkbox reads and writes PREF_RECONNECT. Logout drops the stored server, clears
 * the login flag and returns to ConnectingFragment. The host activity must be a BaseActivity, or
 * the cast in onViewCreated fails.
 */
package app.galvabex.update;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.galvabex.R;
import app.galvabex.databinding.MenuLeftBinding;
import app.galvabex.fragments.ConnectingFragment;
import app.galvabex.update.base.BaseActivity;

/**
 * The logged-in screen: the connection status, the Settings button and the left menu.
 */
public class ConnectFragment extends Fragment {

    /**
     * Null until onViewCreated finds it; disconnected checks for that.
     */
    TextView tvStatus;

    public static ConnectFragment newInstance() {
        return new ConnectFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connect, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvStatus = view.findViewById(R.id.tvStatus);
        // Runs only after tvStatus is found, so the screen opens in the disconnected state.
        disconnected();
        final BaseActivity activity = (BaseActivity) getActivity();
        final UserPreferences cache = UserPreferences.getInstance(activity);

        view.findViewById(R.id.btnSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.replaceFragment(new FragmentSettings());
            }
        });

        MenuLeftBinding menu = MenuLeftBinding.bind(view.findViewById(R.id.menuLeft));
        // The stored value is set before the listener is attached, so restoring it does not write
        // it back.
        menu.cbReconnect.setChecked(cache.getBoolean(UserPreferences.PREF_RECONNECT, false));
        menu.cbReconnect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cache.saveBoolean(UserPreferences.PREF_RECONNECT, isChecked);
            }
        });
        menu.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removeServer also clears the stored user name and password, so the next start
                // shows the PIN screen empty.
                cache.removeServer();
                cache.saveBoolean(UserPreferences.PREF_USER_IS_LOGIN, false);
                activity.replaceFragment(ConnectingFragment.newInstance());
            }
        });
        try {
            // If the package cannot be found, the error is only logged and the text stays as the
            // layout left it.
            menu.tvAppVersion.setText(activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the disconnected state; before the view exists there is nothing to show, and
     * onViewCreated shows it then.
     */
    public void disconnected() {
        if (tvStatus != null) {
            tvStatus.setText(R.string.disconnected);
        }
    }
}
