/*
 * Checks that RegistrationActivity, once resumed, is bound to OpenVpnService and set as its dialog
 * activity, and that pausing undoes both. The service is created here and passed to TestApp.start,
 * so the test holds the very instance the activity binds to.
 */
package app.galvabex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import app.galvabex.TestApp;
import app.galvabex.update.RegistrationActivity;

@RunWith(RobolectricTestRunner.class)
public class VpnStateTest {

    @Test
    public void registrationActivityFollowsTheServiceWhileResumed() throws Exception {
        TestApp.preferences();
        OpenVpnService service = Robolectric.buildService(OpenVpnService.class).create().get();
        ActivityController<RegistrationActivity> controller = TestApp.start(service);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // mDialogActivity is package-private, so the test reads it directly from the same package.
        assertSame(controller.get(), service.mDialogActivity);
        assertEquals(1, app.getBoundServiceConnections().size());

        controller.pause();
        assertNull(service.mDialogActivity);
        // Pausing must unbind as well, leaving no connection registered with the application.
        assertEquals(0, app.getBoundServiceConnections().size());
    }
}
