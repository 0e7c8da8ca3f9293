/*
 * Runs one occurrence command off the UI thread: download the occurrence list into the local
 * table, or queue the upload of occurrence data for a whole manifest or one item to
 * ManifestoService. The constructor's TipoComando picks the branch in doInBackground. The two
 * short constructors fix it to NENHUM (list download) or ENVIARDADOSMANIFESTO. The optional dialog
 * is shown before the work and dismissed after it, while progress text and the final
 * ResultadoOperacao go to the fragment acting as listener. Uploads only enqueue work and report
 * success at once, leaving the real outcome to the ResultReceiver.
 */
package com.br.dornelin.Tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.ResultReceiver;
import android.support.v4.app.Fragment;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.AsyncTaskListener;
import com.br.dornelin.Entities.ManifestoItem;
import com.br.dornelin.Entities.ManifestoItemDao;
import com.br.dornelin.Entities.Ocorrencia;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Enums.Status;
import com.br.dornelin.Enums.TipoComando;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.HttpHelper;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.Services.ManifestoService;
import com.br.dornelin.Utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONObject;

/**
 * Tarefa para executar processos das ocorrências
 */
public class OcorrenciaTask extends AsyncTask<String, String, ResultadoOperacao> {

    ProgressDialog _progress;
    private AsyncTaskListener callback;
    protected Context context;
    /**
     * Only forwarded inside the upload intents so the service can answer the caller later.
     */
    private final ResultReceiver _receiver;
    private long _id_Manifesto;
    private long _id_ManifestoItem;
    /**
     * Also sent as the "command" extra so ManifestoService can tell a manifest upload from an item
     * upload.
     */
    private final TipoComando _tipo;
    private DornelinPreferences _app;
    DatabaseManager _db;

    /**
     * Objeto responsável por gerenciar a conexão do aplicativo com o servidor
     */
    public OcorrenciaTask(Context context, ProgressDialog progress,  Fragment callback, ResultReceiver resultReceiver)
    {
        // Both ids are 0 because a list download needs neither.
        this(context, progress,0, 0, callback, TipoComando.NENHUM, resultReceiver);
    }

    /**
     * Objeto responsável por gerenciar a conexão do aplicativo com o servidor
     */
    public OcorrenciaTask(Context context, ProgressDialog progress, long id_Manifesto, Fragment callback, ResultReceiver resultReceiver)
    {
        this(context, progress,id_Manifesto, 0, callback, TipoComando.ENVIARDADOSMANIFESTO, resultReceiver);
    }

    /**
     * Objeto responsável por gerenciar a conexão a tarefa
     */
    public OcorrenciaTask(Context context, ProgressDialog progress, long id_Manifesto, long id_ManifestoItem, Fragment callback, TipoComando tipo, ResultReceiver resultReceiver) {
        _progress = progress;
        _id_Manifesto = id_Manifesto;
        _id_ManifestoItem = id_ManifestoItem;
        _tipo = tipo;
        _receiver = resultReceiver;
        this.context = context;
        // The fragment must implement AsyncTaskListener, otherwise this cast throws
        // ClassCastException; a null fragment leaves the task without a listener.
        this.callback = (callback != null) ? (AsyncTaskListener) callback : null;
        _app = new DornelinPreferences(this.context);
        _db =  DatabaseManager.getInstance(this.context);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);

        // The dialog message is left as the caller set it; progress text goes only to the
        // listener.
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
        if(_tipo == TipoComando.NENHUM) {
            return ObterListaOcorrencia();
        }
        else if(_tipo == TipoComando.ENVIARDADOSMANIFESTO) {
            return EnviarOcorrenciaManifesto();
        }
        else if(_tipo == TipoComando.ENVIARDADOSMANIFESTOITEM) {
           return EnviarOcorrenciaManifestoItem();
        }

        // Any other command, such as FINALIZARMANIFESTO, does no work and reports success with an
        // empty message.
        return new ResultadoOperacao(true, "", null);
    }

    private ResultadoOperacao EnviarOcorrenciaManifestoItem() {

        ManifestoItem manifestoItem = _db.getDaoSession().getManifestoItemDao().queryBuilder()
                .where(ManifestoItemDao.Properties.Id_ManifestoItem.eq(_id_ManifestoItem)).unique();
        // A missing item is reported before the connectivity check, so no work is queued for an
        // unknown id.
        if (manifestoItem == null)
            return new ResultadoOperacao(false, "Item do manifesto não localizado.", null, com.br.dornelin.Enums.Status.GENERICERROR);

        if(!Utils.Conectado(context))
        {
            return new ResultadoOperacao(false, "Sem conexão com a internet para efetuar a operação.", null, com.br.dornelin.Enums.Status.GENERICERROR);
        }

        publishProgress("Enviando dados da nota Fiscal: " + manifestoItem.getNr_NotaFiscal() + "\n Você será notificado quando finalizar o envio.");

        Intent i = new Intent(context, ManifestoService.class);
        i.putExtra("receiver", _receiver);
        i.putExtra("command", _tipo);
        i.putExtra("id", _id_ManifestoItem);
        // Uses enqueueWork rather than startService, with the same extras as the manifest upload
        // except that "id" carries the item id.
        ManifestoService.enqueueWork(context, i);

        return new ResultadoOperacao(true, "", null);
    }

    private ResultadoOperacao EnviarOcorrenciaManifesto() {

        publishProgress("Enviando dados do manifesto: " + String.valueOf(_id_Manifesto) +"\n Você será notificado quando finalizar o envio.");

        if(!Utils.Conectado(context))
        {
            return new ResultadoOperacao(false, "Sem conexão com a internet para efetuar a operação.", null, com.br.dornelin.Enums.Status.GENERICERROR);
        }

        Intent i = new Intent(context, ManifestoService.class);
        i.putExtra("receiver", _receiver);
        i.putExtra("command", _tipo);
        i.putExtra("id", _id_Manifesto);
        // Here "id" holds the manifest id; only the "command" extra distinguishes this from an
        // item upload.
        ManifestoService.enqueueWork(context, i);
        return new ResultadoOperacao(true, "", null);
    }

    public ResultadoOperacao ObterListaOcorrencia() {

        _db.openReadableDb();
        try {

            // No query values are sent; only the auth token goes with the GET.
            ResultadoOperacao web = HttpHelper.makeRequest( _app.getUrl("Ocorrencia"), "GET", null,null, _app.getToken(), "application/json");

            if(web.get_sucesso())
            {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<Ocorrencia>>() {}.getType();
                // The body is read as a JSON array of Ocorrencia; text that is not valid JSON
                // throws and ends in the catch below.
                final List<Ocorrencia> listOcorrencia = gson.fromJson(String.valueOf(web.get_mensagem()), type);

                // The table is emptied and the new list inserted in one transaction; a failed
                // insert keeps the old list.
                _db.getDaoSession().runInTx(new Runnable() {
                    public void run() {
                        _db.getDaoSession().getOcorrenciaDao().deleteAll();
                        _db.getDaoSession().getOcorrenciaDao().insertOrReplaceInTx(listOcorrencia);
                    }
                });
                return new ResultadoOperacao(true, "", null);
            }else {
                // When the error body mentions error_description it is parsed as JSON and only
                // that field is shown. The server's status is kept in the result.
                String menssage = web.get_mensagem();
                if (web.get_mensagem().contains("error_description")) {
                    JSONObject errorObject = new JSONObject(web.get_mensagem());
                    menssage = errorObject.getString("error_description");
                }
                return new ResultadoOperacao(false, menssage, null, web.get_retorno());
            }
        } catch (Exception ex) {
            Delivery.logger.log(Level.INFO, ex.toString());
            // Any exception, parse errors included, becomes a generic network error built without
            // a status value.
            return new ResultadoOperacao(false, "Ocorreu um erro de rede", null);
        }
    }
}
