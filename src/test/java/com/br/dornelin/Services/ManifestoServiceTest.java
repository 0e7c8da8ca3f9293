/*
 * Exercises ManifestoService by building it with Robolectric and calling onHandleWork directly on
 * the test thread, so each pass has finished when the call returns. A full pass comes from the
 * intent Delivery.enqueueWork queues, found by runQueuedWork. A single command comes from an
 * intent carrying a ResultReceiver, whose bundle command returns as a ResultadoOperacao. Helpers
 * put pending data into the shared DAO session and onto disk: arrival and departure dates,
 * occurrences and image files in the to-send folder, all flagged "N". The tests then read what the
 * server recorded per endpoint and check that local rows became "S". The DAO session and
 * DornelinPreferences (token, active manifest) are shared state, so each test calls loadManifest
 * or login before the helpers.
 */
package com.br.dornelin.Services;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.br.dornelin.AppTest;
import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.DaoSession;
import com.br.dornelin.Entities.LogSistema;
import com.br.dornelin.Entities.ManifestoItem;
import com.br.dornelin.Entities.ManifestoItemDao;
import com.br.dornelin.Entities.ManifestoItemOcorrencia;
import com.br.dornelin.Entities.ManifestoLocalizacao;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Enums.TipoComando;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.Helpers.HttpHelper;
import com.br.dornelin.Utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sync service's commands against the stand-in server, the location trail
 * from GPSTracker and the system log from Delivery.logger.
 */
public class ManifestoServiceTest extends AppTest {

    /** Runs the next ManifestoService work the app queued (skipping other started services); false if none. */
    public static boolean runQueuedWork(Application app) {
        // Drains the started-service queue in order and discards intents for other services until
        // it finds a ManifestoService one. Discarded intents are not seen by later calls.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (ManifestoService.class.getName().equals(intent.getComponent().getClassName())) {
                run(intent);
                return true;
            }
        }
        return false;
    }

    private static void run(Intent intent) {
        // create() runs the service's onCreate. onHandleWork is then called directly rather than
        // through the job scheduler, and idle runs whatever the work posted to the main looper.
        Robolectric.buildService(ManifestoService.class, intent).create().get().onHandleWork(intent);
        idle();
    }

    /** Runs a command as DeliveryGcmListenerService queues it; returns what the service reported to the receiver. */
    private static ResultadoOperacao command(TipoComando comando, long id, String nome) {
        // The one-element array lets the anonymous receiver hand the bundle out.
        final Bundle[] result = new Bundle[1];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManifestoService.class)
                .putExtra("command", comando).putExtra("id", id).putExtra("nome", nome)
                .putExtra("receiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, Bundle data) {
                        result[0] = data;
                    }
                });
        run(intent);
        // The operation result travels as the serializable extra "retorno".
        return (ResultadoOperacao) result[0].getSerializable("retorno");
    }

    private static DaoSession db() {
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /** Marks the item arrived and departed, as the detail screen does, not yet sent. */
    private static void chegadaSaida(long idItem) {
        ManifestoItem item = db().getManifestoItemDao().load(idItem);
        item.setDt_ChegadaLocal(new Date());
        item.setDt_SaidaLocal(new Date());
        item.setTp_IntegradoChegada("N");
        item.setTp_IntegradoSaida("N");
        db().getManifestoItemDao().update(item);
    }

    /** A pending "absent recipient" occurrence on the item, as the detail screen records it. */
    private static void ocorrencia(long idManifesto, long idItem) {
        // Client 3474 and catalogue occurrence 2 are given with action "I" and flag "N", which
        // makes the row pending for the next pass.
        ManifestoItemOcorrencia o = new ManifestoItemOcorrencia();
        o.setId_Cliente(3474L);
        o.setId_Manifesto(idManifesto);
        o.setId_ManifestoItem(idItem);
        o.setId_OcorrenciaSistema(2L);
        o.setCd_Ocorrencia("002");
        o.setDt_Ocorrencia(new Date());
        o.setHr_Ocorrencia("10:00");
        o.setDs_Recebedor("");
        o.setDs_DocumentoRecebedor("");
        o.setCm_Entrega("");
        o.setTp_Acao("I");
        o.setTp_BaixarEntrega("N");
        o.setTp_Integrado("N");
        db().getManifestoItemOcorrenciaDao().insertOrReplace(o);
    }

    /**
     * Collects one field from each recorded request, in the order received, with null where a
     * request lacks it. Whole send sequences can then be compared as lists.
     */
    private static List<String> field(List<Map<String, String>> requests, String name) {
        List<String> out = new ArrayList<>();
        for (Map<String, String> r : requests) out.add(r.get(name));
        return out;
    }

    /**
     * Both clocks advance with segundos. For example, 100 gives a wall time 100 000 ms past the
     * fixed base and an elapsed time of 100 000 000 000 ns.
     */
    private static Location fix(double lat, double lon, long segundos) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(1_750_000_000_000L + segundos * 1000);
        l.setElapsedRealtimeNanos(segundos * 1_000_000_000L);
        return l;
    }

    /**
     * The file's content is its own name in bytes, so the upload can be compared byte for byte.
     * mkdirs creates the to-send folder when it is missing.
     */
    private static File pendente(String nome) throws Exception {
        File f = new File(new DornelinPreferences(RuntimeEnvironment.getApplication()).getImageFolderAEnviar(), nome);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), nome.getBytes());
        return f;
    }

    @Test
    public void fullSyncSendsEverythingPendingAndMarksItSent() throws Exception {
        Delivery delivery = loadManifest(1001);
        // Item 10011 gets a pending arrival and departure, and item 10012 a pending occurrence.
        chegadaSaida(10011);
        ocorrencia(5001, 10012);
        new DornelinPreferences(delivery).setTokenGCM("gcm-1");
        Address endereco = new Address(Locale.getDefault());
        endereco.setLatitude(-23.5753);
        endereco.setLongitude(-46.6402);
        // The geocoder answers with this address, whose latitude is expected as the lat/long sent
        // for item 10014.
        GeocoderShadow.resultado = List.of(endereco);
        File foto = pendente("3474_880013m.jpg");

        // Delivery queues a full pass, which is one intent with no command.
        delivery.enqueueWork();
        assertTrue(runQueuedWork(delivery.getApplication()));

        assertEquals(List.of("10011"), field(server.received("ManifestoItemChegada"), "id_ManifestoItem"));
        assertEquals(List.of("10011"), field(server.received("ManifestoItemSaida"), "id_ManifestoItem"));
        assertEquals(List.of("-23.5753"), field(server.received("Manifesto/ManifestoItemLatLong"), "nr_Latitude"));
        // One full pass posts the GCM token twice.
        assertEquals(List.of("gcm-1", "gcm-1"), field(server.received("Usuario/TokenGCM"), "ds_tokenGCM"));
        assertEquals(List.of("10012"), field(server.received("ManifestoItemOcorrencia"), "id_ManifestoItem"));
        // The upload carries exactly the bytes pendente wrote, and the local copy is deleted
        // afterwards.
        assertArrayEquals("3474_880013m.jpg".getBytes(), server.file("3474_880013m.jpg"));
        assertFalse(foto.exists());
        // The pass logs the upload under the name without the "3474_" prefix. That log row is sent
        // in the same pass and ends up flagged "S".
        assertEquals(List.of("FileName: 880013m.jpg"), field(server.received("LogSistema"), "ds_Mensagem"));
        ManifestoItem item = db().getManifestoItemDao().load(10011L);
        assertEquals("SS", item.getTp_IntegradoChegada() + item.getTp_IntegradoSaida());
        assertEquals("S", db().getManifestoItemDao().load(10014L).getTp_IntegradoLatLong());
        assertEquals("S", db().getManifestoItemOcorrenciaDao().loadAll().get(0).getTp_Integrado());
        assertEquals("S", db().getLogSistemaDao().loadAll().get(0).getTp_Integrado());
    }

    @Test
    public void anExpiredTokenIsClearedAndTheDataStaysPending() {
        Delivery delivery = loadManifest(1001);
        chegadaSaida(10011);
        DornelinPreferences prefs = new DornelinPreferences(delivery);
        // The server rejects "vencido". The pass then clears the stored token to "" and sends
        // nothing, so the arrival stays "N".
        prefs.setToken("vencido");
        delivery.enqueueWork();
        assertTrue(runQueuedWork(delivery.getApplication()));
        assertEquals("", prefs.getToken());
        assertEquals("N", db().getManifestoItemDao().load(10011L).getTp_IntegradoChegada());
        assertTrue(server.received("ManifestoItemChegada").isEmpty());
    }

    @Test
    public void itemAndManifestCommandsSendOnlyTheirOwnData() {
        loadManifest(1001);
        // Fetching manifest 5002 adds item 10021, which belongs to another manifest and must not
        // be swept up by the commands on 5001.
        command(TipoComando.OBTERMANIFESTO, 5002, null);
        for (long item : new long[]{10011, 10012, 10021}) chegadaSaida(item);
        ocorrencia(5001, 10011);
        ocorrencia(5001, 10012);
        ocorrencia(5002, 10021);
        // The item command sends only item 10011's arrival, departure and occurrence, and nothing
        // for 10012 or 10021.
        assertTrue(command(TipoComando.ENVIARDADOSMANIFESTOITEM, 10011, null).get_sucesso());
        assertEquals(List.of("10011"), field(server.received("ManifestoItemSaida"), "id_ManifestoItem"));
        // an item that has arrived and not yet left sends its arrival alone
        ManifestoItem chegou = db().getManifestoItemDao().load(10013L);
        chegou.setDt_ChegadaLocal(new Date());
        chegou.setTp_IntegradoChegada("N");
        db().getManifestoItemDao().update(chegou);
        // Item 10013 has a date and flag for arrival only, so only an arrival is posted for it.
        assertTrue(command(TipoComando.ENVIARDADOSMANIFESTOITEM, 10013, null).get_sucesso());
        assertEquals(List.of("10011", "10013"), field(server.received("ManifestoItemChegada"), "id_ManifestoItem"));
        assertEquals(List.of("10011"), field(server.received("ManifestoItemSaida"), "id_ManifestoItem"));
        assertEquals(List.of("10011"), field(server.received("ManifestoItemOcorrencia"), "id_ManifestoItem"));
        assertTrue(command(TipoComando.ENVIARDADOSMANIFESTO, 5001, null).get_sucesso());
        // The manifest command posts arrivals for 10011, 10012 and 10013, which includes the two
        // already sent by item commands. For occurrences it adds only 10012's.
        assertEquals(List.of("10011", "10013", "10011", "10012", "10013"), field(server.received("ManifestoItemChegada"), "id_ManifestoItem"));
        assertEquals(List.of("10011", "10011", "10012"), field(server.received("ManifestoItemOcorrencia"), "id_ManifestoItem"));
        // Item 10021 belongs to manifest 5002 and stays pending.
        assertEquals("N", db().getManifestoItemDao().load(10021L).getTp_IntegradoChegada());
    }

    @Test
    public void obterManifestoReloadsTheActiveManifestAndSaysSo() {
        loadManifest(1001);
        // Deleting item 10014 locally shows that the reload restores it from the server.
        db().getManifestoItemDao().deleteByKey(10014L);
        ResultadoOperacao r = command(TipoComando.OBTERMANIFESTO, 5001, null);
        assertTrue(r.get_sucesso());
        // The message names manifest number 1001, which is the manifest whose id is 5001.
        assertEquals("O manifesto 1001 foi atualizado em seu celular", r.get_mensagem());
        assertEquals("Papelaria Liberdade", db().getManifestoItemDao().load(10014L).getDs_Destinatario());
    }

    @Test
    public void analisarPurgesOnlyManifestsTheServerFinishedAndNeverTheActiveOne() {
        loadManifest(1001);
        ResultadoOperacao outro = command(TipoComando.OBTERMANIFESTO, 5002, null);
        // Fetching a manifest other than the active one returns an empty message.
        assertEquals("", outro.get_mensagem());
        command(TipoComando.OBTERMANIFESTO, 5003, null);
        String token = new DornelinPreferences(RuntimeEnvironment.getApplication()).getToken();
        for (long id : new long[]{5001, 5002}) {
            ContentValues v = new ContentValues();
            v.put("id_Manifesto", String.valueOf(id));
            // Marks 5001 and 5002 finished on the server directly, with the app's stored token.
            assertTrue(HttpHelper.makeRequest(server.getBaseUrl() + "api/Manifesto/FinalizarManifesto", "POST", v, null, token, "application/json").get_sucesso());
        }
        // The analysis deletes 5002 and its items. It keeps 5001 because it is active, although
        // finished, and 5003 because it is not finished, which leaves 6 items in total.
        assertTrue(command(TipoComando.ANALISARMANIFESTOSFINALIZADOS, 0, null).get_sucesso());
        assertNull(db().getManifestoDao().load(5002L));
        assertEquals(0, db().getManifestoItemDao().queryBuilder().where(ManifestoItemDao.Properties.Id_Manifesto.eq(5002L)).count());
        assertNotNull(db().getManifestoDao().load(5001L));
        assertNotNull(db().getManifestoDao().load(5003L));
        assertEquals(6, db().getManifestoItemDao().loadAll().size());
    }

    @Test
    public void enviarImagemReportsSuccessOnlyWhenTheServerTakesThePhoto() throws Exception {
        login();
        File assinatura = pendente("3474_880011_assinatura.jpg");
        assertTrue(command(TipoComando.ENVIARIMAGENS, 0, assinatura.getName()).get_sucesso());
        // The server receives the name without the "3474_" client prefix, and the sent file is
        // removed.
        assertEquals("880011_assinatura.jpg", server.received("Arquivo").get(0).get("FileName"));
        assertFalse(assinatura.exists());
        File desconhecida = pendente("3474_999999m.jpg");
        // The server does not accept an image for item 999999, so the command reports failure and
        // the file stays in the to-send folder.
        assertFalse(command(TipoComando.ENVIARIMAGENS, 0, desconhecida.getName()).get_sucesso());
        assertTrue(desconhecida.exists());
        assertNull(server.file("3474_999999m.jpg"));
    }

    @Test
    public void locationFixesDuringAnActiveManifestBecomeTheTrailTheSyncSends() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Delivery delivery = loadManifest(1001);
        // The first two fixes arrive while manifest 5001 is active and are stored. The third
        // follows setId_Manifesto(0) and is dropped, so the trail holds 2 rows.
        shadowOf(lm).simulateLocation(fix(-23.5500, -46.6300, 100));
        idle();
        shadowOf(lm).simulateLocation(fix(-23.5600, -46.6400, 200));
        idle();
        DornelinPreferences prefs = new DornelinPreferences(app);
        prefs.setId_Manifesto(0);
        shadowOf(lm).simulateLocation(fix(-23.5700, -46.6500, 300));
        idle();
        assertEquals(2, db().getManifestoLocalizacaoDao().loadAll().size());

        // The active manifest is restored so that the pass runs with 5001 set. The trail is sent
        // in order.
        prefs.setId_Manifesto(5001);
        delivery.enqueueWork();
        assertTrue(runQueuedWork(app));
        List<Map<String, String>> enviados = server.received("Localizacao");
        // The stored -23.5500 goes out as "-23.55".
        assertEquals(List.of("-23.55", "-23.56"), field(enviados, "nr_LatitudeD"));
        assertEquals(List.of("5001", "5001"), field(enviados, "id_Manifesto"));
        for (ManifestoLocalizacao l : db().getManifestoLocalizacaoDao().loadAll()) assertEquals("S", l.getTp_Integrado());
    }

    @Test
    public void aLoggedRecordBecomesALogRowTheSyncSends() {
        Delivery delivery = login();
        // A warning through Delivery.logger writes a LogSistema row tagged with the device name,
        // the Android release and system version 1, pending as "N".
        Delivery.logger.warning("Falha ao ler o código de barras");
        LogSistema log = db().getLogSistemaDao().loadAll().get(0);
        assertEquals(Utils.getDeviceName(), log.getDs_Dispositivo());
        assertEquals(Build.VERSION.RELEASE, log.getDs_VersaoAndroid());
        assertEquals(Long.valueOf(1), log.getNr_VersaoSistema());
        assertEquals("N", log.getTp_Integrado());

        delivery.enqueueWork();
        assertTrue(runQueuedWork(delivery.getApplication()));
        Map<String, String> enviado = server.received("LogSistema").get(0);
        assertEquals("Falha ao ler o código de barras", enviado.get("ds_Mensagem"));
        assertEquals("WARNING", enviado.get("ds_Level"));
        // The user id 10 and driver id 501 come from the session that login() set up.
        assertEquals("10", enviado.get("id_Usuario"));
        assertEquals("501", enviado.get("id_Motorista"));
        assertEquals(Utils.getDeviceName(), enviado.get("ds_Dispositivo"));
        assertEquals("S", db().getLogSistemaDao().load(log.getId()).getTp_Integrado());
    }
}
