/*
 * Sends a driver's pre-registration form to the server in the background and reports the server's
 * ResultadoOperacao back to the fragment that started it. The constructor takes its Context from
 * that fragment's activity, so the fragment must be non-null and must implement AsyncTaskListener.
 * Each Usuario field is copied into a form value. The birth date is formatted as text, and the
 * push token is added only when one is stored. The optional dialog is shown before the request,
 * updated with progress text, and dismissed after it.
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
import com.br.dornelin.Enums.Status;
import com.br.dornelin.Helpers.HttpHelper;
import com.br.dornelin.Helpers.DornelinPreferences;

import java.text.SimpleDateFormat;
import java.util.logging.Level;

/**
 * Tarefa para enviar o pré-cadastro do motorista ao servidor
 */
public class PreCadastroTask extends AsyncTask<String, String, ResultadoOperacao> {

    ProgressDialog _progress;
    /**
     * Source of every field sent; the task only reads it through getters.
     */
    private Usuario _preCadastro;
    private DornelinPreferences _app;
    private AsyncTaskListener callback;
    protected Context context;

    /**
     * Objeto responsável por gerenciar a conexão do aplicativo com o servidor
     */
    public PreCadastroTask(ProgressDialog progressDialog, Usuario preCadastro, Fragment callback) {
        _progress = progressDialog;
        // Dereferences the fragment, so a null callback fails here before the task can run.
        this.context = callback.getActivity();
        _preCadastro = preCadastro;
        // Throws ClassCastException if the fragment does not implement AsyncTaskListener.
        this.callback =(AsyncTaskListener) callback;
        _app = new DornelinPreferences(this.context);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);

        if(_progress != null)
        {
            // Only the first progress string is shown; the single publishProgress call in
            // doInBackground passes one.
            _progress.setMessage(values[0].toString());
        }

        if (callback != null)
        {
            callback.onProgressUpdate(values);
        }
    }

    @Override
    protected void onPreExecute() {
        if (_progress != null)
        {
            _progress.show();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(ResultadoOperacao resultado) {
        super.onPostExecute(resultado);

        if( _progress != null)
        {
            _progress.dismiss();
        }

        if (callback != null)
        {
            callback.onTaskComplete(resultado);
        }
    }

    /**
     * Método executado em segundo plano pela tarefa assincrona
     *
     * @return Retorna uma resposta do servidor.
     */
    @Override
    protected ResultadoOperacao doInBackground(String... params) {

        try {
            publishProgress("Enviando informações");
            // Enviar catches its own exceptions and returns a network error, so failures inside it
            // do not reach this catch.
            return  Enviar();

        } catch (Exception e) {
            Delivery.logger.log(Level.INFO, e.toString(), e);
            return new ResultadoOperacao(false, "Ocorreu um erro ao efetuar o Login", null, com.br.dornelin.Enums.Status.GENERICERROR);
        }
    }

    /**
     * Envia as informações do pré-cadastro
     */
    private ResultadoOperacao Enviar() {

        try{

            ContentValues nameValuePairs = new ContentValues();

            nameValuePairs.put("cd_Cep", _preCadastro.getCd_Cep());
            nameValuePairs.put("cd_CPFCNPJ", _preCadastro.getCd_CPFCNPJ());
            nameValuePairs.put("cd_Email", _preCadastro.getCd_Email());
            nameValuePairs.put("cd_Estado", _preCadastro.getCd_Estado());
            nameValuePairs.put("cd_RG", _preCadastro.getCd_RG());
            nameValuePairs.put("ds_Bairro", _preCadastro.getDs_Bairro());
            nameValuePairs.put("ds_Cidade", _preCadastro.getDs_Cidade());
            nameValuePairs.put("ds_Endereco", _preCadastro.getDs_Endereco());
            nameValuePairs.put("nr_Endereco", _preCadastro.getNr_Endereco());
            nameValuePairs.put("ds_Login", _preCadastro.getDs_Login());
            nameValuePairs.put("ds_Senha", _preCadastro.getDs_Senha());
            nameValuePairs.put("ds_NomeMae", _preCadastro.getDs_NomeMae());
            nameValuePairs.put("ds_NomePai", _preCadastro.getDs_NomePai());
            nameValuePairs.put("nr_Celular", _preCadastro.getNr_Celular());

            if(_preCadastro.getDt_Nascimento() != null)
            {
                // Formatted with the device's default locale and time zone, so a birth date of 5
                // March 1990 at midnight becomes "1990/03/05 00:00:00". The field is left out when
                // no date is set.
                String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(_preCadastro.getDt_Nascimento());
                nameValuePairs.put("dt_Nascimento", date);
            }

            nameValuePairs.put("ds_Usuario", _preCadastro.getDs_Usuario());
            nameValuePairs.put("id_Cliente", _preCadastro.getId_Cliente());

            // The push token is included only when the stored value is non-empty.
            if (!_app.getTokenGCM().toString().equals("")) {
                nameValuePairs.put("ds_TokenGCM", _app.getTokenGCM());
            }

            // The server's ResultadoOperacao is returned as is, so its status and message reach
            // the fragment unchanged.
            return HttpHelper.makeRequest(_app.getUrl("Usuario/PreCadastroMotorista"),"POST", nameValuePairs, null,"", "application/json");

        } catch (Exception ex) {
            // Errors here are written only to the Android log and then turned into the
            // GENERICERROR network-error result below.
            Log.e(this.getClass().getName(), "Logar : " + ex.toString());
        }

        return new ResultadoOperacao(false, "Ocorreu um erro de rede", null, com.br.dornelin.Enums.Status.GENERICERROR);
    }
}
