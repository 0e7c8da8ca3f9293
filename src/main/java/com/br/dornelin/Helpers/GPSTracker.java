/*
 * Follows the device position by subscribing to the GPS and network providers and keeping the
 * latest coordinates. It also offers distance, geocoding and a settings prompt. The constructor
 * registers for updates on each enabled provider and starts from the first last-known fix. If any
 * provider was enabled, it also unregisters the previously active tracker and takes its place,
 * under a class-wide lock. onLocationChanged updates the coordinates and, while preferences hold a
 * manifest id above 0, passes each fix to LocalizacaoBL. Latitude and longitude stay 0 until some
 * fix arrives.
 */
package com.br.dornelin.Helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.br.dornelin.Services.BL.LocalizacaoBL;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Device position from the GPS and network providers. Each fix received while a manifest is
 * active is stored as a ManifestoLocalizacao row (sent later by the sync).
 */
public class GPSTracker implements LocationListener {

    /** Minimum time (ms) and distance (m) between two location updates. */
    private static final long MIN_TEMPO_ATUALIZACAO = 1000 * 60;
    /**
     * Passed to requestLocationUpdates together with the minimum time of 1000 * 60 = 60000 ms.
     */
    private static final float MIN_DISTANCIA_ATUALIZACAO = 10;
    /**
     * Upper limit on the number of matches asked of the geocoder.
     */
    private static final int MAX_ENDERECOS = 5;

    /** Only the newest tracker listens, so each fix is stored once and old listeners do not pile up. */
    private static GPSTracker ativo;

    private final Context mContext;
    private LocationManager locationManager;
    /**
     * Stays false when no provider is enabled, in which case this tracker never registers as the
     * active one.
     */
    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.mContext = context;
        try {
            // The LocationManager is taken from the application context.
            locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            // GPS is tried first, so its last known location wins; the network one is used only
            // when GPS has none.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    canGetLocation = true;
                    // Passing the main looper makes callbacks run on the main thread, even when
                    // the tracker is built on a thread that has no looper.
                    locationManager.requestLocationUpdates(provider, MIN_TEMPO_ATUALIZACAO, MIN_DISTANCIA_ATUALIZACAO, this, Looper.getMainLooper());
                    if (location == null) {
                        location = locationManager.getLastKnownLocation(provider);
                    }
                }
            }
            // Only a tracker that actually registered replaces the active one, so a tracker with
            // no enabled provider leaves the older listener running.
            if (canGetLocation) {
                // The class lock keeps two trackers built at the same time from both staying
                // registered.
                synchronized (GPSTracker.class) {
                    if (ativo != null) {
                        ativo.locationManager.removeUpdates(ativo);
                    }
                    ativo = this;
                }
            }
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException ex) {
            Log.e("GPSTracker", "Sem permissão de localização: " + ex.toString());
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Distance in km between two points; 0 when a point has no coordinates. */
    public double getDistance(Double lat1, Double lon1, Double lat2, Double lon2) {
        // With a null input the result is 0, which looks the same as the distance between two
        // equal points.
        if (lat1 == null || lon1 == null || lat2 == null || lon2 == null) {
            return 0;
        }
        float[] resultado = new float[1];
        // distanceBetween writes meters into resultado[0]; dividing by 1000 gives km, so 1500 m
        // becomes 1.5.
        Location.distanceBetween(lat1, lon1, lat2, lon2, resultado);
        return resultado[0] / 1000d;
    }

    /** Geocodes an address; an empty list when nothing is found or the geocoder fails. */
    public List<Address> getLocationFromAddress(Context context, String endereco) {
        final List<Address> enderecos = new ArrayList<>();
        try {
            Geocoder geocoder = new Geocoder(context);
            // From API 33 the geocoder answers through a listener. The latch makes this method
            // wait up to 30 seconds for it, and after a timeout whatever has been collected is
            // returned, possibly nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                final CountDownLatch fim = new CountDownLatch(1);
                geocoder.getFromLocationName(endereco, MAX_ENDERECOS, new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> lista) {
                        enderecos.addAll(lista);
                        fim.countDown();
                    }

                    @Override
                    public void onError(String erro) {
                        // An error also releases the wait, with nothing added, so the caller gets
                        // an empty list.
                        fim.countDown();
                    }
                });
                fim.await(30, TimeUnit.SECONDS);
            } else {
                // The older synchronous call can return null, hence the check before adding.
                List<Address> lista = geocoder.getFromLocationName(endereco, MAX_ENDERECOS);
                if (lista != null) {
                    enderecos.addAll(lista);
                }
            }
        } catch (Exception ex) {
            Log.e("GPSTracker", "Geocoder: " + ex.toString());
        }
        return enderecos;
    }

    public void showSettingsAllert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("Configurações do GPS");
        alertDialog.setMessage("O GPS não está habilitado. Deseja abrir as configurações de localização?");
        alertDialog.setPositiveButton("Configurações", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // NEW_TASK lets startActivity work even when mContext is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Overwritten by each fix, whichever provider sent it.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // Preferences are read again for each fix, so a manifest id of 0 stores nothing, while any
        // id above 0 stores the fix.
        if (new DornelinPreferences(mContext).getId_Manifesto() > 0) {
            LocalizacaoBL.GravarManifestoLocalizacao(mContext.getApplicationContext(), location);
        }
    }
}
