// Stand-in for the Google Maps API, so the app runs without the map renderer: it keeps what it is given.
// The fragment's view is a plain FrameLayout; getMapAsync calls back on the main looper once that view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new FrameLayout(inflater.getContext());
        for (OnMapReadyCallback callback : pending)
            deliver(callback);
        pending.clear();
        return mapView;
    }

    /**
     * Any thread is accepted; the Maps API throws IllegalStateException off the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView != null)
            deliver(callback);
        else
            pending.add(callback);
    }

    private void deliver(final OnMapReadyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
