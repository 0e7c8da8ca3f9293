/*
 * Collects the company code, usage type, username and password, checks that the text fields are
 * not blank and runs LoginTask with the fragment as its listener. On success the manifest search
 * screen loads; otherwise the task's message appears as an error. When the remember option is
 * stored, the usage type, username and password are filled in from preferences, and a stored
 * company code other than 0 fills the company field. The menu hides the login and map items on
 * this screen.
 */
package com.br.dornelin.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.AsyncTaskListener;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.R;
import com.br.dornelin.Tasks.LoginTask;

import java.util.ArrayList;
import java.util.List;

public class LoginFragment extends Fragment implements AsyncTaskListener {

    public ProgressDialog mDialog;
    /**
     * Order matters: position 0 is sent as "M" and position 1 as "A", and the stored type is
     * mapped back to these same positions.
     */
    List<String> listaTipoUtilizacao = new ArrayList<String>();
    private DornelinPreferences appPrefs;
    private Spinner cbTipoUtilizacao;
    private TextView tvCodigoEmpresa;
    private EditText etCodigoEmpresa;
    private EditText etLogin;
    private EditText etSenha;
    private CheckBox cbLembrarUsuarioSenha;
    private Button btLogin;
    private TextView tvCadastro;

    public View onCreateView(LayoutInflater inflater, ViewGroup cont, Bundle savedInstanceState) {
        appPrefs = new DornelinPreferences(getActivity().getApplicationContext());
        setHasOptionsMenu(true);
        // The returned token is not used.
        appPrefs.getToken();

        View view = inflater.inflate(R.layout.fragment_login, cont, false);

        // The list is a field that outlives the view, so clearing it keeps a recreated view from
        // showing each entry twice.
        listaTipoUtilizacao.clear();

        listaTipoUtilizacao.add("Motorista da Transportadora");
        listaTipoUtilizacao.add("Agente por Romaneio");

        cbTipoUtilizacao = (Spinner) view.findViewById(R.id.cbTipoUtilizacao);
        tvCodigoEmpresa = (TextView) view.findViewById(R.id.tvCodigoEmpresa);
        etCodigoEmpresa = (EditText) view.findViewById(R.id.etCodigoEmpresa);
        etLogin = (EditText) view.findViewById(R.id.etLogin);
        etSenha = (EditText) view.findViewById(R.id.etSenha);
        cbLembrarUsuarioSenha = (CheckBox) view.findViewById(R.id.cbLembrarUsuarioSenha);
        btLogin = (Button) view.findViewById(R.id.btLogin);
        tvCadastro = (TextView) view.findViewById(R.id.tvCadastro);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                getActivity(),
                android.R.layout.simple_spinner_item, listaTipoUtilizacao);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        cbTipoUtilizacao.setAdapter(dataAdapter);

        long empresa = appPrefs.getEmpresa();

        // 0 means no stored company, and the field is left empty.
        if (empresa != 0) {
            etCodigoEmpresa.setText(String.valueOf(empresa));
        }

        cbLembrarUsuarioSenha.setChecked(appPrefs.getGravarUsuarioSenha());

        // Username and password are only restored when the remember flag is stored as true.
        if (appPrefs.getGravarUsuarioSenha()) {
            // A stored "M" selects the first entry and any other value the second.
            cbTipoUtilizacao.setSelection(appPrefs.getTipoUtilizacao().equals("M") ? 0 : 1);
            etLogin.setText(appPrefs.getUserName());
            etSenha.setText(appPrefs.getPassword());
        }

        cbTipoUtilizacao.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, android.view.View arg1, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        tvCadastro.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View v) {
                        ((Delivery) getActivity()).CarregarTela(MotoristaCadastroFragment.class.getSimpleName());
                    }
                }
        );

        btLogin.setOnClickListener(
                new Button.OnClickListener() {
                    public void onClick(android.view.View v) {
                        // Fields are checked in order and the first blank one gets the error and
                        // focus. Trimming means a value of only spaces counts as blank.
                        if (etCodigoEmpresa.getText().toString().trim().equals("")) {
                            etCodigoEmpresa.setError("Informe o Código da Empresa");
                            etCodigoEmpresa.requestFocus();
                            return;
                        }

                        if (etLogin.getText().toString().trim().equals("")) {
                            etLogin.setError("Informe o usuário");
                            etLogin.requestFocus();
                            return;
                        }

                        if (etSenha.getText().toString().trim().equals("")) {
                            etSenha.setError("Informe a senha");
                            etSenha.requestFocus();
                            return;
                        }

                        // The remember choice is saved before the login runs, whatever its result;
                        // Logar saves the same value again.
                        appPrefs.setGravarUsuarioSenha(cbLembrarUsuarioSenha.isChecked());

                        Logar();
                    }
                }
        );

        return view;
    }

    private void Logar() {
        // This dialog can be cancelled, unlike the routing one, and is handed to LoginTask
        // configured but not shown.
        mDialog = new ProgressDialog(getActivity());
        mDialog.setMessage("Efetuando Login. Por favor aguarde.");
        mDialog.setTitle("Login");
        mDialog.setIndeterminate(true);
        mDialog.setCancelable(true);
        appPrefs.setGravarUsuarioSenha(cbLembrarUsuarioSenha.isChecked());

        // The company is the code typed in the field checked above; a successful login stores it.
        LoginTask loginTask = new LoginTask(mDialog, (cbTipoUtilizacao.getSelectedItemPosition() == 0 ? "M" : "A"), Long.parseLong(etCodigoEmpresa.getText().toString().trim()), etLogin.getText().toString(), etSenha.getText().toString(), this);
        // Username and password go to the task as typed, untrimmed, even though validation trimmed
        // them.
        loginTask.execute();
    }

    /**
     * Exceptions from the action bar calls are swallowed; the later transparent icon replaces the
     * launcher icon set first.
     */
    public void onResume() {
        super.onResume();
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setIcon(R.drawable.ic_launcher);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.empresa_name);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Efetuar Login");
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setIcon(android.R.color.transparent);

        } catch (Exception ex) {
        }
    }

    @Override
    public <T> void onPreExecute() {

    }

    @Override
    public <T> void onPostExecute(T result) {

    }

    @Override
    public <T> void onTaskComplete(T result) {
        // The result is always cast to ResultadoOperacao, and its success flag picks the next
        // screen.
        ResultadoOperacao resultado = (ResultadoOperacao) result;
        if (resultado.get_sucesso()) {
            ((Delivery) getActivity()).CarregarTela(BuscaManifestoFragment.class.getSimpleName());
        } else {
            ((Delivery) getActivity()).ShowError("Erro", resultado.get_mensagem());
        }
    }

    @Override
    public <T> void onProgressUpdate(T result) {

    }

    @Override
    public <T> void onEventCallback(int eventCode, T result) {

    }

    /**
     * Only login and map are hidden here; every other item keeps whatever visibility it already
     * had.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem menuItem = menu.findItem(R.id.action_login);
        menuItem.setVisible(false);

        menuItem = menu.findItem(R.id.action_mapa);
        menuItem.setVisible(false);
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves this class's simple name under the key "fragment".
        savedInstanceState.putString("fragment", this.getClass().getSimpleName());
    }


}
