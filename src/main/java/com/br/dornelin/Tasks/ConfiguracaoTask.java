/*
 * Fetches the client's configuration from the server for the company stored in preferences. The
 * JSON reply is parsed with Gson and saved locally, replacing any existing row. Run as a task, it
 * shows the optional progress dialog first, does the fetch off the UI thread, then dismisses the
 * dialog and hands the result to the fragment's listener. ObterConfiguracao is public and can also
 * be called directly on an existing background thread.
 */
package com.br.dornelin.Tasks;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.br.dornelin.Entities.AsyncTaskListener;
import com.br.dornelin.Entities.ConfiguracaoCliente;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.HttpHelper;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.Utils.DateDeserializer;
import com.br.dornelin.Utils.DateSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

public class ConfiguracaoTask extends AsyncTask<String, String, ResultadoOperacao> {
    protected Context context;
    ProgressDialog _progress;
    DatabaseManager _db;

    private DornelinPreferences _app;
    private AsyncTaskListener callback;


    /**
     * The fragment must implement AsyncTaskListener, or the cast throws ClassCastException.
     */
    public ConfiguracaoTask(ProgressDialog _progress, Fragment fragment) {
        this._progress = _progress;
        this.context = fragment.getActivity();
        this.callback = (AsyncTaskListener) fragment;
        this._app = new DornelinPreferences(this.context);
        this._db = DatabaseManager.getInstance(context);
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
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
            return ObterConfiguracao();

        } catch (Exception ex) {
            final String TAG = this.getClass().getName();
            Log.e(TAG, "doInBackground: " + ex.toString());
            return new ResultadoOperacao(false, "Ocorreu um erro ao obter as configurações", null, com.br.dornelin.Enums.Status.GENERICERROR);
        }
    }

    public ResultadoOperacao ObterConfiguracao(){
        _db.openReadableDb();
        _db.getDaoSession().getConfiguracaoClienteDao().loadAll();

        ContentValues values = new ContentValues();
        values.put("id", String.valueOf(_app.getEmpresa()));

        try {
            // The company code goes as the "id" parameter, with the stored token for
            // authorisation.
            ResultadoOperacao result = HttpHelper.makeRequest(_app.getUrl("ConfiguracaoCliente"), "GET", values, null, _app.getToken(), "application/json");

            if (result.get_sucesso()) {

                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(Date.class, new DateSerializer());
                // Date fields are read and written through the app's own adapters instead of
                // Gson's default date handling.
                gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
                Gson gson = gsonBuilder.create();

                ConfiguracaoCliente configuracaoClient = gson.fromJson(String.valueOf(result.get_mensagem()), ConfiguracaoCliente.class);

                // insertOrReplace returns the row id, so a returned id of 1 counts as stored. The
                // status is OK even when the stored flag is false.
                boolean inseriuconfig = _db.getDaoSession().getConfiguracaoClienteDao().insertOrReplace(configuracaoClient) > 0;
                return new ResultadoOperacao(inseriuconfig, "", null, com.br.dornelin.Enums.Status.OK);
            }
            else {
                // Any unsuccessful reply is reported as BadRequest, whatever its real status, but
                // the server's message is kept.
                return new ResultadoOperacao(false, result.get_mensagem(), null, com.br.dornelin.Enums.Status.BadRequest);
            }
        } catch (Exception ex) {
            final String TAG = this.getClass().getName();
            Log.e(TAG, "Logar : " + ex.toString());
            return new ResultadoOperacao(false, "Não foi possível obter a configuração devido a um erro de rede", null, com.br.dornelin.Enums.Status.GENERICERROR);
        }
    }

}
