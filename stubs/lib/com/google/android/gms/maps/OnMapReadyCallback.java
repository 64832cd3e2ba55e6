/**
 * Stand-in for Google Maps (not served for the support library): receives the map once it is ready.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
