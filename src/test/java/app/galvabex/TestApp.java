package app.galvabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import app.galvabex.core.OpenVpnService;
import app.galvabex.update.RegistrationActivity;
import app.galvabex.update.UserPreferences;

/** Starts the app as its host does, for the tests and the launcher. */
public final class TestApp {

    /**
     * UserPreferences keeps one instance for the process: drop it, so that it opens this test's
     * empty preferences.
     */
    public static UserPreferences preferences() throws ReflectiveOperationException {
        Field instance = UserPreferences.class.getDeclaredField("ourInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return UserPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The fragment in the activity's container, once the queued work has run. */
    public static Fragment shown(RegistrationActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static ActivityController<RegistrationActivity> start() {
        return start(Robolectric.buildService(OpenVpnService.class).create().get());
    }

    /**
     * The host's part: Robolectric creates no service on bind, so the service's binder is
     * registered first. Then RegistrationActivity starts through the manifest's launcher intent.
     */
    public static ActivityController<RegistrationActivity> start(OpenVpnService service) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OpenVpnService.class), service.onBind(null));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(RegistrationActivity.class, launch).setup();
    }
}
