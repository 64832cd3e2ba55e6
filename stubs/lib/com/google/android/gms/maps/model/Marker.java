/**
 * Stand-in for Google Maps (not served for the support library): a marker on a GoogleMap.
 * showInfoWindow asks the map's InfoWindowAdapter for the window's view.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    /** What a marker needs from its map. */
    public interface Host {
        void showInfoWindow(Marker marker);
    }

    private final Host host;
    private final MarkerOptions options;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
