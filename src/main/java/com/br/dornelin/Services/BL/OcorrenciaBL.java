/*
 * Sends locally stored delivery occurrences to the server and marks each one the server accepts as
 * integrated. EnviarOcorrencia picks the occurrences through ObterListaItem, then hands each one
 * to Send. Send posts a single record and, on an OK reply, saves it back with Tp_Integrado "S",
 * which keeps it out of later unfiltered queries. Unauthorized replies clear the stored token.
 */
package com.br.dornelin.Services.BL;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.ConfiguracaoCliente;
import com.br.dornelin.Entities.Manifesto;
import com.br.dornelin.Entities.ManifestoItemOcorrencia;
import com.br.dornelin.Entities.ManifestoItemOcorrenciaDao;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Enums.Status;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.HttpHelper;
import com.br.dornelin.Helpers.DornelinPreferences;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.logging.Level;

public class OcorrenciaBL {
    private Context _context;

    private String mensagem;
    private DatabaseManager _db;
    private DornelinPreferences _app;
    private ConfiguracaoCliente configuracao;

    public OcorrenciaBL(Context context, DornelinPreferences app, DatabaseManager db) {
        _app = app;
        _db = db;
        _context = context;
    }

    /**
     * Returns true whatever the per-item outcomes are. The count of OK replies only goes into
     * mensagem. The loop does not stop on Unauthorized, so the remaining items are still
     * attempted.
     */
    public boolean EnviarOcorrencia(long id_Manifesto, long id_ManifestoItem) {
        int ok_ocorrencia = 0;

        // The manifest may be absent. In that case the message falls back to the raw id passed in.
        Manifesto manifesto = _db.getDaoSession().getManifestoDao().load(id_Manifesto);

        List<ManifestoItemOcorrencia> listaocorrencia = ObterListaItem(id_Manifesto, id_ManifestoItem);

        for (ManifestoItemOcorrencia ocorrencia : listaocorrencia) {
            ResultadoOperacao result = Send(ocorrencia);
            if (result.get_sucesso()) {
                ok_ocorrencia++;
            }
            if (result.get_retorno() == Status.Unauthorized) {
                _app.setToken("");
            }
        }
        if (ok_ocorrencia > 0) {
            // For example, 3 accepted items on a manifest whose system id is 120 give "3
            // Ocorrência(s) para o Manifesto 120\n foram enviadas!".
            mensagem = String.valueOf(ok_ocorrencia)
                    + " " + "Ocorrência(s) para o Manifesto " + String.valueOf((manifesto != null) ? manifesto.getId_ManifestoSistema() : id_Manifesto) + "\n" + " foram enviadas!";
        }

        return true;
    }

    /**
     * Successive where calls are combined with AND. With id_Manifesto=5 and id_ManifestoItem=0,
     * every occurrence of manifest 5 is returned, whether sent or not. Only when both ids are zero
     * or negative is the list narrowed to records still flagged "N".
     */
    private List<ManifestoItemOcorrencia> ObterListaItem(long id_Manifesto, long id_ManifestoItem) {
        QueryBuilder<ManifestoItemOcorrencia> queryocorrencia = _db.getDaoSession().getManifestoItemOcorrenciaDao().queryBuilder();

        if (id_Manifesto > 0) {
            queryocorrencia.where(ManifestoItemOcorrenciaDao.Properties.Id_Manifesto.eq(id_Manifesto));
        }
        if (id_ManifestoItem > 0) {
            queryocorrencia.where(ManifestoItemOcorrenciaDao.Properties.Id_ManifestoItem.eq(id_ManifestoItem));
        }
        if ((id_Manifesto <= 0) && (id_ManifestoItem <= 0)) {
            queryocorrencia.where(ManifestoItemOcorrenciaDao.Properties.Tp_Integrado.eq("N"));
        }
        queryocorrencia.orderAsc(ManifestoItemOcorrenciaDao.Properties.Id_ManifestoItem);

        return queryocorrencia.list();
    }

    /**
     * Each field is sent as a string in the request body. An exception from the request or the
     * date formatting is logged and turned into a GENERICERROR result.
     */
    private ResultadoOperacao Send(ManifestoItemOcorrencia ocorrencia) {
        ContentValues values = new ContentValues();

        values.put("id_Manifesto", String.valueOf(ocorrencia.getId_Manifesto()));
        values.put("id_ManifestoItem", String.valueOf(ocorrencia.getId_ManifestoItem()));
        values.put("id_OcorrenciaSistema", String.valueOf(ocorrencia.getId_OcorrenciaSistema()));

        values.put("cd_Ocorrencia", String.valueOf(ocorrencia.getCd_Ocorrencia()));
        // The date goes out as "yyyy/MM/dd HH:mm:ss", for example 2020/01/31 14:05:00. A null date
        // makes format throw, and the catch below reports that as a network error.
        values.put("dt_Ocorrencia", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(ocorrencia.getDt_Ocorrencia()));
        values.put("hr_Ocorrencia", String.valueOf(ocorrencia.getHr_Ocorrencia()));
        values.put("ds_Recebedor", ocorrencia.getDs_Recebedor());
        values.put("ds_DocumentoRecebedor", ocorrencia.getDs_DocumentoRecebedor());
        values.put("cm_Entrega", ocorrencia.getCm_Entrega());
        values.put("nr_LatitudeD", String.valueOf(ocorrencia.getNr_Latitude()));
        values.put("nr_LongitudeD", String.valueOf(ocorrencia.getNr_Longitude()));
        values.put("tp_Acao", String.valueOf(ocorrencia.getTp_Acao()));

        try {
            ResultadoOperacao result = HttpHelper.makeRequest(_app.getUrl("ManifestoItemOcorrencia"), "POST", values, null, _app.getToken(), "application/json");

            if (result.get_retorno() == Status.Unauthorized) {
                _app.setToken("");
                return new ResultadoOperacao(false, "Não autorizado!", null, Status.Unauthorized);
            } else if (result.get_retorno() == Status.OK) {
                // The flag is persisted only after the server answers OK. A failed send leaves the
                // record at its old flag so it can be sent again.
                ocorrencia.setTp_Integrado("S");
                _db.getDaoSession().getManifestoItemOcorrenciaDao().insertOrReplace(ocorrencia);
            }

            // Only an OK reply counts as sent.
            return new ResultadoOperacao(result.get_retorno() == Status.OK, "", null, result.get_retorno());

        } catch (Exception ex) {
            Delivery.logger.log(Level.SEVERE, ex.toString());
            final String TAG = getClass().getName();
            Log.e(TAG, "Obter Manifesto : " + ex.toString());

            return new ResultadoOperacao(false, "Ocorreu um erro de rede", null, Status.GENERICERROR);
        }
    }
}
