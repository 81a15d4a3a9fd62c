/*
 * Stores two on/off display preferences in one private SharedPreferences file shared by the whole
 * app. Setters write with apply(), which saves asynchronously. Getters default to true, so both
 * options count as enabled until they are first set to false.
 */
package net.fenvizo.favorapp.utils;

import android.content.Context;

public class Persistence {

    private static final String PREFERENCE_FILE_NAME = "FAVORAPP";
    /**
     * These short key strings are what is stored on disk; renaming them would make existing saved
     * values unreadable and fall back to the default.
     */
    private static final String PREFERENCE_SHOW_THIRD_PARTY_DISCOVERY = "shw3disc";
    private static final String PREFERENCE_SHOW_THIRD_PARTY_WHALES_GIFT = "shw3whlgft";

    public static void setShowThirdPartyDiscovery(Context context, boolean showThirdPartDiscovery) {
        context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(PREFERENCE_SHOW_THIRD_PARTY_DISCOVERY, showThirdPartDiscovery).apply();
    }

    /**
     * Returns true when the key has never been written.
     */
    public static boolean getShowThirdPartyDiscovery(Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getBoolean(PREFERENCE_SHOW_THIRD_PARTY_DISCOVERY, true);
    }

    public static void setShowThirdPartyWhalesGift(Context context, boolean showThirdPartyWhalesGift) {
        context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE).edit().
                putBoolean(PREFERENCE_SHOW_THIRD_PARTY_WHALES_GIFT, showThirdPartyWhalesGift).apply();
    }

    public static boolean getShowThirdPartyWhalesGift(Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                .getBoolean(PREFERENCE_SHOW_THIRD_PARTY_WHALES_GIFT, true);
    }
}
