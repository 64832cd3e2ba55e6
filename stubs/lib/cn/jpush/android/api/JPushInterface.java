/**
 * Stand-in for the JPush SDK (not served): the push service is not rebuilt. It hands out a local
 * registration id of a fixed form ("local-" + 16 hex digits, kept in the app's preferences).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";

    public static void init(Context context) {
        if (context != null) {
            getRegistrationID(context);
        }
    }

    /** The registration id: "local-" and 16 hex digits, the same for the app's whole life. */
    public static String getRegistrationID(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = String.format("local-%016x", new SecureRandom().nextLong());
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    /** No push service runs here, so there is nothing to resume. */
    public static void resumePush(Context context) {
    }

}
