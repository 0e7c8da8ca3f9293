/*
 * Logs a user in, then loads the data the app needs after login, all inside one background run.
 * Logar posts the credentials, stores the returned token and user ids in preferences, and saves
 * the user row. If that succeeds, the configuration and then the occurrence list are fetched in
 * order, with a progress message published before each. The first failing step's result is
 * returned and the later steps are skipped. The progress dialog is shown before the run and
 * dismissed after, and the final result goes to the fragment's listener.
 */
package com.br.dornelin.Tasks;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.AsyncTaskListener;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Entities.Usuario;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.HttpHelper;
import com.br.dornelin.Helpers.DornelinPreferences;

import java.util.logging.Level;

import org.json.JSONObject;

public class LoginTask extends AsyncTask<String, String, ResultadoOperacao> {
    protected Context context;

    ProgressDialog _progress;
    DatabaseManager _db;

    private long _codigoCliente;
    private String _tipoUtilizacao;
    private String _usuario;
    private String _senha;

    private DornelinPreferences _app;
    private AsyncTaskListener callback;

    /**
     * The fragment must implement AsyncTaskListener. It is later cast back to Fragment to build
     * the chained tasks.
     */
    public LoginTask(ProgressDialog _progress, String tipoUtilizacao, long codigoCliente, String usuario, String password, Fragment fragment) {
        this._progress = _progress;
        this._codigoCliente = codigoCliente;
        this._tipoUtilizacao = tipoUtilizacao;
        this._usuario = usuario;
        this._senha = password;

        this.context = fragment.getActivity();
        this.callback = (AsyncTaskListener) fragment;

        this._app = new DornelinPreferences(this.context);
        this._db = DatabaseManager.getInstance(context);
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
        if (_progress != null) {
            // Only the first value is shown. For example, publishProgress("Buscando Ocorrências")
            // changes the dialog text to that string.
            _progress.setMessage(progress[0].toString());
        }
        if (callback != null) {
            callback.onProgressUpdate(progress);
        }
    }

    @Override
    protected void onPreExecute() {

        if (_progress != null) {
            _progress.show();
        }

        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(ResultadoOperacao result) {
        super.onPostExecute(result);

        if (_progress != null) {
            _progress.dismiss();
        }

        if (callback != null) {
            callback.onTaskComplete(result);
        }
    }

    @Override
    protected ResultadoOperacao doInBackground(String... params) {

        try {
            ResultadoOperacao result = Logar();
            if ((result.get_sucesso())){
                publishProgress("Buscando Configurações");
                // ConfiguracaoTask is never executed here. Only its method runs, on this thread,
                // so its own dialog show, dismiss and listener callbacks do not fire.
                ConfiguracaoTask tarefa = new ConfiguracaoTask(_progress, (Fragment) callback);
                result = tarefa.ObterConfiguracao();
            }
            if ((result.get_sucesso())){
                publishProgress("Buscando Ocorrências");
                // ObterListaOcorrencia is called directly on this thread rather than started as
                // its own task.
                OcorrenciaTask tarefa = new OcorrenciaTask(context, _progress, (Fragment) callback, null);
                result = tarefa.ObterListaOcorrencia();
            }
            return result;

        } catch (Exception ex) {
            // Exceptions that escape the steps are logged at INFO level and replaced by a generic
            // login error.
            Delivery.logger.log(Level.INFO, ex.toString(), ex);
            return new ResultadoOperacao(false, "Ocorreu um erro ao efetuar o Login", null, com.br.dornelin.Enums.Status.GENERICERROR);
        }
    }

    private ResultadoOperacao Logar() {
        ContentValues values = new ContentValues();
        // The body follows the OAuth password-grant form. The client id and usage type are added
        // as extra fields.
        values.put("grant_type", "password");

        values.put("id_Cliente", String.valueOf(this._codigoCliente));
        values.put("tp_Utilizacao", this._tipoUtilizacao);
        values.put("UserName", this._usuario);
        values.put("Password", this._senha);

        try {
            // No token exists yet, so an empty one is passed.
            ResultadoOperacao result = HttpHelper.makeRequest(DornelinPreferences.getUrlBase() + DornelinPreferences.URL_LOGIN, "POST", values, null, "", "application/json");

            if (result.get_sucesso()) {

                JSONObject json = new JSONObject(result.get_mensagem());
                // opt returns null when the key is missing. In that case control leaves this block
                // and ends at the final failure return.
                if (json.opt("access_token") != null) {

                    _app.setTipoUtilizacao(this._tipoUtilizacao);
                    _app.setEmpresa(this._codigoCliente);
                    _app.setToken(json.get("access_token").toString());
                    // Credentials are stored only when the user chose to save them.
                    if (_app.getGravarUsuarioSenha()) {
                        _app.setUserName(this._usuario);
                        _app.setPassword(this._senha);
                    }
                    // When a different user logs in, for example active user 7 replaced by 9, the
                    // selected manifest and item are reset to 0. This keeps the previous user's
                    // selection from carrying over.
                    if (_app.getUsuarioAtivo() != json.getLong("id_Usuario")) {
                        _app.setId_Manifesto(0L);
                        _app.setId_ManifestoItem(0L);
                    }
                    _app.setUsuarioAtivo(json.getLong("id_Usuario"));
                    _app.setAgente(json.getLong("id_Motorista"));
                    Usuario user = new Usuario();
                    user.setId_Usuario(json.getLong("id_Usuario"));
                    user.setId_Cliente(json.getLong("id_Cliente"));
                    user.setDs_Usuario(json.getString("ds_Usuario"));
                    user.setDs_Login(json.getString("ds_Login"));
                    user.setTp_Usuario(json.getString("tp_Usuario"));
                    user.setId_Motorista(json.getLong("id_Motorista"));

                    _db.getDaoSession().getUsuarioDao().insertOrReplace(user);

                    return new ResultadoOperacao(true, "Login efetuado com Sucesso", null, com.br.dornelin.Enums.Status.OK);
                }
            } else {
                // The server's error_description is used when the body contains that key.
                // Otherwise a generic message is used. The original status is passed through
                // either way.
                String message = (result.get_mensagem().contains("error_description") ? new JSONObject(result.get_mensagem()).getString("error_description") : "Falha de rede ou autenticação!");

                return new ResultadoOperacao(false, message, null, result.get_retorno());
            }
        } catch (Exception ex) {
            final String TAG = this.getClass().getName();
            Log.e(TAG, "Logar : " + ex.toString());
            return new ResultadoOperacao(false, "Ocorreu um erro de rede", null, com.br.dornelin.Enums.Status.GENERICERROR);

        }
        // Reached only when the request succeeded but the reply had no access_token.
        return new ResultadoOperacao(false, "Não foi possível autenticar devido a falha de rede", null);
    }

}
