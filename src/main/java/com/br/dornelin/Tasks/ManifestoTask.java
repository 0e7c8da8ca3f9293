/*
 * Runs one manifest command off the UI thread. The TipoComando given at construction picks the
 * command: fetch a manifest, queue an upload of a manifest or of one of its items to
 * ManifestoService, or close a manifest on the server. A fetch asks the server first when the
 * device is online and stores the reply. On success it answers from the local database, so the
 * caller gets the same list-shaped result online or offline. The progress dialog and the
 * AsyncTaskListener are both optional. Progress strings and the final ResultadoOperacao reach the
 * listener on the UI thread, while upload outcomes arrive later through the ResultReceiver.
 */
package com.br.dornelin.Tasks;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.ResultReceiver;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.AsyncTaskListener;
import com.br.dornelin.Entities.Manifesto;
import com.br.dornelin.Entities.ManifestoDao;
import com.br.dornelin.Entities.ManifestoItem;
import com.br.dornelin.Entities.ManifestoItemDao;
import com.br.dornelin.Entities.ManifestoItemOcorrencia;
import com.br.dornelin.Entities.ManifestoItemOcorrenciaDao;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Entities.Usuario;
import com.br.dornelin.Enums.Status;
import com.br.dornelin.Enums.TipoComando;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.HttpHelper;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.Services.ManifestoService;
import com.br.dornelin.Utils.Utils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONObject;

/**
 * Tarefa para executar processos do manifesto
 */
public class ManifestoTask extends AsyncTask<String, String, ResultadoOperacao> {

    /**
     * Only passed along inside the upload intents, so ManifestoService can report back to the
     * caller after this task has finished.
     */
    private final ResultReceiver _receiver;
    ProgressDialog _progress;
    private AsyncTaskListener callback;
    protected Context context;
    /**
     * Server-side manifest id, used for the online fetch, the local match on Id_ManifestoSistema,
     * the upload intent and the finalize request. It is also the primary key when the finished
     * flag is stored locally.
     */
    private long _id_manifesto;
    /**
     * Set only through the full constructor and 0 otherwise; read only by the item upload.
     */
    private long _id_ManifestoItem;
    /**
     * Selects the branch in doInBackground and is also sent as the "command" extra, which lets the
     * service tell a manifest upload from an item upload.
     */
    private TipoComando _tipo;
    private DornelinPreferences _app;
    DatabaseManager _db;

    /**
     * Objeto responsável por gerenciar a conexão do aplicativo com o servidor
     */
    public ManifestoTask(Context context, ProgressDialog progress, long id_manifesto, AsyncTaskListener callback, ResultReceiver resultReceiver) {
        // Defaults to TipoComando.NENHUM, which makes the task fetch the manifest; the item id is
        // 0 because no item is involved.
        this(context, progress, id_manifesto, 0,callback, TipoComando.NENHUM, resultReceiver);
    }

    /**
     * Objeto responsável por gerenciar a conexão do aplicativo com o servidor
     */
    public ManifestoTask(Context context, ProgressDialog progress, long id_manifesto, AsyncTaskListener callback, TipoComando tipo, ResultReceiver resultReceiver) {
        this(context, progress, id_manifesto, 0, callback, tipo, resultReceiver);
    }

    /**
     * Objeto responsável por gerenciar a conexão do aplicativo com o servidor
     */
    public ManifestoTask(Context context, ProgressDialog progress, long id_manifesto, long id_ManifestoItem, AsyncTaskListener callback, TipoComando tipo, ResultReceiver resultReceiver) {
        _progress = progress;
        this.context = context;
        this.callback =  callback;
        _receiver = resultReceiver;
        _id_manifesto = id_manifesto;
        _id_ManifestoItem = id_ManifestoItem;
        _app = new DornelinPreferences(this.context);
        _tipo = tipo;
        _db = DatabaseManager.getInstance(this.context);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);

        if (callback != null)
        {
            callback.onProgressUpdate(values);
        }

        if(_progress != null)
        {
            // Only the first string is shown; each publishProgress call in this class passes
            // exactly one.
            _progress.setMessage(values[0].toString());
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (_progress != null)
        {
            _progress.show();
        }

        if (callback != null)
        {
            callback.onPreExecute();
        }
    }



    @Override
    protected void onPostExecute(ResultadoOperacao result) {
        super.onPostExecute(result);
        if( _progress != null)
        {
            _progress.dismiss();
        }

        if (callback != null)
        {
            callback.onTaskComplete(result);
        }
    }

    /**
     * Método executado em segundo plano pela tarefa assincrona
     *
     * @return Retorna uma resposta do servidor.
     */
    @Override
    protected ResultadoOperacao doInBackground(String... response) {

        // An unrecognised command does no work and reports success with an empty message.
        if(_tipo == TipoComando.NENHUM) {
          return ObterManifesto();
        } else if (_tipo == TipoComando.ENVIARDADOSMANIFESTO) {
            return EnviarManifesto();
        } else if(_tipo == TipoComando.ENVIARDADOSMANIFESTOITEM) {
            return EnviarManifestoItem();
        } else if (_tipo == TipoComando.FINALIZARMANIFESTO) {
            return FinalizarManifesto();
        }

        return new ResultadoOperacao(true, "", null);
    }

    private ResultadoOperacao EnviarManifestoItem() {

        // The item is read only to put its Nr_NotaFiscal into the progress message.
        ManifestoItem manifestoItem = _db.getDaoSession().getManifestoItemDao().queryBuilder()
                .where(ManifestoItemDao.Properties.Id_ManifestoItem.eq(_id_ManifestoItem)).unique();

        // Offline, nothing is queued and the caller gets a GENERICERROR result right away.
        if(!Utils.Conectado(context))
        {
            return new ResultadoOperacao(false, "Sem conexão com a internet para efetuar a operação.", null, com.br.dornelin.Enums.Status.GENERICERROR);
        }

        publishProgress("Enviando dados da nota Fiscal: " + manifestoItem.getNr_NotaFiscal() + "\n Você será notificado quando finalizar o envio.");

        // The service performs the upload. The "id" extra carries the item id here and the
        // manifest id in EnviarManifesto, so the "command" extra is what distinguishes them.
        Intent i = new Intent(context, ManifestoService.class);
        i.putExtra("receiver", _receiver);
        i.putExtra("command", _tipo);
        i.putExtra("id", _id_ManifestoItem);
        context.startService(i);

        // Success here only means the work was handed to the service; the upload's real result
        // comes back through _receiver.
        return new ResultadoOperacao(true, "", null);
    }

    private ResultadoOperacao EnviarManifesto() {

        publishProgress("Enviando dados do manifesto: " + String.valueOf(_id_manifesto) +"\n Você será notificado quando finalizar o envio.");

        if(!Utils.Conectado(context))
        {
            return new ResultadoOperacao(false, "Sem conexão com a internet para efetuar a operação.", null, com.br.dornelin.Enums.Status.GENERICERROR);
        }

        Intent i = new Intent(context, ManifestoService.class);
        i.putExtra("receiver", _receiver);
        i.putExtra("command", _tipo);
        i.putExtra("id", _id_manifesto);
        context.startService(i);

        return new ResultadoOperacao(true, "", null);
    }

    private ResultadoOperacao FinalizarManifesto() {

        publishProgress("Finalizando o manifesto: " + String.valueOf(_id_manifesto));
        ContentValues nameValuePairs = new ContentValues();

        // The manifest id, as a string, is the only value sent with the finalize request.
        nameValuePairs.put("id_Manifesto", String.valueOf(_id_manifesto));
        try {
            ResultadoOperacao resultado = HttpHelper.makeRequest( _app.getUrl("Manifesto/FinalizarManifesto"), "POST", nameValuePairs,null, _app.getToken(), "application/json");
            // Server errors are mapped before the success check. Unauthorized asks the user to log
            // in again. A BadRequest whose body mentions error_description is parsed as JSON, so
            // only that text is shown.
            if (resultado.get_retorno() == com.br.dornelin.Enums.Status.Unauthorized) {
                return new ResultadoOperacao(false, "Não autorizado!, Por favor, efetue o login novamente", null, com.br.dornelin.Enums.Status.Unauthorized);
            } else if(resultado.get_retorno() == com.br.dornelin.Enums.Status.BadRequest && resultado.get_mensagem().contains("error_description"))
            {
                JSONObject errorObject= new JSONObject(resultado.get_mensagem());
                String errorMessage = errorObject.get("error_description").toString();
                return new ResultadoOperacao(false, errorMessage, null, com.br.dornelin.Enums.Status.GENERICERROR);
            }
            //se sucesso ja fecha o manifesto
            if(resultado.get_sucesso())
            {
                // The local row is loaded by primary key and flagged Tp_Finalizado only after the
                // server accepts the close, so a rejected request leaves the manifest open on the
                // device.
                Manifesto manifesto = _db.getDaoSession().getManifestoDao().load(_id_manifesto);
                manifesto.setTp_Finalizado(true);
                _db.getDaoSession().getManifestoDao().update(manifesto);
            }

            return new ResultadoOperacao(resultado.get_sucesso(), resultado.get_mensagem(),null, com.br.dornelin.Enums.Status.GENERICERROR);
        } catch (Exception ex) {
            Delivery.logger.log(Level.INFO, ex.toString());
            return new ResultadoOperacao(false, "Ocorreu um erro de rede", null, com.br.dornelin.Enums.Status.GatewayTimeout);
        }
    }

    private ResultadoOperacao ObterManifesto() {

        try {
            _db.openReadableDb();

            if (Utils.Conectado(context)) {
                // Online, the server copy is fetched and stored first, and only on success is the
                // manifest read back locally. A failed fetch returns the server's error rather
                // than the stored copy.
                ResultadoOperacao web = ObterManifestoOnLine();
                if (web.get_sucesso()) {
                    return ObterManifestoLocal(_id_manifesto);
                }
                else
                {
                    return web;
                }
            } else {
                // Offline, whatever copy is already stored on the device is returned.
                return ObterManifestoLocal(_id_manifesto);
            }

        } catch (Exception ex) {
            Delivery.logger.log(Level.INFO, ex.toString());
            return new ResultadoOperacao(false, ex.toString(), null, com.br.dornelin.Enums.Status.GENERICERROR);
        }
    }


    /**
     * Returns true only when nothing awaits integration. That means no item has a Dt_ChegadaLocal
     * with Tp_IntegradoChegada not "S", no item has a Dt_SaidaLocal with Tp_IntegradoSaida not
     * "S", and no occurrence has Tp_Integrado "N". Each check returns false on the first non-empty
     * list. The queries are not limited to _id_manifesto, so pending rows of any manifest count.
     */
    private Boolean VerifyPendingManifesto() {

        QueryBuilder<ManifestoItem> manifestoItensChegada = _db.getDaoSession().getManifestoItemDao().queryBuilder();
        // These flags are static, so from here on greenDAO logs the SQL and bound values of every
        // query builder in the app.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        manifestoItensChegada.where(ManifestoItemDao.Properties.Dt_ChegadaLocal.isNotNull());
        manifestoItensChegada.where(ManifestoItemDao.Properties.Tp_IntegradoChegada.notEq("S"));
        List<ManifestoItem> pendentesChegada = manifestoItensChegada.list();
        if (pendentesChegada.size() > 0) {
            return false;
        }

        QueryBuilder<ManifestoItem> manifestoItensSaida = _db.getDaoSession().getManifestoItemDao().queryBuilder();
        manifestoItensSaida.where(ManifestoItemDao.Properties.Dt_SaidaLocal.isNotNull());
        manifestoItensSaida.where(ManifestoItemDao.Properties.Tp_IntegradoSaida.notEq("S"));
        List<ManifestoItem> pendentesSaida = manifestoItensSaida.list();
        if (pendentesSaida.size() > 0) {
            return false;
        }

        //verifica se existe ocorrencia pendente de integracao.
        List<ManifestoItemOcorrencia> manifestoItemOcorrencia = _db.getDaoSession().getManifestoItemOcorrenciaDao().queryBuilder()
                .where(ManifestoItemOcorrenciaDao.Properties.Tp_Integrado.eq("N"))
                .orderAsc(ManifestoItemOcorrenciaDao.Properties.Id_ManifestoItem).list();

        if (manifestoItemOcorrencia.size() > 0) {
            return false;
        }

        return true;
    }

    /**
     * Obtem o manifesto do servidor
     * */
    private ResultadoOperacao ObterManifestoOnLine() {

        ContentValues nameValuePairs = new ContentValues();
        // The token is sent both as a query value and as the auth argument of makeRequest, with
        // "serializar" set to true.
        nameValuePairs.put("token", _app.getToken());
        nameValuePairs.put("id", String.valueOf(_id_manifesto));
        nameValuePairs.put("serializar", true);
        publishProgress("Tentando obter o manifesto do servidor");
        try {
            // This call passes "application/xml" where the other requests pass "application/json".
            // The whole response body is then handed to Utils.DeserializarManifesto.
            ResultadoOperacao resultado = HttpHelper.makeRequest( _app.getUrl("Manifesto"), "GET", nameValuePairs, null, _app.getToken(), "application/xml");

            if (resultado.get_retorno() == com.br.dornelin.Enums.Status.Unauthorized) {
                return new ResultadoOperacao(false, "Não autorizado!, Por favor, efetue o login novamente", null, com.br.dornelin.Enums.Status.Unauthorized);
            } else if(resultado.get_retorno() == com.br.dornelin.Enums.Status.BadRequest && resultado.get_mensagem().contains("error_description"))
            {
                JSONObject errorObject= new JSONObject(resultado.get_mensagem());
                String errorMessage = errorObject.get("error_description").toString();
                return new ResultadoOperacao(false, errorMessage, null, com.br.dornelin.Enums.Status.GENERICERROR);
            }

            if (resultado.get_sucesso()) {
                publishProgress("Carregando os dados do Manifesto para seu celular. Isso pode levar algum tempo");
                // The Boolean from DeserializarManifesto alone decides success; the message stays
                // empty, so a failed load gives the caller no text.
                Boolean sucesso = Utils.DeserializarManifesto(resultado.get_mensagem(), this.context);
                return new ResultadoOperacao(sucesso, "", null, com.br.dornelin.Enums.Status.OK);
            } else {
                return new ResultadoOperacao(resultado.get_sucesso(), resultado.get_mensagem(),null, com.br.dornelin.Enums.Status.GENERICERROR);
            }

        } catch (Exception ex) {
            Delivery.logger.log(Level.INFO, ex.toString());
            return new ResultadoOperacao(false, "Ocorreu um erro de rede", null, com.br.dornelin.Enums.Status.GatewayTimeout);
        }
    }

    /**
     * Carrega o manifesto local
     * */
    private ResultadoOperacao<Manifesto> ObterManifestoLocal(Long id_Manifesto) {
        List<Manifesto> lista = new ArrayList<Manifesto>();

        // The active user may not be found; then no driver filter is added and every manifest
        // matching the id and Id_Cliente qualifies.
        Usuario user =  _db.getDaoSession().getUsuarioDao().load(_app.getUsuarioAtivo());

        // Matches on the server id (Id_ManifestoSistema), not the local key, and on the client id
        // kept in preferences.
        QueryBuilder<Manifesto> manifestos = _db.getDaoSession().getManifestoDao().queryBuilder()
                .where(ManifestoDao.Properties.Id_ManifestoSistema.eq(_id_manifesto))
                .where(ManifestoDao.Properties.Id_Cliente.eq(_app.getEmpresa()));
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        //somente manifestos do usuario
        if(user != null)
        {
            // A user whose Id_Cliente equals its Id_Usuario sees every matching manifest, and any
            // other user is limited to its own Id_Motorista. For example, Id_Cliente 7 with
            // Id_Usuario 7 gets no driver filter, while Id_Usuario 12 under Id_Cliente 7 does.
            if(!user.getId_Cliente().equals(user.getId_Usuario())) {
                manifestos.where(ManifestoDao.Properties.Id_MotoristaSistema.eq(user.getId_Motorista()));
            }
        }

        lista = manifestos.list();

        // Success needs exactly one row. Zero rows, or two rows sharing the server id, both give
        // "Manifesto não localizado!" with GENERICERROR, and the list is returned as data either
        // way.
        return new ResultadoOperacao(lista.size() == 1, ((lista.size() == 1) ? "" : "Manifesto não localizado!"), lista,  ((lista.size() == 1) ? com.br.dornelin.Enums.Status.OK : com.br.dornelin.Enums.Status.GENERICERROR));
    }
}
