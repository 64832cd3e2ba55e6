/**
 * Stand-in for play-services-location (fused location): receives location fixes.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
