/*
 * Starts the app through TestApp and prints the shown fragment's class, then its view tree one
 * line per view with its id name and any text. It asserts nothing, so it passes whenever the start
 * does not throw.
 */
package app.galvabex;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.galvabex.update.RegistrationActivity;

/**
 * The start under Robolectric (the README's start command; no test): starts the app and prints
 * what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        RegistrationActivity activity = TestApp.start().get();
        Fragment fragment = TestApp.shown(activity);
        System.out.println("Screen: " + fragment.getClass().getSimpleName());
        print(fragment.getView(), "  ");
    }

    /**
     * Depth-first: each view prints before its children, and each level adds two spaces of indent.
     */
    private static void print(View view, String indent) {
        // Views with NO_ID print no id part, since getResourceEntryName would throw for it.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
