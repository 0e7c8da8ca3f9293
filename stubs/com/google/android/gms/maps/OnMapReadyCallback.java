// Stand-in for the Google Maps API, so the app runs without the map renderer: it keeps what it is given.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
