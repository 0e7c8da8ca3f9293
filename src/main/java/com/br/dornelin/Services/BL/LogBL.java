/*
 * Sends system log rows from the local database to the "LogSistema" endpoint. EnviarLogSistema
 * posts each row whose Tp_Integrado is not "S" through PostLog. PostLog marks a row "S" after an
 * OK reply and writes it back, and EnviarLogSistema reports success only when no such row remains.
 */
package com.br.dornelin.Services.BL;

import android.content.ContentValues;
import android.content.Context;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.ConfiguracaoCliente;
import com.br.dornelin.Entities.LogSistema;
import com.br.dornelin.Entities.LogSistemaDao;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Enums.Status;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.HttpHelper;
import com.br.dornelin.Helpers.DornelinPreferences;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.logging.Level;

public class LogBL {

    private DatabaseManager _db;
    private DornelinPreferences _app;
    private Context _context;
    private ConfiguracaoCliente configuracao;

    public LogBL(Context context, DornelinPreferences app, DatabaseManager db) {

        _app = app;
        _db = db;
        _context = context;

    }

    /**
     * PostLog's result is ignored; the second query decides the return value, so any row the
     * server did not accept makes it false.
     */
    public Boolean EnviarLogSistema() {

        List<LogSistema> logList = _db.getDaoSession().getLogSistemaDao().queryBuilder().where(LogSistemaDao.Properties.Tp_Integrado.notEq("S")).list();

        for (LogSistema logSistema : logList) {
            PostLog(logSistema);
        }

        return (_db.getDaoSession().getLogSistemaDao().queryBuilder().where(LogSistemaDao.Properties.Tp_Integrado.notEq("S")).list().size() == 0) ? true : false;
    }

    private Boolean EnviarLogErro() {

        return true;
    }

    /**
     * Sends one log row as form values. The row is written back to the database for every answer
     * except Unauthorized, but only an OK reply changes its mark. Other replies therefore store it
     * unchanged while still returning an OK result. Unauthorized clears the token, and exceptions
     * return GENERICERROR.
     */
    private ResultadoOperacao PostLog(LogSistema logSistema) {

        try {
            ContentValues parametros = new ContentValues();
            parametros.put("id_Usuario", String.valueOf(logSistema.getId_Usuario()));
            parametros.put("id_Motorista", String.valueOf(logSistema.getId_Motorista()));
            parametros.put("id_Manifesto", String.valueOf(logSistema.getId_Manifesto()));
            parametros.put("id_ManifestoItem", String.valueOf(logSistema.getId_ManifestoItem()));
            // The log date is sent as yyyy/MM/dd HH:mm:ss in the device's default time zone.
            parametros.put("dt_Log", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(logSistema.getDt_Log()));
            parametros.put("ds_Level", String.valueOf(logSistema.getDs_Level()));
            parametros.put("tp_Usuario", String.valueOf(logSistema.getTp_Usuario()));
            parametros.put("tp_Sistema", String.valueOf(logSistema.getTp_Sistema()));
            parametros.put("ds_Mensagem", String.valueOf(logSistema.getDs_Mensagem()));
            // The device and Android version are put as they are, while the other fields go
            // through String.valueOf, which turns a null object into the text "null".
            parametros.put("ds_Dispositivo", logSistema.getDs_Dispositivo());
            parametros.put("ds_VersaoAndroid", logSistema.getDs_VersaoAndroid());
            parametros.put("id_Cliente", String.valueOf(logSistema.getId_Cliente()));
            parametros.put("nr_VersaoSistema", String.valueOf(logSistema.getNr_VersaoSistema()));

            String url = _app.getUrl("LogSistema");
            String token = _app.getToken();
            ResultadoOperacao resultadoOperacao = HttpHelper.makeRequest(url, "POST", parametros,null,token, "application/json");

            if (resultadoOperacao.get_retorno() == Status.Unauthorized) {

                _app.setToken("");

                return new ResultadoOperacao(false, "Não autorizado", null, Status.Unauthorized);
            }
            else if(resultadoOperacao.get_retorno()==Status.OK){
               logSistema.setTp_Integrado("S");
            }

            _db.getDaoSession().getLogSistemaDao().update(logSistema);

            return new ResultadoOperacao(true, "", null, Status.OK);

        } catch (Exception ex) {
            Delivery.logger.log(Level.SEVERE, ex.toString());
        }

        return new ResultadoOperacao(false, "Ocorreu um erro de rede", null, Status.GENERICERROR);

    }
}
