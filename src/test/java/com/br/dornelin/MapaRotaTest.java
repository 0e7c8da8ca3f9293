/*
 * Tests the map screen, route ordering, distance refresh, screens opened by name and the
 * registered broadcast receivers. The position is set through gps before the manifest loads, using
 * the shadowed location service. AppTest's GeocoderShadow.resultado fixes what every geocode
 * returns, and itens reads or edits items straight in the database. The routing tests check three
 * places together: what the server received, the stored order of the items, and the order the list
 * adapter shows. The failing routing paths must end in a dialog and leave the stored order alone.
 */
package com.br.dornelin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;

import com.br.dornelin.Entities.ManifestoItem;
import com.br.dornelin.Entities.ManifestoItemDao;
import com.br.dornelin.Fragments.ConfiguracaoFragment;
import com.br.dornelin.Fragments.ListaManifestoItemFragment;
import com.br.dornelin.Fragments.MapaFragment;
import com.br.dornelin.Fragments.MapaManifestoItemFragment;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.Services.OnAlarmReceiver;
import com.br.dornelin.Services.OnBootReceiver;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapaRotaTest extends AppTest {

    /** GPS on at (lat, lon), or both providers off when lat is null. */
    private static void gps(Double lat, double lon) {
        // Uses the application's LocationManager, so it can be set before any activity exists.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(lm);
        // The network provider is always off, so GPS is the only source of a position.
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, lat != null);
        if (lat != null) {
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(lat);
            l.setLongitude(lon);
            // Stamped with the current time rather than zero.
            l.setTime(System.currentTimeMillis());
            // simulateLocation makes this the last known location and passes it to registered
            // listeners.
            shadow.simulateLocation(l);
        }
    }

    /**
     * Reads and writes items directly, without any screen.
     */
    private static ManifestoItemDao itens(Context c) {
        return DatabaseManager.getInstance(c).getDaoSession().getManifestoItemDao();
    }

    @Test
    public void mapShowsItemsOwnPositionRouteAndBounds() {
        // The position lies south and west of every item point, so it becomes the southwest corner
        // of the bounds.
        gps(-23.6000, -46.7000);
        Delivery delivery = loadManifest(1001);
        shadowOf(delivery).clickMenuItem(R.id.action_mapa);
        idle();
        MapaFragment mapa = (MapaFragment) delivery.getSupportFragmentManager().findFragmentById(R.id.container);
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mapa.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();

        List<MarkerOptions> markers = map[0].getMarkers();
        // The three items with coordinates plus the own position make four markers; item 10014 has
        // none.
        assertEquals(4, markers.size());
        assertEquals(Arrays.asList("CTE-45871", "CTE-45872", "COL-1204", "Minha Localização atual"),
                Arrays.asList(markers.get(0).getTitle(), markers.get(1).getTitle(), markers.get(2).getTitle(), markers.get(3).getTitle()));
        // Hues 0, 240 and 210 are the Maps library's red, blue and azure; the first marker differs
        // from the other two items.
        assertEquals(Arrays.asList(0f, 240f, 240f, 210f), Arrays.asList(markers.get(0).getIcon().getHue(),
                markers.get(1).getIcon().getHue(), markers.get(2).getIcon().getHue(), markers.get(3).getIcon().getHue()));
        assertEquals(new LatLng(-23.6, -46.7), markers.get(3).getPosition());
        // The route line joins only the three item points in list order, not the own position.
        assertEquals(Arrays.asList(new LatLng(-23.5576, -46.6607), new LatLng(-23.5627, -46.6687), new LatLng(-23.5416, -46.6297)),
                map[0].getPolylines().get(0).getPoints());
        // Southwest is the own position (-23.6, -46.7); northeast takes the largest latitude
        // -23.5416 and the largest longitude -46.6297, which here both belong to one item.
        assertEquals(new LatLng(-23.6, -46.7), map[0].getCameraUpdate().getBounds().southwest);
        assertEquals(new LatLng(-23.5416, -46.6297), map[0].getCameraUpdate().getBounds().northeast);

        Menu menu = shadowOf(delivery).getOptionsMenu();
        // On the map, only the list action shows; the map and route actions are hidden.
        assertTrue(menu.findItem(R.id.action_listaManifestoItem).isVisible());
        assertFalse(menu.findItem(R.id.action_mapa).isVisible());
        assertFalse(menu.findItem(R.id.action_roteirizar).isVisible());
        shadowOf(delivery).clickMenuItem(R.id.action_listaManifestoItem);
        idle();
        assertTrue(delivery.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ListaManifestoItemFragment);
    }

    @Test
    public void routingGeocodesAsksTheServerAndOrdersPendingItemsFirst() {
        // From this fix, straight-line distances are about 1.1 km to 10013, 2.3 km to the geocoded
        // 10014 and 3.8 km to 10012.
        gps(-23.5503, -46.6339);
        Address vergueiro = new Address(Locale.getDefault());
        vergueiro.setLatitude(-23.5700);
        vergueiro.setLongitude(-46.6400);
        // Every geocode returns (-23.57, -46.64), the point used for 10014, which has no
        // coordinates.
        GeocoderShadow.resultado = Collections.singletonList(vergueiro);
        Delivery delivery = loadManifest(1001);
        // a search made before the routing
        type(delivery, R.id.etSearch, "augusta");
        idle();
        // Clears the filter again before routing.
        type(delivery, R.id.etSearch, "");
        idle();
        ManifestoItem entregue = itens(delivery).load(10011L);
        // Marks 10011 as "F" directly in the database, so routing must place it after the pending
        // items.
        entregue.setTp_Status("F");
        itens(delivery).update(entregue);

        assertTrue(shadowOf(delivery).getOptionsMenu().findItem(R.id.action_roteirizar).isVisible());
        assertTrue(shadowOf(delivery).clickMenuItem(R.id.action_roteirizar));
        idle();

        assertEquals("Rota organizada com sucesso!", dialogMessage());
        // Exactly one route request reaches the server.
        assertEquals(1, server.received("MapLink/ObterRota").size());
        ManifestoItem geocodificado = itens(delivery).load(10014L);
        assertEquals(-23.57, geocodificado.getNr_Latitude(), 1e-9);
        // The geocoded point is saved on the item together with Tp_IntegradoLatLong "N".
        assertEquals("N", geocodificado.getTp_IntegradoLatLong());
        // nearest first from the position, the farthest (10012) last, the finished item after them
        List<Long> ordem = new ArrayList<>();
        for (long id : new long[]{10013, 10014, 10012, 10011})
            ordem.add(itens(delivery).load(id).getNr_Ordem());
        // Pending items get 0, 1 and 2 by distance, and the finished item gets 1000.
        assertEquals(Arrays.asList(0L, 1L, 2L, 1000L), ordem);
        ListView lv = delivery.findViewById(R.id.lvManifestoItem);
        // The list reloads in the routed order, so 10013 comes first.
        assertEquals(10013L, (long) ((ManifestoItem) lv.getAdapter().getItem(0)).getId_ManifestoItem());
        // a search after it runs on the routed list
        type(delivery, R.id.etSearch, "a");
        idle();
        // Filtering with "a" keeps the routed order, with 10013 still first.
        assertEquals(10013L, (long) ((ManifestoItem) lv.getAdapter().getItem(0)).getId_ManifestoItem());
    }

    @Test
    public void distancesKeepRefreshingAfterTheListIsPausedAndResumed() {
        // With both providers off at load, no distance can be shown.
        gps(null, 0);
        Delivery delivery = loadManifest(1001);
        ListView lv = delivery.findViewById(R.id.lvManifestoItem);
        assertNull(((ManifestoItem) lv.getAdapter().getItem(0)).getDistancia());
        // The pause and resume come before GPS turns on, so only a refresh still running after the
        // resume can fill the distance.
        controller.pause().resume();
        gps(-23.5503, -46.6339);
        // Advancing the main looper clock by two minutes runs the timed refreshes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // Item 10011 at (-23.5576, -46.6607) lies about 2.85 km from (-23.5503, -46.6339), checked
        // within 0.01.
        assertEquals(2.85, ((ManifestoItem) lv.getAdapter().getItem(0)).getDistancia(), 0.01);
    }

    @Test
    public void routingReportsLocationOffAndARejectedSession() {
        gps(null, 0);
        Delivery delivery = loadManifest(1001);
        shadowOf(delivery).clickMenuItem(R.id.action_roteirizar);
        idle();
        // With location off, routing stops at a dialog offering the location settings, and no
        // request is made.
        assertEquals("O GPS não está habilitado. Deseja abrir as configurações de localização?", dialogMessage());
        assertTrue(server.received("MapLink/ObterRota").isEmpty());

        gps(-23.5503, -46.6339);
        // A token the server rejects makes routing fail with the log-in-again message.
        new DornelinPreferences(delivery).setToken("expirado");
        shadowOf(delivery).clickMenuItem(R.id.action_roteirizar);
        idle();
        assertEquals("Não autorizado!, Por favor, efetue o login novamente", dialogMessage());
        // Item 10014 keeps order 4, so the rejected routing changed no stored order.
        assertEquals(4L, (long) itens(delivery).load(10014L).getNr_Ordem());
    }

    @Test
    public void settingsAndItemMapOpenByNameAndTheReceiversAreRegistered() {
        Delivery delivery = startDelivery();
        // Screens are chosen by fragment class name, and this works before login.
        delivery.CarregarTela("ConfiguracaoFragment");
        assertTrue(delivery.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ConfiguracaoFragment);
        delivery.CarregarTela("MapaManifestoItemFragment");
        assertTrue(delivery.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MapaManifestoItemFragment);
        PackageManager pm = delivery.getPackageManager();
        // Setting the package restricts the query to this app; the first receiver found must be
        // OnBootReceiver for boot and OnAlarmReceiver for its alarm action.
        assertEquals(OnBootReceiver.class.getName(), pm.queryBroadcastReceivers(
                new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(delivery.getPackageName()), 0).get(0).activityInfo.name);
        assertEquals(OnAlarmReceiver.class.getName(), pm.queryBroadcastReceivers(
                new Intent(OnAlarmReceiver.ACTION_ALARM).setPackage(delivery.getPackageName()), 0).get(0).activityInfo.name);
    }
}
