// Stand-in for com.baidu.mapapi.map.MapView (map SDK, not served; the renderer is not rebuilt): a plain
// FrameLayout with a flat background and no tiles. Its BaiduMap's markers are small clickable image views
// (tag: the Marker) that report a tap to the marker click listener, and a shown InfoWindow's view is a
// child too. Children are placed around the map centre by a flat projection (256 dp per 360 degrees at
// zoom 0, doubled per zoom level), a marker's bottom centre and the window's bottom centre (moved by its
// yOffset) at their positions. A tap on the map itself reports the position under it to the map click
// listener (the centre when no touch came first). The lifecycle calls have nothing to release.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private float touchX = Float.NaN;
    private float touchY = Float.NaN;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEAE6DC);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map.mapClickListener != null)
                    map.mapClickListener.onMapClick(Float.isNaN(touchX) ? center() : toLatLng(touchX, touchY));
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        return super.onTouchEvent(event);
    }

    /**
     * Rebuilds the child views from the map's markers and info window.
     */
    void showOverlays() {
        removeAllViews();
        for (final Marker marker : map.markers) {
            ImageView view = new ImageView(getContext());
            if (marker.icon != null)
                view.setImageResource(marker.icon.resourceId);
            view.setTag(marker);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (map.markerClickListener != null)
                        map.markerClickListener.onMarkerClick(marker);
                }
            });
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        if (map.infoWindow != null)
            addView(map.infoWindow.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LatLng position;
            int offset = 0;
            if (child.getTag() instanceof Marker) {
                position = ((Marker) child.getTag()).position;
            } else if (map.infoWindow != null && child == map.infoWindow.view) {
                position = map.infoWindow.position;
                offset = map.infoWindow.yOffset;
            } else {
                continue;
            }
            if (position == null)
                continue;
            int x = (int) Math.round(getWidth() / 2.0 + (position.longitude - center().longitude) * scale());
            int y = (int) Math.round(getHeight() / 2.0 - (position.latitude - center().latitude) * scale()) + offset;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h, x - w / 2 + w, y);
        }
    }

    /**
     * The map centre; before one is set, the first marker's position, else 0,0.
     */
    private LatLng center() {
        if (map.center != null)
            return map.center;
        if (!map.markers.isEmpty() && map.markers.get(0).position != null)
            return map.markers.get(0).position;
        return new LatLng(0, 0);
    }

    // pixels per degree
    private double scale() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.zoom) / 360.0;
    }

    private LatLng toLatLng(float x, float y) {
        return new LatLng(center().latitude - (y - getHeight() / 2.0) / scale(),
                center().longitude + (x - getWidth() / 2.0) / scale());
    }
}
