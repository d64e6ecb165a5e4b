/*
 * Checks the logged-in screen and its settings. setUp stores a logged-in user with PIN 5555 and
 * reconnect on before starting, so the app opens on ConnectFragment. Reconnect can be switched
 * from the settings toggle and from the left menu checkbox, and each test shows it opening on and
 * being stored off after one tap.
 */
package app.galvabex.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.galvabex.R;
import app.galvabex.TestApp;
import app.galvabex.databinding.MenuLeftBinding;
import app.galvabex.fragments.ConnectingFragment;

@RunWith(RobolectricTestRunner.class)
public class LoggedInTest {

    private UserPreferences prefs;
    private RegistrationActivity activity;

    @Before
    public void setUp() throws Exception {
        prefs = TestApp.preferences();
        // The login flag makes the start pick ConnectFragment; the stored password gives logout
        // something to clear.
        prefs.saveBoolean(UserPreferences.PREF_USER_IS_LOGIN, true);
        prefs.saveString(UserPreferences.PREF_USER_PASSWORD, "5555");
        prefs.saveBoolean(UserPreferences.PREF_RECONNECT, true);
        activity = TestApp.start().get();
    }

    private Fragment shown() {
        return TestApp.shown(activity);
    }

    @Test
    public void settingsToggleOpensWithAndStoresReconnect() {
        // Settings replaces the fragment in the container, so shown now returns the settings
        // screen.
        shown().getView().findViewById(R.id.btnSettings).performClick();
        Fragment settings = shown();
        assertTrue(settings instanceof FragmentSettings);
        ImageView toggle = settings.getView().findViewById(R.id.ivReconnect);
        // Reconnect was stored on, so the toggle opens showing toggle_on.
        assertEquals(R.drawable.toggle_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        toggle.performClick();
        assertEquals(R.drawable.toggle_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertFalse(prefs.getBoolean(UserPreferences.PREF_RECONNECT, true));
    }

    @Test
    public void leftMenuStoresReconnectShowsTheVersionAndLogsOut() {
        View view = shown().getView();
        assertEquals(activity.getString(R.string.disconnected),
                ((TextView) view.findViewById(R.id.tvStatus)).getText().toString());
        // A separately inflated menu, never attached to the screen, checks that each binding field
        // is the view with the matching id.
        MenuLeftBinding menu = MenuLeftBinding.inflate(activity.getLayoutInflater());
        View root = menu.getRoot();
        assertSame(root.findViewById(R.id.ibCross), menu.ibCross);
        assertSame(root.findViewById(R.id.cbReconnect), menu.cbReconnect);
        assertSame(root.findViewById(R.id.tvAboutUs), menu.tvAboutUs);
        assertSame(root.findViewById(R.id.btnLogout), menu.btnLogout);
        assertSame(root.findViewById(R.id.tvAppVersion), menu.tvAppVersion);

        // The text comes from the package's versionName, set when the fragment's view was created.
        assertEquals("1.0", ((TextView) view.findViewById(R.id.tvAppVersion)).getText().toString());
        // The checkbox opens checked from the stored true, so one click stores false.
        view.findViewById(R.id.cbReconnect).performClick();
        assertFalse(prefs.getBoolean(UserPreferences.PREF_RECONNECT, true));

        // Logout goes through removeServer, which also drops the stored password checked below.
        view.findViewById(R.id.btnLogout).performClick();
        assertTrue(shown() instanceof ConnectingFragment);
        assertFalse(prefs.getBoolean(UserPreferences.PREF_USER_IS_LOGIN, true));
        assertNull(prefs.getString(UserPreferences.PREF_USER_PASSWORD, null));
    }
}
