package app.monitor;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Random;

public class InviteCodeGenerator {

    /**
     * I, O, 0 and 1 are left out, so there are 32 characters.
     */
    public static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /**
     * This device's invite code, "XXXX-XX", made once and then kept in the preferences.
     */
    public static String generate(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String code = prefs.getString("INVITE_CODE", null);
        if (code == null) {
            Random random = new Random();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 7; i++) {
                // Index 4 is the dash and the other six come from 32 characters: 32^6 =
                // 1,073,741,824 codes.
                builder.append(i == 4 ? '-' : CHARS.charAt(random.nextInt(CHARS.length())));
            }
            code = builder.toString();
            // commit writes synchronously, so the code is stored before it is returned.
            prefs.edit().putString("INVITE_CODE", code).commit();
        }
        return code;
    }
}
