/**
 * Stand-in for Google Maps (not served for the support library): nothing to set up; returns 0
 * (success).
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
