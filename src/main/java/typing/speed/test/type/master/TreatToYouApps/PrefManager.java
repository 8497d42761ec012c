package typing.speed.test.type.master.TreatToYouApps;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads whether the user has paid to remove ads. Nothing in the app sets the flag, so it reads
 * false until a purchase records it.
 */
public class PrefManager {

    /**
     * Tests write KEY_PAID into this preferences file directly, so renaming either constant moves
     * the flag they set.
     */
    public static final String PREF_NAME = "PrefManager";
    public static final String KEY_PAID = "removeAds";

    SharedPreferences sharedPreferences;

    public PrefManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getvalue() {
        // A missing key reads as false, so a fresh install shows ads.
        return sharedPreferences.getBoolean(KEY_PAID, false);
    }
}
