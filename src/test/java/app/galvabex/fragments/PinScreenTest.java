/*
 * Drives the PIN screen against a database tree of users keyed by PIN, each with code, isActive
 * and expiryDate. A tap on connect starts a ping on its own thread; its answer on the main looper
 * shows a dialog, and the database read that follows runs when the looper is idled, ending in a
 * toast, or in stored credentials and ConnectFragment. setUp gives every test empty preferences
 * and a freshly started activity.
 */
package app.galvabex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.galvabex.R;
import app.galvabex.TestApp;
import app.galvabex.update.ConnectFragment;
import app.galvabex.update.RegistrationActivity;
import app.galvabex.update.UserPreferences;

@RunWith(RobolectricTestRunner.class)
public class PinScreenTest {

    /**
     * Every user is written under the Users child; addUser fills it before any tap reads it.
     */
    private final DatabaseReference users = FirebaseDatabase.getInstance().getReference().child("Users");
    private UserPreferences prefs;
    private ActivityController<RegistrationActivity> controller;
    private RegistrationActivity activity;

    @Before
    public void setUp() throws Exception {
        prefs = TestApp.preferences();
        controller = TestApp.start();
        activity = controller.get();
    }

    private Fragment shown() {
        return TestApp.shown(activity);
    }

    private void addUser(String pin, String code, boolean active) {
        users.child(pin).child("code").setValue(code);
        // setValue stores at once, so the user exists before the tap's read is queued.
        users.child(pin).child("isActive").setValue(active);
        users.child(pin).child("expiryDate").setValue("31-Dec-2027");
    }

    /** Taps connect; returns once the ping's answer has shown the dialog, before the read. */
    private void tapConnect(String pin) throws InterruptedException {
        // Both are reset so the checks below see only this tap's toast and dialog.
        ShadowToast.reset();
        ShadowDialog.reset();
        View view = shown().getView();
        ((EditText) view.findViewById(R.id.editPassword)).setText(pin);
        view.findViewById(R.id.btnConnectDisconnect).performClick();
        // The ping runs on its own thread, so the tap returns before its answer.
        assertNull(ShadowDialog.getLatestDialog());
        // At most 1000 rounds of 10 ms, about ten seconds, each running one main-looper task so
        // the ping's posted answer can run; the loop stops as soon as a dialog exists.
        for (int i = 0; i < 1000 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private void login(String pin) throws InterruptedException {
        tapConnect(pin);
        // Idling runs the queued database read, whose answer closes the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedLogins() throws InterruptedException {
        // User 1111's code differs from AB followed by its PIN, user 2222 is inactive, and PIN
        // 0000 is not stored at all.
        addUser("1111", "AB9999", true);
        addUser("2222", "AB2222", false);

        login("0000");
        // The missing PIN and the mismatched code give the same toast; only the inactive account
        // gets the deactivated message.
        assertEquals("Invalid Pin", ShadowToast.getTextOfLatestToast());
        login("1111");
        assertEquals("Invalid Pin", ShadowToast.getTextOfLatestToast());
        login("2222");
        assertEquals(activity.getString(R.string.account_deactivated), ShadowToast.getTextOfLatestToast());

        // None of the three attempts leaves the PIN screen or sets the login flag.
        assertTrue(shown() instanceof ConnectingFragment);
        assertFalse(prefs.getBoolean(UserPreferences.PREF_USER_IS_LOGIN, false));
    }

    @Test
    public void anActiveUserLogsIn() throws InterruptedException {
        // A successful login must write this device id back under the user's deviceId.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-3333");
        addUser("3333", "AB3333", true);

        login("3333");

        // A one-element array lets the anonymous listener hand its value back to the test.
        final Object[] deviceId = new Object[1];
        users.child("3333").child("deviceId").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                deviceId[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The single-value read is posted to the main looper, so it runs only on idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("device-3333", deviceId[0]);
        assertEquals("3333", prefs.getString(UserPreferences.PREF_USER_PASSWORD, null));
        assertEquals("3333", prefs.getString(UserPreferences.PREF_USER_NAME, null));
        assertTrue(prefs.getBoolean(UserPreferences.PREF_USER_IS_LOGIN, false));
        assertEquals("31-Dec-2027", prefs.getString(UserPreferences.PREF_EXPIRY_DATE, null));
        assertTrue(shown() instanceof ConnectFragment);
        // ConnectFragment gets the PIN as its "pin" argument.
        assertEquals("3333", shown().getArguments().getString("pin"));
    }

    @Test
    public void leavingBeforeTheAnswerLogsNobodyIn() throws InterruptedException {
        addUser("5555", "AB5555", true);
        tapConnect("5555");
        // The activity is torn down after the dialog shows but before the read runs; the read then
        // must not log anyone in.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean(UserPreferences.PREF_USER_IS_LOGIN, false));
    }

    @Test
    public void showHidePinFlipsTheTextAndIcon() {
        View view = shown().getView();
        EditText pin = view.findViewById(R.id.editPassword);
        ImageButton toggle = view.findViewById(R.id.ibPassword);

        // First tap shows the PIN as plain text with visibility_off; the second masks it again
        // with visibility.
        toggle.performClick();
        assertNull(pin.getTransformationMethod());
        assertEquals(R.drawable.visibility_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertTrue(pin.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.visibility, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void autoConnectAndTheSavedPinComeBack() {
        ((CheckBox) shown().getView().findViewById(R.id.rbAutoConnect)).performClick();
        // The click stores auto-connect at once.
        assertTrue(prefs.getBoolean(UserPreferences.PREF_IS_AUTO_CONNECT, false));
        // Saved directly, as a successful login would store it.
        prefs.saveString(UserPreferences.PREF_USER_PASSWORD, "4444");

        // A second start must read both values back; activity is replaced so shown looks at the
        // new screen.
        activity = TestApp.start().get();
        View view = shown().getView();
        assertTrue(((CheckBox) view.findViewById(R.id.rbAutoConnect)).isChecked());
        assertEquals("4444", ((EditText) view.findViewById(R.id.editPassword)).getText().toString());
    }
}
