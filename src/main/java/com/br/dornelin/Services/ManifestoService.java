/*
 * Handles one sync command per queued intent. It reads the "command", "id" and "nome" extras,
 * builds the business-logic helpers over the shared database, and runs that command's chain of
 * calls. The outcome goes back through an optional ResultReceiver. Work stops with no reply when
 * no token is stored. A successful OBTERMANIFESTO also builds a user-facing text when the fetched
 * manifest is the current one.
 */
package com.br.dornelin.Services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.Manifesto;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Enums.Status;
import com.br.dornelin.Enums.TipoComando;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.GPSTracker;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.Services.BL.FotoBL;
import com.br.dornelin.Services.BL.LocalizacaoBL;
import com.br.dornelin.Services.BL.LogBL;
import com.br.dornelin.Services.BL.ManifestoBL;
import com.br.dornelin.Services.BL.MensagemBL;
import com.br.dornelin.Services.BL.OcorrenciaBL;

import java.util.logging.Level;

public class ManifestoService extends JobIntentService {

    private static final String TAG = "ManifestoService";

    /**
     * These fields are rebuilt for every work item in onHandleWork.
     */
    private DornelinPreferences _app;
    private DatabaseManager _db;
    private GPSTracker gpsTracker;
    LocalizacaoBL _localizacaoBL;
    LogBL _logBL;
    ManifestoBL _manifestoBL;
    MensagemBL _mensagemBL;
    OcorrenciaBL _ocorrenciaBL;
    FotoBL _fotoBL;

    public static void enqueueWork(Context context, Intent work) {
        // Every piece of work for this class uses job id 1, since JobIntentService needs the same
        // id for the same service class.
        enqueueWork(context, ManifestoService.class, 1, work);
    }

    public ManifestoService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onStopCurrentWork() {
        return super.onStopCurrentWork();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {

        gpsTracker = new GPSTracker(getApplicationContext());

        Boolean retorno = false;

        _app = new DornelinPreferences(getApplicationContext());

        // With an empty token the method returns before replying, so the caller's ResultReceiver
        // is never called.
        if(_app.getToken().equals("")) {  return;  }

        _db = DatabaseManager.getInstance(
                getApplicationContext());
        _db.openReadableDb();
        _fotoBL = new FotoBL(getApplicationContext(), _app, _db);
        _localizacaoBL = new LocalizacaoBL(getApplicationContext(), _app, _db);
        _logBL = new LogBL(getApplicationContext(), _app, _db);
        _manifestoBL = new ManifestoBL(getApplicationContext(), _app, _db);
        _mensagemBL = new MensagemBL(getApplicationContext(), _app, _db);
        _ocorrenciaBL = new OcorrenciaBL(getApplicationContext(), _app, _db);

        TipoComando _tipoComando = TipoComando.NENHUM;
        // A missing command is treated as NENHUM, which runs the full sync chain.
        if (intent.getSerializableExtra("command") == null)
            _tipoComando = TipoComando.NENHUM;
        else
            _tipoComando = (TipoComando) intent.getSerializableExtra("command");

        long _id = intent.getLongExtra("id",0);

        // Only ENVIARIMAGENS reads this; intents built by DeliveryGcmListenerService never set it,
        // so for them it is null.
        String _nome = intent.getStringExtra("nome");

        //inicializa o resultado
        ResultadoOperacao resultado = new ResultadoOperacao(false, "", null);
        String mensagem = "";

        // A command with no case here leaves retorno false.
        switch (_tipoComando) {

            case NENHUM: {

                // The && chain short-circuits: if one step returns false, the later steps do not
                // run and retorno is false; e.g. a failed EnviarToken means no images, locations
                // or logs are sent this run.
                retorno = _manifestoBL.ObterLatitudeLongitude() && _manifestoBL.EnviarChegada(0,0) && _manifestoBL.EnviarSaida(0,0)
                        && _manifestoBL.EnviarToken()
                        && _manifestoBL.EnviarLatitudeLongitude(0,0)
                        && _ocorrenciaBL.EnviarOcorrencia(0,0)
                        && _fotoBL.EnviarImagens()
                        && _localizacaoBL.EnviarLocalizacao()
                        && _logBL.EnviarLogSistema();
                break;
            }
            case ENVIARDADOSMANIFESTOITEM: {

                // The item variant passes the id as the second argument, while
                // ENVIARDADOSMANIFESTO passes it as the first.
                retorno = _manifestoBL.EnviarChegadaSaidaItem(_id)
                        && _manifestoBL.EnviarLatitudeLongitude(0,_id)
                        && _ocorrenciaBL.EnviarOcorrencia(0,_id);
                break;
            }
            case ENVIARDADOSMANIFESTO: {

                retorno = _manifestoBL.ObterLatitudeLongitude()
                        && _manifestoBL.EnviarChegada(_id,0) && _manifestoBL.EnviarSaida(_id,0)
                        && _manifestoBL.EnviarToken()
                        && _manifestoBL.EnviarLatitudeLongitude(_id,0)
                        && _ocorrenciaBL.EnviarOcorrencia(_id,0);
                break;
            }
            case OBTERMANIFESTO: {
                retorno = _manifestoBL.ObterManifestoPorIdSite(_id);
                break;
            }
            case ANALISARMANIFESTOSFINALIZADOS: {
                retorno = _manifestoBL.AnalisarManifestosAparelho();
                break;
            }
            case ENVIARIMAGENS: {
                retorno = _fotoBL.EnviarImagem(_nome);
                break;
            }
        }
        // The alert text is built only when the manifest fetch succeeded.
        if( _tipoComando == TipoComando.OBTERMANIFESTO && retorno){
            // gerar mensagem para alerta do manifesto recebido pelo usuário
            Manifesto manifesto = _db.getDaoSession().getManifestoDao().load(_id);

            // If the loaded manifest is not the one held in preferences, mensagem stays "", and
            // the listener then shows no notification.
            if(manifesto != null && _app.getId_Manifesto() == manifesto.getId_Manifesto().longValue()){
                mensagem = "O manifesto " + ((manifesto != null)
                        ? String.valueOf(manifesto.getId_ManifestoSistema())
                        : String.valueOf(_id)) +
                        " foi atualizado em seu celular";
            }

            Delivery.logger.log(Level.INFO,mensagem);
        }

        //envia o resultado de volta
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        if (receiver != null) {
            Bundle b = new Bundle();
            b.putString("classe", this.getClass().getSimpleName());
            // retorno maps to Status.OK when true and Status.PENDINGERROR when false, stored under
            // the key that DeliveryGcmListenerService reads.
            b.putSerializable("retorno", new ResultadoOperacao(
                    retorno,
                    mensagem,
                    null,
                    (retorno) ? Status.OK : Status.PENDINGERROR));

            // The result code is always 0, so receivers must read the outcome from the bundle.
            receiver.send(0, b);
        }
    }
}
