/*
 * Checks which first screen the launch intent leads to, given the stored login and update flags,
 * and that a start counts as one use. setUp gives each test empty preferences, so flags a test
 * saves apply only to the start after them.
 */
package app.galvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.galvabex.fragments.ConnectingFragment;
import app.galvabex.fragments.FeedbackFragment;
import app.galvabex.update.ConnectFragment;
import app.galvabex.update.RegistrationActivity;
import app.galvabex.update.UserPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private UserPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Reset before each test, since UserPreferences otherwise keeps the instance opened by an
        // earlier test.
        prefs = TestApp.preferences();
    }

    @Test
    public void startsOnThePinScreenAndRecordsTheUse() {
        RegistrationActivity activity = TestApp.start().get();
        Fragment fragment = TestApp.shown(activity);
        assertTrue(fragment instanceof ConnectingFragment);
        View view = fragment.getView();
        // isShown needs the view and every ancestor visible, so a hidden container also fails.
        for (int id : new int[]{R.id.btnConnectDisconnect, R.id.editPassword, R.id.rbAutoConnect, R.id.ibPassword}) {
            assertTrue(view.findViewById(id).isShown());
        }
        // Preferences start empty, so one start gives a count of exactly 1.
        assertEquals(1, prefs.getInteger(FeedbackFragment.PREF_USE_COUNT, 0));
    }

    @Test
    public void aLoggedInUserStartsOnTheLoggedInScreen() {
        prefs.saveBoolean(UserPreferences.PREF_USER_IS_LOGIN, true);
        assertTrue(TestApp.shown(TestApp.start().get()) instanceof ConnectFragment);
    }

    @Test
    public void anUpdatePendingFinishesTheActivityOnResume() {
        prefs.saveBoolean(UserPreferences.PREF_UPDATE_PENDING, true);
        // setup has already run onResume, so the activity must be finishing by the time start
        // returns.
        assertTrue(TestApp.start().get().isFinishing());
    }
}
