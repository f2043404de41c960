/*
 * Stand-in for Google Places (com.google.android.libraries.places is not served): remembers that
 * it was initialised; the autocomplete stand-in reads its places from a data file.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }
}
