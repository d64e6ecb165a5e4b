/*
 * Groups static helpers for toasts, the soft keyboard, underlined text, network checks, one shared
 * progress dialog and day counts between dates. The progress helpers share the static pDialog:
 * showProgressDialog cancels any dialog still showing before it creates a new one, setMessage
 * edits whichever dialog is held, and cancelProgressDialog closes it if it is visible. Both
 * day-count methods drop the time of day by rebuilding calendars from year, month and date in the
 * default time zone before taking the difference.
 */
package app.galvabex.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

public class Util {

    /**
     * Holds the dialog last created by showProgressDialog; the reference stays after a cancel, so
     * setMessage still reaches that dialog.
     */
    public static ProgressDialog pDialog;

    public static void showToastMsg(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Hiding needs a window token, which comes from the focused view; with nothing
            // focused, the call does nothing.
            if (activity.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts calendar days from today to the expiry instant, and the count turns negative once
     * that instant has passed. Example: now 10 March 23:00 and expiry 11 March 01:00 give 1,
     * though only two hours remain. A null argument fails when it is unboxed.
     */
    public static int getRemainingDays(Long expiryMillis) {

        java.util.Date today = java.util.Calendar.getInstance().getTime();
        java.util.Date expiryDate = new java.util.Date(expiryMillis);


        Calendar c = Calendar.getInstance();
        c.setTime(today);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(expiryDate);

        int year2 = c2.get(Calendar.YEAR);
        int month2 = c2.get(Calendar.MONTH);
        int day2 = c2.get(Calendar.DATE);

        Calendar calendar_one = Calendar.getInstance();
        Calendar calendar_two = Calendar.getInstance();
        calendar_one.clear();
        calendar_one.set(year, month, day);
        calendar_two.clear();
        calendar_two.set(year2, month2, day2);
        long remainingDiff = calendar_two.getTimeInMillis() - calendar_one.getTimeInMillis();
        // Rounded to whole days: across a daylight-saving switch the midnight gap is 23 or 25
        // hours, so one spring-forward day gives 23/24, which rounds to 1.
        return Math.round(remainingDiff / (24 * 60 * 60 * 1000f));

    }

    public static void showSoftKeyboard(Activity activity, EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // showSoftInput is tried only when some view in the activity has focus.
            if (activity.getCurrentFocus() != null)
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void underLineTextView(TextView tv, String text) {
        SpannableString content = new SpannableString(text);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tv.setText(content);
    }

    public static boolean isNullOrEmptyString(String s) {
        return (s == null || s.length() < 1);
    }

    /**
     * Returns true only for an active, connected network. When offline it also shows a toast,
     * while an exception returns false without one.
     */
    public static boolean isNetworkAvailableWithMessage(Context context) {
        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                status = true;
            } else {
                Util.showToastMsg(context, "The Internet connection\nappears to be offline.");
                status = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = false;
        }
        return status;
    }

    public static void showProgressDialog(Context context, String message) {
        // Canceling first means repeated calls do not leave an earlier tracked dialog on screen.
        Util.cancelProgressDialog();
        Util.pDialog = new ProgressDialog(context);
        Util.pDialog.setMessage(message);
        Util.pDialog.setCancelable(false);
        Util.pDialog.show();
    }

    public static void cancelProgressDialog() {
        if (Util.pDialog != null && Util.pDialog.isShowing()) {
            Util.pDialog.cancel();
        }
    }

    public static void setMessage(String message) {
        if (Util.pDialog != null) {
            Util.pDialog.setMessage(message);
        }
    }

    /**
     * Counts days from the created date, or from today when that value is null or empty, to the
     * expiry date; both inputs are millisecond strings. Example: created 1 January at noon and
     * expiry 31 January at 09:00 give 30. A missing or non-numeric expiry throws
     * NumberFormatException before the try.
     */
    public static int getCountOfDays(String createdDateString, String expireDateString) {
        int days = 0;
        Calendar c = Calendar.getInstance(Locale.ENGLISH);

        if (!Util.isNullOrEmptyString(createdDateString)) {
            c.setTimeInMillis(Long.parseLong(createdDateString));
            // Each value is turned into text and later parsed back with the same pattern, so the
            // dates compared below are rebuilt from that text.
            createdDateString = DateFormat.format("dd-MM-yyyy hh:mm:ss", c).toString();
        }
        c.setTimeInMillis(Long.parseLong(expireDateString));
        expireDateString = DateFormat.format("dd-MM-yyyy hh:mm:ss", c).toString();
        try {
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.ENGLISH);
            java.util.Date createdDate = null;
            java.util.Date expireDate = null;
            java.util.Date today = null;
            try {
                expireDate = sdf.parse(expireDateString);
                if (!Util.isNullOrEmptyString(createdDateString)) {
                    createdDate = sdf.parse(createdDateString);
                }
                today = sdf.parse(sdf.format(new java.util.Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar c1 = Calendar.getInstance();
            if (createdDate != null) {
                c1.setTime(createdDate);
            } else {
                c1.setTime(today);
            }

            int year = c1.get(Calendar.YEAR);
            int month = c1.get(Calendar.MONTH);
            int day = c1.get(Calendar.DATE);

            Calendar c2 = Calendar.getInstance();
            c2.setTime(expireDate);

            int year2 = c2.get(Calendar.YEAR);
            int month2 = c2.get(Calendar.MONTH);
            int day2 = c2.get(Calendar.DATE);

            Calendar calendar_one = Calendar.getInstance();
            Calendar calendar_two = Calendar.getInstance();
            calendar_one.clear();
            calendar_one.set(year, month, day);
            calendar_two.clear();
            calendar_two.set(year2, month2, day2);

            long packageDiff = calendar_two.getTimeInMillis() - calendar_one.getTimeInMillis();

            return Math.round(packageDiff / (24 * 60 * 60 * 1000f));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }


    /**
     * Ignores the context and always returns the same fixed text.
     */
    public static String loadingMessage(Context context) {
        return "Please Wait...";
    }

}
