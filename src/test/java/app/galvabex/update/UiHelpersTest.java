/*
 * Checks Util's static UI helpers and two ConnectingFragment helpers on a plain activity: the
 * progress dialog Util keeps in pDialog, toasts, the offline check and its message, parsing a
 * day-month-year string, and ImageLoader putting a drawable into an ImageView.
 */
package app.galvabex.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.galvabex.R;
import app.galvabex.fragments.ConnectingFragment;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {

    /**
     * A plain Activity is enough, since the helpers only need a context to show dialogs and
     * toasts.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void progressDialogToastAndOfflineNetwork() {
        Util.showProgressDialog(activity, "Please wait...");
        // Util holds the dialog statically, so setMessage and cancelProgressDialog act on it
        // without being passed it.
        ProgressDialog dialog = Util.pDialog;
        assertTrue(dialog.isShowing());
        Util.setMessage("Almost there");
        assertEquals("Almost there", shadowOf(dialog).getMessage().toString());
        Util.cancelProgressDialog();
        assertFalse(dialog.isShowing());

        Util.showToastMsg(activity, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // No active network means offline; both checks must return false and the first shows the
        // message.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertFalse(Util.isNetworkAvailableWithMessage(activity));
        assertEquals("The Internet connection\nappears to be offline.", ShadowToast.getTextOfLatestToast());
        assertFalse(ConnectingFragment.isNetworkAvailable(activity));
        // The parsed date must equal midnight of that day in the default zone, as
        // GregorianCalendar builds it.
        assertEquals(new GregorianCalendar(2027, Calendar.DECEMBER, 31).getTime(),
                new ConnectingFragment().convertStringToDate("31-Dec-2027"));
    }

    @Test
    public void imageLoaderShowsTheDrawable() throws InterruptedException {
        ImageView image = new ImageView(activity);
        // The fixed 64 by 32 layout size gives the load its target size; the drawable must then
        // come out 64 wide.
        image.setLayoutParams(new ViewGroup.LayoutParams(64, 32));
        ImageLoader.load(R.drawable.toggle_on, image);
        // Glide decodes on a background thread and hands the result to the main looper.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            // Up to 200 rounds of idle and a 10 ms sleep, about two seconds, ending as soon as a
            // drawable is set.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(image.getDrawable());
        assertEquals(64, image.getDrawable().getIntrinsicWidth());
    }
}
