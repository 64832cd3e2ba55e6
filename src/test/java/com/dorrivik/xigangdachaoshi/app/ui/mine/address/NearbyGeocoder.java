package com.dorrivik.xigangdachaoshi.app.ui.mine.address;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Android's Geocoder fed with the places near any point, for every instance (the map screen makes a new
 * one at each stop of the camera; Robolectric's own shadow is fed per instance). Like the framework it
 * answers an ArrayList of at most maxResults places (null, as without a geocoder service, when nearby
 * is null), and keeps the point it was asked about and the thread that asked.
 */
@Implements(Geocoder.class)
public class NearbyGeocoder {
    public static List<Address> nearby = new ArrayList<>();
    public static double[] asked;
    public static Thread askedOn;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        asked = new double[] {latitude, longitude};
        askedOn = Thread.currentThread();
        if (nearby == null) return null;
        return new ArrayList<>(nearby.subList(0, Math.min(maxResults, nearby.size())));
    }

    public static Address place(String line, String admin, String locality, String sub, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, line);
        a.setCountryName("柬埔寨");
        a.setAdminArea(admin);
        a.setLocality(locality);
        a.setSubLocality(sub);
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }
}
