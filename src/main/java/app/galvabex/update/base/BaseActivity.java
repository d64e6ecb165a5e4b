package app.galvabex.update.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import app.galvabex.R;

/**
 * Base of the app's activities: their screens are fragments shown one at a time in the
 * layout's container.
 */
public class BaseActivity extends FragmentActivity {

    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }
}
