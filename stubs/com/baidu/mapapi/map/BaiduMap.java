// Stand-in for com.baidu.mapapi.map.BaiduMap (map SDK, not served; the renderer is not rebuilt): the
// state of one MapView: centre and zoom, the markers added, the info window shown and the click
// listeners. MapView shows the markers and the info window as child views.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView mapView;
    LatLng center;
    float zoom = 12;
    final List<Marker> markers = new ArrayList<>();
    InfoWindow infoWindow;
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Removes every marker and the info window.
     */
    public void clear() {
        markers.clear();
        infoWindow = null;
        mapView.showOverlays();
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
        if (!Float.isNaN(update.zoom))
            zoom = update.zoom;
        mapView.requestLayout();
    }

    /**
     * Adds a marker for every MarkerOptions in the list.
     */
    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions option : options) {
            if (option instanceof MarkerOptions)
                markers.add(new Marker((MarkerOptions) option));
        }
        mapView.showOverlays();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /**
     * Shows the window's view over the map, in place of the one shown before.
     */
    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        mapView.showOverlays();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        mapView.showOverlays();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }
}
