/*
 * Main activity that shows one fragment at a time in R.id.container, chosen by the fragment's
 * simple class name. onCreate routes the logger's records into the database, registers for push
 * messages when Utils.checkUpdateInstall allows it, and requests runtime permissions on Android 6
 * and later. It then picks the first screen from the saved state, the notification extra, or the
 * login screen, in that order. Menu items, saved state and the end of the manifest-finishing task
 * all load screens through CarregarTela, which creates fragments by reflection. The finishing task
 * reports back through onTaskComplete, because this activity is passed in as its listener.
 */
package com.br.dornelin;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.br.dornelin.Entities.AsyncTaskListener;
import com.br.dornelin.Entities.LogSistema;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Enums.TipoComando;
import com.br.dornelin.Fragments.BuscaManifestoFragment;
import com.br.dornelin.Fragments.ListaManifestoItemFragment;
import com.br.dornelin.Fragments.LoginFragment;
import com.br.dornelin.Fragments.MapaFragment;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.Services.DeliveryGcmListenerService;
import com.br.dornelin.Services.ManifestoService;
import com.br.dornelin.Services.RegistrationIntentService;
import com.br.dornelin.Tasks.ManifestoTask;
import com.br.dornelin.Utils.Utils;

import java.util.Date;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Main screen. It holds the fragment of the current screen, the options menu, the dialogs and the
 * system log, whose records are stored as LogSistema rows for the sync.
 */
public class Delivery extends AppCompatActivity implements AsyncTaskListener {

    /**
     * Public and static, so every class logs through it, and each of its records reaches the
     * database handler.
     */
    public static Logger logger = Logger.getLogger(Delivery.class.getName());
    /**
     * Kept in a static field so the next onCreate can remove it. Without that, each recreation of
     * the activity would add another handler, and every record would be inserted once per handler.
     */
    private static Handler logHandler;

    public DornelinPreferences _appPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        _appPrefs = new DornelinPreferences(getApplicationContext());
        // The application context is passed so the long-lived static handler does not hold on to a
        // destroyed activity.
        GravarLogSistema(getApplicationContext());

        if (Utils.checkUpdateInstall(this)) {
            RegistrarGCM();
        }

        // requestPermissions exists only from API 23 (M), hence the version check before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Utils.canAccessEverything(this)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }

        // The saved screen wins over the notification's "retorno", which only a fresh start reads.
        String tela = savedInstanceState != null ? savedInstanceState.getString("fragment")
                : getIntent().getStringExtra(DeliveryGcmListenerService.RETORNO);
        // For example, a fresh launch without the extra loads "LoginFragment".
        CarregarTela(tela != null ? tela : LoginFragment.class.getSimpleName());
    }

    /**
     * Each record of the logger becomes a LogSistema row, sent to the server by the sync.
     */
    private static void GravarLogSistema(final Context context) {
        // java.util.logging's removeHandler does nothing when given null, so the first call,
        // before any handler exists, is harmless.
        logger.removeHandler(logHandler);
        logHandler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Preferences are read again for each record, so each row carries the user,
                // company, manifest and item that are current when the message is logged.
                DornelinPreferences prefs = new DornelinPreferences(context);
                // The null first argument leaves the key to the database. The row date comes from
                // the record's own timestamp, and the level is stored by name, for example
                // "SEVERE".
                DatabaseManager.getInstance(context).getDaoSession().getLogSistemaDao().insert(new LogSistema(null,
                        prefs.getUsuarioAtivo(), prefs.getEmpresa(), prefs.getAgente(), prefs.getId_Manifesto(),
                        prefs.getId_ManifestoItem(), new Date(record.getMillis()), record.getLevel().getName(),
                        prefs.getTipoUtilizacao(), "A", record.getMessage(), Utils.getDeviceName(),
                        Utils.getApplicationVersion(context), Utils.getAndroidVersion(), "N"));
            }

            // Each record is written at once, so flush and close have nothing to do.
            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        logger.addHandler(logHandler);
    }

    /** The saved state keeps the shown screen under "fragment", which onCreate loads again. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the simple class name that onCreate passes to CarregarTela after the activity is
        // recreated.
        outState.putString("fragment", TelaAtual());
    }

    private String TelaAtual() {
        Fragment atual = getSupportFragmentManager().findFragmentById(R.id.container);
        // When the container is empty, BuscaManifestoFragment is used.
        return atual != null ? atual.getClass().getSimpleName() : BuscaManifestoFragment.class.getSimpleName();
    }

    public void CarregarTela(String tela) {
        try {
            // The name is resolved in LoginFragment's package, so "MapaFragment" becomes that
            // package plus ".MapaFragment". newInstance needs a public no-argument constructor. An
            // unknown name throws ClassNotFoundException, which is logged, and the current screen
            // stays as it is.
            Fragment fragment = (Fragment) Class.forName(LoginFragment.class.getPackage().getName() + "." + tela).newInstance();
            // replace removes whatever fragment the container held, and the name is also used as
            // the fragment's tag.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tela).commit();
        } catch (ReflectiveOperationException ex) {
            logger.severe(ex.toString());
        }
    }

    public void ShowError(String titulo, String mensagem) {
        new AlertDialog.Builder(this).setTitle(titulo).setMessage(mensagem)
                .setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("OK", null).show();
    }

    /**
     * Identical to ShowError except for the info icon.
     */
    public void ShowMessage(String titulo, String mensagem) {
        new AlertDialog.Builder(this).setTitle(titulo).setMessage(mensagem)
                .setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("OK", null).show();
    }

    public void RegistrarGCM() {
        startService(new Intent(this, RegistrationIntentService.class));
    }

    /**
     * Queues a full sync (ManifestoService with no command).
     */
    public void enqueueWork() {
        ManifestoService.enqueueWork(this, new Intent(this, ManifestoService.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delivery, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_login:
                CarregarTela(LoginFragment.class.getSimpleName());
                return true;
            case R.id.action_buscaManifesto:
                CarregarTela(BuscaManifestoFragment.class.getSimpleName());
                return true;
            case R.id.action_listaManifestoItem:
                CarregarTela(ListaManifestoItemFragment.class.getSimpleName());
                return true;
            case R.id.action_mapa:
                CarregarTela(MapaFragment.class.getSimpleName());
                return true;
            case R.id.action_finalizarManifesto:
                ProgressDialog dialog = new ProgressDialog(this);
                dialog.setMessage("Por favor Aguarde...");
                dialog.setIndeterminate(true);
                // The manifest id comes from preferences. This activity is passed in as the
                // listener, so the outcome arrives in onTaskComplete.
                new ManifestoTask(this, dialog, _appPrefs.getId_Manifesto(), this, TipoComando.FINALIZARMANIFESTO, null).execute();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Of the AsyncTaskListener callbacks, only onTaskComplete does any work here; the others are
     * empty.
     */
    @Override
    public <T> void onPreExecute() {
    }

    @Override
    public <T> void onPostExecute(T result) {
    }

    /**
     * Result of finishing the manifest: on success the shown screen is loaded again, now locked.
     */
    @Override
    public <T> void onTaskComplete(T result) {
        // The cast assumes a ResultadoOperacao, which is what the manifest-finishing task started
        // above delivers to this listener.
        ResultadoOperacao resultado = (ResultadoOperacao) result;
        if (resultado.get_sucesso()) {
            // A new instance of the fragment class now on screen replaces the old one.
            CarregarTela(TelaAtual());
        } else {
            ShowError(getString(R.string.empresa_name), resultado.get_mensagem());
        }
    }

    @Override
    public <T> void onProgressUpdate(T result) {
    }

    @Override
    public <T> void onEventCallback(int eventCode, T result) {
    }
}
