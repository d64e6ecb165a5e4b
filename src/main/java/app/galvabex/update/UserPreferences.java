/*
 * Stores app settings, account details and one chosen server in a single private SharedPreferences
 * file behind a process-wide singleton. Callers may pass any context; the application context is
 * kept, and the file is opened only once, on the first call. The typed save methods write through
 * an editor with apply and log any failure, while reads go straight to the file with the caller's
 * default. The server helpers flatten a Server into separate keys and rebuild it later.
 */
package app.galvabex.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class UserPreferences {

    public static final String PREF_USER_IS_LOGIN = "pre_user_is_login";
    public static final String PREF_IS_TRIAL = "pre_is_trial";
    public static final String PREF_TRIAL_EXPIRY = "pre_trial_expiry";
    public static final String PREF_TRIAL_DAYS = "pre_trial_days";
    public static final String PREF_USER_NAME = "pre_user_name";
    public static final String PREF_IS_SPLASH = "pre_is_splash";
    public static final String PREF_USER_NAME_FIREBASE = "pre_user_name_firebase";
    public static final String PREF_PASSWORD_FIREBASE = "pre_password_firebase";
    public static final String PREF_USER_PASSWORD = "pre_password";
    public static final String PREF_RESELLER_NUMBER = "pre_reseller_number";
    public static final String PREF_SUPPORT_NUMBER = "pre_support_number";
    public static final String PREF_LAST_CONNECTED_SERVER = "pre_last_connected_server";
    public static final String PREF_CREATED_DATE = "pre_created_date";
    public static final String PREF_EXPIRY_DATE = "pre_expiry_date";
    public static final String PREF_RECONNECT = "pre_reconnect";
    public static final String PREF_DEMO_LOGIN = "pre_demo_login";
    public static final String PREF_IS_DEMO_TAKEN = "pre_is_demo_taken";
    public static final String Expiry_Notification = "expiry_notification";
    public static final String PREF_EXPIRY_DAYS = "pre_expiry_days";
    public static final String PREF_DEVICE_ID = "pre_device_id";
    public static final String SERVER_ID = "server_id";
    public static final String PREF_SERVER_NAME = "pre_server_name";
    public static final String PREF_SERVER_IP = "pre_server_ip";
    public static final String PREF_DAYS = "pre_days";
    public static final String USER_IP = "user_ip";
    public static final String USER_CITY = "user_city";
    public static final String SERVER_NAME = "server_name";
    public static final String SERVER_IP = "server_ip";
    public static final String USER_STATE = "user_state";
    public static final String USER_COUNTRY = "user_country";
    public static final String USER_LAT = "user_lat";
    public static final String USER_LON = "user_lon";
    public static final String PREF_NETWORK_INFO = "pre_network_info";
    public static final String PREF_UPDATE_PENDING = "pre_update_pending";
    public static final String PREF_IS_DATA_LOADED = "pre_is_data_loaded";
    public static final String PREF_IS_AUTO_CONNECT = "pre_is_connected";
    public static final String PREF_SERVER_ICON = "pre_server_icon";
    public static final String PREF_SERVER_POSITION = "pre_server_position";
    public static final String PREF_UUID = "pre_uuid";






    private static final String TAG = UserPreferences.class.getSimpleName();


    /**
     * Name of the preferences file; values saved under any other name are not read here.
     */
    private final String PrefName = "com.DigitalDevelopers.OnionVPN.preference.UserPreferences";
    private SharedPreferences pref = null;
    private static UserPreferences ourInstance = null;
    private static Context mContext = null;

    private UserPreferences() {
        pref = mContext.getSharedPreferences(PrefName, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call creates the instance and opens the file; later calls just replace the
     * kept context. The catch covers a context that throws on getApplicationContext, but the first
     * call still needs a usable context, because the constructor reads mContext.
     */
    public static UserPreferences getInstance(Context context) {

        try {
            mContext = context.getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ourInstance == null) {
            ourInstance = new UserPreferences();
        }
        return ourInstance;
    }

    public void saveInteger(String key, int value) {
        try {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a read right after this call sees the new value.
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
    }

    public int getInteger(String key, int defaultValue) {
        return pref.getInt(key, defaultValue);
    }

    public void saveString(String key, String value) {
        try {
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
    }

    public String getString(String key, String defaultValue) {
        return pref.getString(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        try {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
    }

    public Server getLastConnectedServer() {
        // Reads SERVER_ID together with the SERVER_IP and SERVER_NAME keys, which are separate
        // from the PREF_SERVER_IP and PREF_SERVER_NAME keys that saveServer writes.
        String sid = getString(SERVER_ID, "");
        String serverIp = getString(SERVER_IP, "");
        String serverName = getString(SERVER_NAME, "");
        // Puts an empty id in place of a null one, so the constructor's non-null id parameter
        // always gets a string.
        return new Server((sid == null ? "" : sid), serverIp, serverName);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return pref.getBoolean(key, defaultValue);
    }


    /**
     * In SharedPreferences, putting a null string removes the key, so later reads get the caller's
     * default. The user name and password are cleared along with the server, and the icon and
     * position are set to 0.
     */
    public void removeServer() {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(SERVER_ID, null);
        editor.putString(PREF_SERVER_IP, null);
        editor.putString(PREF_SERVER_NAME, null);
        editor.putString(PREF_USER_PASSWORD, null);
        editor.putString(PREF_USER_NAME, null);
        editor.putInt(PREF_SERVER_ICON, 0);
        editor.putInt(PREF_SERVER_POSITION, 0);
        editor.apply();
    }

    /**
     * Returns null unless a non-empty server id is stored. Example: after saveServer with a server
     * whose FbID is "k1" and Position is 3, this returns FbID "k1", Position 3, Priority 1, and
     * the server is marked selected and active.
     */
    public Server getServer() {
        String sid = getString(SERVER_ID, "");
        String serverIp = getString(PREF_SERVER_IP, "");
        String serverName = getString(PREF_SERVER_NAME, "");
        int serverPosition = getInteger(PREF_SERVER_POSITION, 0);

        if (sid != null && !sid.equals("")) {
            Server server = new Server(serverName, serverIp, true, sid, true, 1);
            server.setPosition(serverPosition);
            return server;
        } else {
            return null;
        }

    }

    /**
     * Stores only FbID, ip, name and position; the flags and priority are not saved, and getServer
     * gives them fixed values. The argument must be non-null, and the result is always true.
     */
    public boolean saveServer(Server s) {

        SharedPreferences.Editor editor = pref.edit();
        editor.putString(SERVER_ID, s.getFbID());
        editor.putString(PREF_SERVER_IP, s.getServerIp());
        editor.putString(PREF_SERVER_NAME, s.getServerNameStr());
        editor.putInt(PREF_SERVER_POSITION, s.getPosition());
        editor.apply();
        return true;
    }


}
