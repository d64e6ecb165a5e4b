/*
 * Signs a user in by PIN. The screen restores the last PIN and the auto-connect choice from
 * UserPreferences. The connect button pings a host on a background thread, then on the main thread
 * reads the Firebase record Users/<PIN> once. If the record's code ends with the PIN and its
 * isActive is true, this device's ANDROID_ID is written to it, the PIN and expiry date are cached,
 * and the host RegistrationActivity switches to a ConnectFragment carrying the PIN. onCreate must
 * run before onCreateView, which reads the cache it sets.
 */
package app.galvabex.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import app.galvabex.R;
import app.galvabex.update.ConnectFragment;
import app.galvabex.update.RegistrationActivity;
import app.galvabex.update.UserPreferences;
import app.galvabex.update.Util;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConnectingFragment extends Fragment {
    /**
     * Static, so the last PIN read from preferences is shared by every instance; onCreateView
     * overwrites it each time the view is built.
     */
    public static String savedPwd;
    private UserPreferences cache;
    Button btnConnect;
    EditText password;
    ImageButton ibPassword;
    CheckBox rbAutoConnect;
    /**
     * showHidePassword flips this first; true then shows the PIN as plain text and false masks it.
     */
    boolean isPassword = false;

    DatabaseReference userRef, rootRef;
    String vpnPin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cache = UserPreferences.getInstance(getActivity());
        // Root of the Firebase database; each lookup builds the Users/<PIN> path from here.
        rootRef = FirebaseDatabase.getInstance().getReference();
    }

    public static ConnectingFragment newInstance() {
        return new ConnectingFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Upper-cases letters as they are typed, so the PIN read on connect and used as a database
        // key is in capitals; password is already set because onCreateView runs before this.
        password.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_testing_pin, container, false);
        btnConnect = view.findViewById(R.id.btnConnectDisconnect);
        password = view.findViewById(R.id.editPassword);
        rbAutoConnect = view.findViewById(R.id.rbAutoConnect);
        ibPassword = view.findViewById(R.id.ibPassword);

        // The defaults give an empty field and an unchecked box when nothing has been saved yet.
        savedPwd = cache.getString("pre_password", "");
        rbAutoConnect.setChecked(cache.getBoolean("pre_is_connected", false));
        password.setText(savedPwd);

        ConnectFragment connectFragment = new ConnectFragment();
        connectFragment.disconnected();

        ibPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHidePassword();
            }
        });

        // The arguments get the PIN shown at this point, which is the one saved in preferences.
        String pin = this.password.getText().toString();
        if (pin != null) {
            Bundle bundle = new Bundle();
            bundle.putString("pin", pin);
            connectFragment.setArguments(bundle);
        }

        btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ping can take seconds, so it runs on its own thread and its answer is
                // handled on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Stays null when the ping succeeds; otherwise it holds the message to
                        // show.
                        String failure = null;
                        try {
                            if (!isConnectedPing("google.com")) {
                                failure = "Check your internet connection";
                            }
                        } catch (InterruptedException | IOException e) {
                            failure = "Unable to get response from server";
                            e.printStackTrace();
                        }
                        // Copied to a final local so the Runnable posted below can read it.
                        final String message = failure;
                        btnConnect.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) {
                                    // The user left the screen while the ping ran.
                                    return;
                                }
                                if (message != null) {
                                    Util.showToastMsg(getActivity(), message);
                                } else {
                                    // The dialog stays up until the database answers; every path
                                    // below cancels it before it returns.
                                    Util.showProgressDialog(getActivity(), "Please wait...");

                                    vpnPin = password.getText().toString();
                                    // A database key can't hold . # $ [ or ], so no user has such a PIN
                                    if (vpnPin.matches(".*[.#$\\[\\]].*")) {
                                        Util.cancelProgressDialog();
                                        Util.showToastMsg(getActivity(), "Invalid Pin");
                                        return;
                                    }
                                    // The PIN is the key under Users, so a PIN matches one record
                                    // at most.
                                    userRef = rootRef.child("Users").child(vpnPin);
                                    ValueEventListener eventListener = new ValueEventListener() {

                                        @SuppressLint("WrongConstant")
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            // Cancelled before the attachment check so the dialog
                                            // closes even when the screen is gone.
                                            Util.cancelProgressDialog();
                                            if (getActivity() == null) {
                                                // The user left the screen before the answer came.
                                                return;
                                            }

                                            if (!dataSnapshot.exists()) {
                                                Util.showToastMsg(getActivity(), "Invalid Pin");
                                                return;
                                            }

                                            // A record without a code child ends here with no
                                            // message.
                                            if (dataSnapshot.child("code").exists()) {

                                                String deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

                                                String code = dataSnapshot.child("code").getValue(String.class);
                                                String days = String.valueOf(dataSnapshot.child("days").getValue());
                                                Boolean active = dataSnapshot.child("isActive").getValue(Boolean.class);
                                                String expiryDate = String.valueOf(dataSnapshot.child("expiryDate").getValue());
                                                String createDate = String.valueOf(dataSnapshot.child("createDate").getValue());

                                                Date date = new Date();

                                                Date fbDate = convertStringToDate(expiryDate);
                                                // The stored code must end with the entered PIN; for
                                                // example, a code ABC1234 passes for PIN 1234 but
                                                // not for PIN 123.
                                                if (code.endsWith(vpnPin)) {
                                                    if (active) {
                                                        // Records this device's ANDROID_ID on the user's
                                                        // record, replacing any earlier value.
                                                        rootRef.child("Users").child(vpnPin).child("deviceId").setValue(deviceId);
                                                        // The typed PIN is cached under both the password
                                                        // and the user-name keys.
                                                        cache.saveString("pre_password", password.getText().toString());
                                                        cache.saveString("pre_user_name", password.getText().toString());
                                                        cache.saveBoolean("pre_user_is_login", true);

                                                        // An expiry stored as the literal text NULL is not
                                                        // cached, so any earlier cached expiry stays.
                                                        if (expiryDate != null && !expiryDate.equals("NULL")) {
                                                            cache.saveString("pre_expiry_date", expiryDate);
                                                        }
                                                        // A fresh ConnectFragment carries the PIN, and the
                                                        // cast means the host activity must be a
                                                        // RegistrationActivity.
                                                        Bundle bundle = new Bundle();
                                                        final ConnectFragment connectFragment = new ConnectFragment();
                                                        bundle.putString("pin", vpnPin);
                                                        connectFragment.setArguments(bundle);
                                                        ((RegistrationActivity) getActivity()).replaceFragment(connectFragment);
                                                    } else {

                                                        Util.showToastMsg(getActivity(), getString(R.string.account_deactivated));
                                                    }
                                                } else {
                                                    Util.showToastMsg(getActivity(), "Invalid Pin");
                                                }

                                            }
                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            // Logs under the tag OpenConnect and closes the
                                            // dialog; it tells the user the server did not answer
                                            // only while the fragment is still attached.
                                            Log.d("OpenConnect", databaseError.getMessage());
                                            Util.cancelProgressDialog();
                                            if (getActivity() != null) {
                                                Util.showToastMsg(getActivity(), "Unable to get response from server");
                                            }
                                        }
                                    };
                                    // Reads the record once and then drops the listener, so later
                                    // changes to the record trigger nothing here.
                                    userRef.addListenerForSingleValueEvent(eventListener);
                                }
                            }
                        });
                    }
                }).start();
            }
        });

        View.OnClickListener rbListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stores the box's state after the click, and onCreateView reads it back the next
                // time it builds the screen.
                if (rbAutoConnect.isChecked()) {
                    cache.saveBoolean("pre_is_connected", true);
                } else {
                    cache.saveBoolean("pre_is_connected", false);
                }
            }
        };

        rbAutoConnect.setOnClickListener(rbListener);

        return view;
    }

    private void showHidePassword() {

        isPassword = !isPassword;
        if (!isPassword) {

            password.setTransformationMethod(new PasswordTransformationMethod());
            ibPassword.setImageResource(R.drawable.visibility);
            // Swapping the transformation method can move the cursor, so it is put back at the end
            // of the text.
            password.setSelection(password.getText().length());

        } else {

            password.setTransformationMethod(null);
            ibPassword.setImageResource(R.drawable.visibility_off);
            password.setSelection(password.getText().length());
        }
    }

    public Date convertStringToDate(String strDate) {

        // Starts as the current time, which is what the caller gets back when parsing fails.
        Date formatedDate = new Date();
        // The pattern is day, abbreviated month name and four-digit year separated by hyphens;
        // month names are matched in the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            formatedDate = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatedDate;
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // False when there is no active network, when it is not connected, or when anything
            // above throws.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // Sends a single ping to the host; true if it answered
    public boolean isConnectedPing(String url) throws InterruptedException, IOException {
        // Runs the system ping with a count of one, so the call blocks until one reply arrives or
        // ping gives up.
        String command = "ping -c 1 " + url;
        Process process = Runtime.getRuntime().exec(command);
        try {
            // Exit code 0 means the host answered, and the finally block ends the process even
            // when waitFor is interrupted.
            return (process.waitFor() == 0);
        } finally {
            process.destroy();
        }
    }
}
