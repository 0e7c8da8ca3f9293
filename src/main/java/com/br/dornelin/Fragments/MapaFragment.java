/*
 * Shows the stored manifest's delivery items on a Google map. onCreateView reuses or inflates a
 * static root view and loads the manifest whose id the Delivery activity holds in _appPrefs,
 * together with its item list. onViewCreated asks the nested map fragment for its map, and
 * onMapReady then marks each geocoded item and the device location, joins the item points with a
 * red line and fits the camera to all markers. onResume and onCreateOptionsMenu set the action bar
 * and the menu from the same stored values.
 */
package com.br.dornelin.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.Manifesto;
import com.br.dornelin.Entities.ManifestoItem;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.GPSTracker;
import com.br.dornelin.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class MapaFragment extends Fragment implements OnMapReadyCallback {

    private Fragment map;
    /**
     * Static, so the inflated layout and its nested map fragment outlive this instance and are
     * handed back by later instances.
     */
    private static View mView;
    private LatLngBounds bounds;
    /**
     * Collects the position of every marker drawDrawer adds through drawMarker; it is recreated on
     * each onMapReady, so the bounds cover only the current markers.
     */
    private LatLngBounds.Builder builder;

    private DatabaseManager _db;

    private Manifesto manifesto;

    private List<ManifestoItem> listaManifestoItem;
    private GoogleMap mMap;

    SupportMapFragment mMapFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A view can have only one parent, so the kept view is detached from its old container
        // before it is returned again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null)
                parent.removeView(mView);
        }
        try {
            mView = inflater.inflate(R.layout.fragment_mapa, container, false);
        } catch (InflateException e) { /* map is already there, just return view as it is */
        }

        _db = DatabaseManager.getInstance(getActivity().getApplicationContext());
        _db.openReadableDb();
        setHasOptionsMenu(true);

        // getId_Manifesto yields 0 when nothing is stored; if no manifest is loaded, manifesto
        // stays null and so does listaManifestoItem, and the map gets no item markers.
        manifesto = _db.getDaoSession().getManifestoDao().load(((com.br.dornelin.Delivery) getActivity())._appPrefs.getId_Manifesto());


        if (manifesto != null) {
            listaManifestoItem = manifesto.getManifestoItemLista();
        }


        return mView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onMapReady runs once the child map fragment is ready, after onCreateView has already
        // filled listaManifestoItem.
        mMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mMapFragment != null) {
            mMapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap gMap) {

        GPSTracker gps = new GPSTracker(getActivity());

        mMap = gMap;
        builder = new LatLngBounds.Builder();

        List<LatLng> points = new ArrayList<>();

        if (listaManifestoItem!=null) {

            int i = 0;

            for (ManifestoItem mi : listaManifestoItem) {

                // An item with no latitude, or a latitude of exactly 0, is left off both the line
                // and the markers.
                if (mi.getNr_Latitude() != null && mi.getNr_Latitude() != 0) {

                    points.add(new LatLng(mi.getNr_Latitude(), mi.getNr_Longitude()));

                    // Hue follows list position: index 0 red (0), the last index green (120), any
                    // other blue (240). Because i also counts skipped items, three items where
                    // only item 0 lacks a latitude give blue and green markers and no red one; a
                    // one-item list gets red, since index 0 is tested first.
                    drawMarker(new LatLng(mi.getNr_Latitude(), mi.getNr_Longitude()), mi.getNr_Documento(), mi.getDs_Destinatario(),
                            BitmapDescriptorFactory.defaultMarker(i == 0 ? 0 : i == listaManifestoItem.size() - 1 ? 120 : 240));
                }
                i++;
            }
        }

        if (gps.canGetLocation()) {
            // The device marker uses hue 210 and enters the bounds through drawMarker, but it is
            // not part of the polyline.
            drawMarker(new LatLng(gps.getLatitude(), gps.getLongitude()), "Minha Localização atual", "", BitmapDescriptorFactory.defaultMarker(210));
        }

        // Bounds are built only when at least one item point exists, because LatLngBounds.Builder
        // throws on build when nothing was included.
        if (!points.isEmpty()) {
            bounds = builder.build();

            // The red line joins the plotted points in list order; the camera then fits the bounds
            // with zero padding.
            mMap.addPolyline(new PolylineOptions()
                    .addAll(points).width(5).color(Color.RED));

            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 0);

            mMap.animateCamera(cu);
        }
    }

    @Override
    public void onResume() {
        // The title shows the manifest's system id, or ends after the colon when no manifest was
        // loaded.
        super.onResume();

        ( (AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Manifesto: " + (manifesto != null ? manifesto.getId_ManifestoSistema() : ""));
        ( (AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Entregas");
        ( (AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ( (AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem mnListaManifestoItem = menu.findItem(R.id.action_listaManifestoItem);

        // The item list and finish actions appear only for a stored manifest id above 0. Search
        // needs a company above 0, and DornelinPreferences.getEmpresa returns a positive value
        // when unset.
        boolean MostrarBotaoListaManifestoItem = ((com.br.dornelin.Delivery) getActivity())._appPrefs.getId_Manifesto() > 0;
        mnListaManifestoItem.setVisible(MostrarBotaoListaManifestoItem);

        boolean MostrarBotaoBuscarManifesto = ((com.br.dornelin.Delivery) getActivity())._appPrefs.getEmpresa() > 0;
        menu.findItem(R.id.action_buscaManifesto).setVisible(MostrarBotaoBuscarManifesto);

        menu.findItem(R.id.action_login).setVisible(true);

        // The map action is always hidden on this screen.
        boolean MostrarBotaoMapa = false;
        menu.findItem(R.id.action_mapa).setVisible(MostrarBotaoMapa);

        boolean MostrarBotaoFinalizarManifesto = ((com.br.dornelin.Delivery) getActivity())._appPrefs.getId_Manifesto() > 0;
        menu.findItem(R.id.action_finalizarManifesto).setVisible(MostrarBotaoFinalizarManifesto);
    }

    /**
     * Needs mMap and builder already set, as onMapReady does before calling it; a null icon falls
     * back to blue (240).
     */
    private void drawMarker(LatLng point, String documento, String destinatario, BitmapDescriptor icone) {

        if (icone == null) {
            icone = BitmapDescriptorFactory.defaultMarker(240);
        }

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point).title(documento).snippet(destinatario).icon(icone);
        mMap.addMarker(markerOptions);
        builder.include(markerOptions.getPosition());

    }

}
