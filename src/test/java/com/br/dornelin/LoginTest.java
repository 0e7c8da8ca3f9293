/*
 * Checks the login screen and the outcomes of a login attempt against the server AppTest seeds
 * before each test. The first test reads the start state: titles, the usage-type spinner, the
 * prefilled company code, the hidden manifest actions and the one permission request. A good login
 * must leave a token, the active user, the client configuration and the occurrence types in local
 * storage, then show the manifest search. Every failing path is checked the same way: a message
 * appears where one is expected, and the stored token stays empty.
 */
package com.br.dornelin;

import android.Manifest;
import android.widget.EditText;
import android.widget.Spinner;

import com.br.dornelin.Entities.Usuario;
import com.br.dornelin.Fragments.BuscaManifestoFragment;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.DornelinPreferences;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a new server from AppTest, so no token or user carries over between tests.
 */
public class LoginTest extends AppTest {

    @Test
    public void opensOnTheLoginScreen() {
        Delivery delivery = startDelivery();
        assertEquals("Dornelin", delivery.getActionBar().getTitle());
        assertEquals("Efetuar Login", delivery.getActionBar().getSubtitle());
        // Two usage types are offered in the spinner.
        assertEquals(2, ((Spinner) delivery.findViewById(R.id.cbTipoUtilizacao)).getCount());
        // The company code arrives prefilled with 3474, the client whose configuration the good
        // login stores.
        assertEquals("3474", ((EditText) delivery.findViewById(R.id.etCodigoEmpresa)).getText().toString());
        assertNotNull(delivery.findViewById(R.id.etLogin));
        assertNotNull(delivery.findViewById(R.id.etSenha));
        // before login the menu offers no manifest item
        for (int item : new int[]{R.id.action_buscaManifesto, R.id.action_listaManifestoItem, R.id.action_mapa,
                R.id.action_roteirizar, R.id.action_finalizarManifesto}) {
            // Each of the five manifest actions must be hidden before login.
            assertFalse(shadowOf(delivery).getOptionsMenu().findItem(item).isVisible());
        }
        // All five permissions come in one request, in this order; startDelivery grants exactly
        // this request.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(shadowOf(delivery).getLastRequestedPermission().requestedPermissions));
        // allowed at the first start, they are not asked again
        assertNull(shadowOf(startDelivery()).getLastRequestedPermission());
    }

    @Test
    public void goodCredentialsStoreTheUserAndOpenTheSearch() {
        // login() types the seed's driver "motorista" with password "123456".
        Delivery delivery = login();
        DornelinPreferences prefs = new DornelinPreferences(delivery);
        // A non-empty token marks the session; the failing tests rely on it staying empty.
        assertFalse(prefs.getToken().isEmpty());
        // User 10 becomes the active user, and the same id is then loaded from the local database.
        assertEquals(10L, prefs.getUsuarioAtivo());
        DatabaseManager db = DatabaseManager.getInstance(delivery);
        Usuario usuario = db.getDaoSession().getUsuarioDao().load(10L);
        assertEquals("motorista", usuario.getDs_Login());
        // Login also stores client configuration 3474 and four occurrence types;
        // ManifestoListaTest shows the detail screen refuses to open when that list is empty.
        assertNotNull(db.getDaoSession().getConfiguracaoClienteDao().load(3474L));
        assertEquals(4, db.getDaoSession().getOcorrenciaDao().loadAll().size());
        // A good login lands on the manifest search.
        assertTrue(delivery.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BuscaManifestoFragment);
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        Delivery delivery = startDelivery();
        type(delivery, R.id.etLogin, "motorista");
        // Only the password differs from the seed's good credentials.
        type(delivery, R.id.etSenha, "errada");
        click(delivery, R.id.btLogin);
        // The dialog carries the server's own error text.
        assertEquals("Usuário ou senha inválidos", dialogMessage());
        assertTrue(new DornelinPreferences(delivery).getToken().isEmpty());
    }

    @Test
    public void emptyCompanyCodeShowsTheFieldErrorAndATypedOneIsSent() {
        Delivery delivery = startDelivery();
        // Clears the prefilled code so login runs with no company.
        type(delivery, R.id.etCodigoEmpresa, "");
        type(delivery, R.id.etLogin, "motorista");
        type(delivery, R.id.etSenha, "123456");
        click(delivery, R.id.btLogin);
        // An empty code is caught on the field: the error is set, no dialog appears and no token
        // is stored.
        assertEquals("Informe o Código da Empresa", ((EditText) delivery.findViewById(R.id.etCodigoEmpresa)).getError().toString());
        assertNull(dialogMessage());
        assertTrue(new DornelinPreferences(delivery).getToken().isEmpty());
        // the server is asked for the company typed, not the stored one
        type(delivery, R.id.etCodigoEmpresa, "9999");
        click(delivery, R.id.btLogin);
        // 9999 is unknown to the seed, so the server answers that the company was not found, and
        // still no token is stored.
        assertEquals("Empresa não localizada", dialogMessage());
        assertTrue(new DornelinPreferences(delivery).getToken().isEmpty());
    }
}
