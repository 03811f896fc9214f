/*
 * Reads and writes one boolean, licence acceptance, under a fixed key; the launcher reads it to
 * choose its first screen.
 */
package flashcards.client.hien.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the licence terms are accepted in the app's shared preferences.
 */
public class CommonUtils {
    private static final String EULA = "eula";

    public static boolean getEula(Context context) {
        // False when nothing was ever stored, so a new install starts on the licence screen.
        return prefs(context).getBoolean(EULA, false);
    }

    public static void setEula(Context context, boolean accepted) {
        // apply writes to disk later but updates the in-memory value at once, so a getEula right
        // after already sees it.
        prefs(context).edit().putBoolean(EULA, accepted).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
