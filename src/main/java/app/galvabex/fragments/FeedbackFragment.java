package app.galvabex.fragments;

import android.content.Context;

import app.galvabex.update.UserPreferences;

/**
 * Keeps the count of the app's uses, on which asking for feedback rests.
 */
public class FeedbackFragment {

    public static final String PREF_USE_COUNT = "pre_use_count";

    /**
     * Adds one to the stored use count. ask tells whether the caller wants feedback asked for
     * now; nothing here asks yet.
     */
    public static void recordUse(Context context, boolean ask) {
        UserPreferences cache = UserPreferences.getInstance(context);
        cache.saveInteger(PREF_USE_COUNT, cache.getInteger(PREF_USE_COUNT, 0) + 1);
    }
}
