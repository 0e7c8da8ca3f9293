/*
 * Screen where the user types a manifest number and starts a lookup. The click handler rejects
 * blank input, and ObterManifesto then builds a progress dialog, parses the number and runs
 * ManifestoTask with this fragment as listener. The task callbacks lock the screen orientation in
 * onPreExecute and unlock it in onTaskComplete. On success, onTaskComplete stores the first
 * manifest id in preferences and switches to the item list screen. The stored id also decides
 * which options menu items are visible.
 */
package com.br.dornelin.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.AsyncTaskListener;
import com.br.dornelin.Entities.ConfiguracaoCliente;
import com.br.dornelin.Entities.Manifesto;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Enums.Status;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.R;
import com.br.dornelin.Tasks.ManifestoTask;
import com.br.sensingtoolkit.TTS.TextToSpeechInitializer;
import com.br.sensingtoolkit.activation.SpeechActivator;

import java.util.ArrayList;
import java.util.List;

public class BuscaManifestoFragment extends Fragment implements AsyncTaskListener {
    private static final String ON_DONE_PROMPT_TTS_PARAM = "ON_DONE_PROMPT";
    private EditText _etManifesto;
    private Button _btBuscarManifesto;
    private DornelinPreferences _appPrefs;
    private ConfiguracaoCliente _configuracaoCliente;
    DatabaseManager _db;
    /**
     * Rebuilt on every search and passed to ManifestoTask; this class never shows or dismisses it
     * itself.
     */
    public ProgressDialog mDialog;

    private static final String TAG = BuscaManifestoFragment.class.getSimpleName();

    private ImageButton btFala;


    /**
     * TTS initialization.
     */
    private TextToSpeechInitializer ttsInit;
    /**
     * Speech Activator.
     */
    private SpeechActivator speechActivator;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The database is opened before the client configuration is loaded by the company id held
        // in preferences.
        _db = DatabaseManager.getInstance(getActivity().getApplicationContext());
        _db.openReadableDb();
        _appPrefs = new DornelinPreferences(this.getContext());
        _configuracaoCliente = _db.getDaoSession().getConfiguracaoClienteDao().load(_appPrefs.getEmpresa());
        // Without this call onCreateOptionsMenu below is not invoked for this fragment.
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_busca_manifesto, container, false);
        _etManifesto = (EditText) view.findViewById(R.id.etManifesto);
        _btBuscarManifesto = (Button) view.findViewById(R.id.btBuscarManifesto);
        btFala = (ImageButton) view.findViewById(R.id.ibFala);
        // Focus is requested first so the implicit keyboard request targets the manifest field and
        // the user can type at once.
        _etManifesto.requestFocus();
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(_etManifesto, InputMethodManager.SHOW_IMPLICIT);

        _btBuscarManifesto.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Input that is empty or only spaces marks the field and starts no search.
                        if (_etManifesto.getText().toString().trim().equals("")) {
                            _etManifesto.setError("Informe do número no Manifesto");
                            _etManifesto.requestFocus();
                        }
                        else
                        {
                            ObterManifesto();
                        }
                    }
                });

        return view;
    }

    private void ObterManifesto()
    {
        // Indeterminate and not cancelable, so the user cannot dismiss it while the task runs.
        mDialog = new ProgressDialog(getActivity());
        mDialog.setMessage("Carregando Manifesto.");
        mDialog.setTitle("Manifesto");
        mDialog.setIndeterminate(true);
        mDialog.setCancelable(false);

        // Text that is not a number, or is too large for a long, marks the field and starts no
        // task.
        long numero;
        try {
            // Trimming lets " 123 " parse as 123; the 0 fallback is not reached from the click
            // handler, which already rejects blank text.
            numero = (_etManifesto.getText().toString().trim().equals("")) ? 0 : Long.parseLong(_etManifesto.getText().toString().trim());
        } catch (NumberFormatException e) {
            _etManifesto.setError("Informe do número no Manifesto");
            _etManifesto.requestFocus();
            return;
        }
        // Passing this as the listener routes the task result back to onTaskComplete here.
        new ManifestoTask(getActivity(), mDialog, numero, this, null).execute();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hides the subtitle, up navigation and icon on this screen; any failure, such as a
        // missing action bar, is swallowed so the resume still completes.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("");
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);

            ((AppCompatActivity) getActivity()).getSupportActionBar().setIcon(android.R.color.transparent);

        }
        catch (Exception ex){}
    }

    @Override
    public <T> void onPreExecute() {
        // Stops rotation from recreating the activity while the lookup runs; onTaskComplete
        // restores sensor orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    @Override
    public <T> void onPostExecute(T data) {

    }

    @Override
    public <T> void onProgressUpdate(T data) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // List, map and finalize items appear only once a manifest id above 0 is stored; search is
        // always hidden here and login always shown.
        MenuItem mnManifesto = menu.findItem(R.id.action_listaManifestoItem);
        long idManifesto = _appPrefs.getId_Manifesto();
        if(idManifesto > 0){
            mnManifesto.setVisible(true);
        }
        else{
            mnManifesto.setVisible(false);
        }

        MenuItem mnBuscaManifesto = menu.findItem(R.id.action_buscaManifesto);
        mnBuscaManifesto.setVisible(false);

        MenuItem mnLogin = menu.findItem(R.id.action_login);
        mnLogin.setVisible(true);

        MenuItem mnMapa = menu.findItem(R.id.action_mapa);
        mnMapa.setVisible(_appPrefs.getId_Manifesto() > 0);

        MenuItem mnFinalizaManifesto = menu.findItem(R.id.action_finalizarManifesto);
        mnFinalizaManifesto.setVisible(_appPrefs.getId_Manifesto() > 0);
    }

    @Override
    public <T> void onTaskComplete(T data) {
        // Unlocks orientation before the result is inspected, so every outcome leaves rotation
        // enabled.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        // The cast assumes the task always delivers a ResultadoOperacao.
        ResultadoOperacao resultadoOperacao = (ResultadoOperacao) data;
        List<Manifesto> manifestoList = new ArrayList<Manifesto>();
        if(resultadoOperacao.get_sucesso())
        {
            manifestoList = (List<Manifesto>) resultadoOperacao.get_listaClasse();
            // Only the first manifest's id is kept. Storing it before switching screens makes the
            // manifest menu items visible from then on.
            _appPrefs.setId_Manifesto(manifestoList.get(0).getId_Manifesto());
            ((Delivery) getActivity()).CarregarTela(ListaManifestoItemFragment.class.getSimpleName());
        }
        else if(resultadoOperacao.get_retorno() == Status.GENERICERROR)
        {
            ((Delivery) getActivity()).ShowError("Buscar Manifesto", resultadoOperacao.get_mensagem());
        }
    }

    @Override
    public <T> void onEventCallback(int eventId, T data) {

    }
}
