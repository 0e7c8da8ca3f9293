/*
 * Covers the path from manifest search to item list to item detail against the seeded server. The
 * helpers are shared: screen reads the fragment in the container, openItem taps a list row and
 * answers the arrival prompt through button, and text reads a TextView. The tests cover a found
 * manifest and its rows, and a blank, unknown or non-numeric number. They also cover a Wi-Fi-only
 * device, a seed with no occurrence types, and the row filter leading into the detail screen.
 * Navigation from the detail is checked both with coordinates and by address. installMaps
 * registers a maps activity so the app's navigation intents have a handler the package manager can
 * find.
 */
package com.br.dornelin;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.br.dornelin.Entities.ManifestoItem;
import com.br.dornelin.Fragments.BuscaManifestoFragment;
import com.br.dornelin.Fragments.ListaManifestoItemFragment;
import com.br.dornelin.Fragments.ManifestoItemDetalheFragment;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import deliveryapi.DeliveryApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manifest search, item list, item detail. */
public class ManifestoListaTest extends AppTest {

    /**
     * Typed as Object so callers only test it with instanceof.
     */
    static Object screen(Delivery delivery) {
        return delivery.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the row at this position of the item list (opens the detail) and answers the arrival prompt. */
    public static void openItem(Delivery delivery, int position, boolean arrival) {
        // The ListView shadow clicks by position; idle lets the arrival prompt show before it is
        // answered.
        shadowOf((ListView) delivery.findViewById(R.id.lvManifestoItem)).performItemClick(position);
        idle();
        // Positive confirms arrival; negative refuses it, which hides the photo and occurrence
        // tabs, as the no-coordinates test checks.
        button(arrival ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
    }

    public static void button(int which) {
        // Acts on the newest AlertDialog, so the caller must make sure the intended dialog is the
        // one last shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    static String text(Delivery delivery, int id) {
        // Works for EditText too, since it extends TextView.
        return ((TextView) delivery.findViewById(id)).getText().toString();
    }

    @Test
    public void knownNumberOpensTheItemsInTheServersOrder() {
        Delivery delivery = loadManifest(1001);
        assertTrue(screen(delivery) instanceof ListaManifestoItemFragment);
        assertEquals("Manifesto: 1001", delivery.getActionBar().getTitle());
        ListView lista = delivery.findViewById(R.id.lvManifestoItem);
        // Manifest 1001 has four items in the seed.
        assertEquals(4, lista.getAdapter().getCount());
        long[] ids = {10011, 10012, 10013, 10014};
        // The ids are compared in adapter order, which must match the server's order 10011 to
        // 10014.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], (long) ((ManifestoItem) lista.getAdapter().getItem(i)).getId_ManifestoItem());
        }
        // The first visible row shows the recipient and the invoice number with an "NF: " prefix.
        assertEquals("Livraria Conjunto Nacional", ((TextView) lista.getChildAt(0).findViewById(R.id.tvItemDestinatario)).getText().toString());
        assertEquals("NF: 123451", ((TextView) lista.getChildAt(0).findViewById(R.id.tvItemNotaFiscal)).getText().toString());
        // No photo has been taken yet, so the count is zero.
        assertEquals("0 Foto(s)", ((TextView) lista.getChildAt(0).findViewById(R.id.tvqItemQuantidadeFotos)).getText().toString());
        // Recreated (rotation), the activity restores the saved screen.
        assertTrue(screen(controller.recreate().get()) instanceof ListaManifestoItemFragment);
    }

    @Test
    public void blankOrUnknownNumberStaysOnTheSearch() {
        Delivery delivery = login();
        type(delivery, R.id.etManifesto, "");
        click(delivery, R.id.btBuscarManifesto);
        // A blank number is caught on the field, before any request.
        assertEquals("Informe do número no Manifesto", ((EditText) delivery.findViewById(R.id.etManifesto)).getError().toString());
        type(delivery, R.id.etManifesto, "9999");
        click(delivery, R.id.btBuscarManifesto);
        // An unknown number gets the server's not-found dialog, and the screen stays on the
        // search.
        assertEquals("Manifesto não localizado!", dialogMessage());
        assertTrue(screen(delivery) instanceof BuscaManifestoFragment);
        // pasted text that is no number marks the field and loads nothing
        type(delivery, R.id.etManifesto, "12a");
        click(delivery, R.id.btBuscarManifesto);
        // Non-numeric text gets the same field error as a blank one.
        assertEquals("Informe do número no Manifesto", ((EditText) delivery.findViewById(R.id.etManifesto)).getError().toString());
        assertTrue(screen(delivery) instanceof BuscaManifestoFragment);
    }

    @Test
    public void aDeviceWithoutMobileRadioLoadsOverWifi() {
        Delivery delivery = login();
        ShadowConnectivityManager rede = shadowOf((ConnectivityManager) delivery.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With mobile info removed and a connected Wi-Fi set, Wi-Fi is the only network; loading
        // must still reach the item list.
        rede.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        rede.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        type(delivery, R.id.etManifesto, "1001");
        click(delivery, R.id.btBuscarManifesto);
        assertTrue(screen(delivery) instanceof ListaManifestoItemFragment);
    }

    @Test
    public void withoutOccurrenceTypesTheDetailSendsTheDriverAway() throws Exception {
        // Loads the seed, replaces "ocorrencias" with an empty array and writes the result to a
        // temporary file.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/deliveryapi/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.add("ocorrencias", new JsonArray());
        Path semOcorrencias = Files.createTempFile("seed", ".json");
        Files.write(semOcorrencias, seed.toString().getBytes(StandardCharsets.UTF_8));
        // The server from @Before is stopped and another started on a new free port; dornelin.url
        // must be set again because the base URL includes that port.
        server.stop();
        server = DeliveryApiServer.start(0, semOcorrencias);
        System.setProperty("dornelin.url", server.getBaseUrl());
        // This login downloads no occurrence types.
        Delivery delivery = loadManifest(1001);
        shadowOf((ListView) delivery.findViewById(R.id.lvManifestoItem)).performItemClick(0);
        idle();
        // Tapping an item does not open the detail, and the token is cleared, logging the driver
        // out.
        assertFalse(screen(delivery) instanceof ManifestoItemDetalheFragment);
        assertTrue(new DornelinPreferences(delivery).getToken().isEmpty());
    }

    @Test
    public void searchFiltersTheRowsAndATapOpensTheDetail() {
        Delivery delivery = loadManifest(1001);
        // "augusta" in lowercase matches one row whose text has "Augusta", so the filter ignores
        // case.
        type(delivery, R.id.etSearch, "augusta");
        idle();
        ListView lista = delivery.findViewById(R.id.lvManifestoItem);
        assertEquals(1, lista.getAdapter().getCount());
        openItem(delivery, 0, true);
        assertTrue(screen(delivery) instanceof ManifestoItemDetalheFragment);
        TabHost tabs = delivery.findViewById(R.id.thManifestoItemDetalhe);
        // With arrival accepted the detail has three tabs.
        assertEquals(3, tabs.getTabWidget().getTabCount());
        // The action bar title shows the item's invoice number.
        assertEquals("NF: 88310", delivery.getActionBar().getTitle());
        assertEquals("Café Augusta ME", text(delivery, R.id.tvDetalheDestinatario));
        assertEquals("Rua Augusta, 2690 - Jardins", text(delivery, R.id.tvDetalheEndereco));
        assertEquals("São Paulo, CEP: 01412-100", text(delivery, R.id.tvDetalheCidade));
        assertEquals("1", text(delivery, R.id.tvDetalheVolume));
        assertEquals("Entrega", text(delivery, R.id.tvDetalheTipoDocumento));
        // The arrival date is filled because arrival was accepted; the refused case below leaves
        // it empty.
        assertFalse(text(delivery, R.id.tvDetalheDataEntrada).isEmpty());
        // Without a registered maps activity the navigation intent would have no handler in the
        // package manager.
        installMaps(delivery);
        click(delivery, R.id.ibNavegar);
        // With coordinates the Uri is geo:0,0 with a query of latitude and longitude at six
        // decimals plus the name in parentheses, e.g. -23.5627 becomes -23.562700.
        assertEquals("geo:0,0?q=-23.562700,-46.668700(Café Augusta ME)", shadowOf(delivery).getNextStartedActivity().getDataString());
    }

    @Test
    public void itemWithoutCoordinatesNavigatesByAddressAndRefusedArrivalBlocksRecording() {
        Delivery delivery = loadManifest(1001);
        // Row 3 of the unfiltered list is item 10014, which has no coordinates; the arrival prompt
        // is refused.
        openItem(delivery, 3, false);
        TabHost tabs = delivery.findViewById(R.id.thManifestoItemDetalhe);
        // Tab views 1 and 2 are hidden, and so is the occurrence tab's content.
        assertEquals(View.GONE, tabs.getTabWidget().getChildTabViewAt(1).getVisibility());
        assertEquals(View.GONE, tabs.getTabWidget().getChildTabViewAt(2).getVisibility());
        assertEquals(View.GONE, delivery.findViewById(R.id.tabManifestoItemOcorrencia).getVisibility());
        // The arrival date stays empty because arrival was refused.
        assertEquals("", text(delivery, R.id.tvDetalheDataEntrada));
        installMaps(delivery);
        click(delivery, R.id.ibNavegar);
        // Without coordinates the Uri is google.navigation:q= with street, district, city and CEP
        // joined by " - " and spaces as '+', e.g. "Rua Vergueiro, 1000" becomes
        // "Rua+Vergueiro,+1000".
        assertEquals("google.navigation:q=Rua+Vergueiro,+1000+-+Liberdade+-+São+Paulo+-+01504-000", shadowOf(delivery).getNextStartedActivity().getDataString());
    }

    /** A maps app that answers ACTION_VIEW of geo: and google.navigation: */
    private static void installMaps(Delivery delivery) {
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        // Only ACTION_VIEW in the default category is matched.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("geo");
        filter.addDataScheme("google.navigation");
        shadowOf(delivery.getPackageManager()).addActivityIfNotPresent(maps);
        // The activity is added first, then the filter for the two schemes, so PackageManager
        // queries for either kind of intent find it.
        shadowOf(delivery.getPackageManager()).addIntentFilterForActivity(maps, filter);
    }
}
