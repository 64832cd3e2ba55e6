/**
 * Stand-in for Google Maps (play-services-maps on the support library is not served): a map that
 * draws no tiles. It keeps the camera position, markers, listeners and switches; moveCamera moves
 * the camera at once and then reports the camera idle (posted on the main thread), as a finished
 * move does. A shown info window is put
 * in the middle of the map's view.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private OnCameraIdleListener cameraIdleListener;
    private InfoWindowAdapter infoWindowAdapter;
    private boolean myLocationEnabled;
    private FrameLayout container;
    private View infoWindow;

    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void showInfoWindow(Marker marker) {
            showWindow(marker);
        }
    };

    public GoogleMap() {
    }

    /** The view the map draws in (the fragment's view), or null. */
    void setContainer(FrameLayout container) {
        removeWindow();
        this.container = container;
    }

    public void moveCamera(CameraUpdate update) {
        float zoom = update.zoom == null ? cameraPosition.zoom : update.zoom;
        LatLng target = update.target == null ? cameraPosition.target : update.target;
        cameraPosition = new CameraPosition(target, zoom);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fireCameraIdle();
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /** Test hook: tells the listener the camera came to rest. */
    private void fireCameraIdle() {
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markerHost, options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The info window on show, or null. */
    public View getInfoWindowView() {
        return infoWindow;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    private void showWindow(Marker marker) {
        removeWindow();
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null && container != null) {
            TextView title = new TextView(container.getContext());
            title.setText(marker.getTitle());
            view = title;
        }
        infoWindow = view;
        if (view != null && container != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    private void removeWindow() {
        if (infoWindow != null && container != null && infoWindow.getParent() == container) {
            container.removeView(infoWindow);
        }
        infoWindow = null;
    }
}
