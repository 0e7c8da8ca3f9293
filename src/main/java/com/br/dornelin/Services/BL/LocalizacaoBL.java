/*
 * Stores GPS fixes for the active manifest in the local database and sends them to the server.
 * GravarManifestoLocalizacao saves each fix marked "N". EnviarLocalizacao reads those rows in
 * ascending ID order and posts each one through Send. Send marks a row "S" once the server answers
 * OK, so only unsent rows are retried, and an Unauthorized answer clears the stored token.
 */
package com.br.dornelin.Services.BL;

import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.ConfiguracaoCliente;
import com.br.dornelin.Entities.ManifestoLocalizacao;
import com.br.dornelin.Entities.ManifestoLocalizacaoDao;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Enums.Status;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.GPSTracker;
import com.br.dornelin.Helpers.HttpHelper;
import com.br.dornelin.Helpers.DornelinPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

public class LocalizacaoBL {

    private DornelinPreferences _app;
    private DatabaseManager _db;
    private ConfiguracaoCliente configuracao;
    private Context _context;
    private GPSTracker _tracker;

    public LocalizacaoBL(Context context, DornelinPreferences app, DatabaseManager db) {

        _app = app;
        _db = db;
        _context = context;

        _tracker = new GPSTracker(context);
    }

    /**
     * Creates its own preferences and database and opens the database for writing, so a caller
     * needs only a Context.
     */
    public LocalizacaoBL (Context context){
        _app = new DornelinPreferences(context);

        _db = new DatabaseManager(context);
        _db.openWritableDb();

        _context = context;
        _tracker = new GPSTracker(context);
    }

    /**
     * Returns true only when a new query after the pass finds no row still marked "N"; a row that
     * failed keeps "N" and is retried on the next call. Send already clears the token on
     * Unauthorized, so the clear here repeats it.
     */
    public Boolean EnviarLocalizacao() {

        for (final ManifestoLocalizacao manifestoLocalizacao: ObterListaItem()) {
            ResultadoOperacao resultadoOperacao = Send(manifestoLocalizacao);
            if(resultadoOperacao.get_retorno() == Status.Unauthorized){
                _app.setToken("");
            }
        }
        return ObterListaItem().size() == 0;
    }

    private List<ManifestoLocalizacao> ObterListaItem() {
        return _db.getDaoSession().getManifestoLocalizacaoDao().
                queryBuilder().
                where(ManifestoLocalizacaoDao.Properties.Tp_Integrado.eq("N")).
                orderAsc(ManifestoLocalizacaoDao.Properties.Id_ManifestoLocalizacao).list();
    }

    /**
     * Posts one fix as form values, with the coordinates under the "D"-suffixed names. The date is
     * formatted as yyyy/MM/dd HH:mm:ss in the device's default time zone. Any status other than
     * Unauthorized gives an OK result, so only the row's "N"/"S" mark shows whether the server
     * accepted it. Exceptions return GENERICERROR.
     */
    private ResultadoOperacao Send(ManifestoLocalizacao manifestoLocalizacao) {

        ContentValues parametros = new ContentValues();
        parametros.put("id_ManifestoLocalizacao", String.valueOf(manifestoLocalizacao.getId_ManifestoLocalizacao()));
        parametros.put("id_Manifesto", String.valueOf(manifestoLocalizacao.getId_Manifesto()));
        parametros.put("nr_LatitudeD", String.valueOf(manifestoLocalizacao.getNr_Latitude()));
        parametros.put("nr_LongitudeD", String.valueOf(manifestoLocalizacao.getNr_Longitude()));
        parametros.put("nr_MetodoGps", String.valueOf(manifestoLocalizacao.getNr_MetodoGps()));
        parametros.put("dt_Localizacao", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(manifestoLocalizacao.getDt_Localizacao()));

        try {
            String url = _app.getUrl("Localizacao");
            String token = _app.getToken();
            ResultadoOperacao resultadoOperacao = HttpHelper.makeRequest(url, "POST", parametros,null,token, "application/json");

            if (resultadoOperacao.get_retorno() == Status.Unauthorized) {

                _app.setToken("");

                return new ResultadoOperacao(false, "Não autorizado!", null, Status.Unauthorized);
            }
            else if(resultadoOperacao.get_retorno()==Status.OK) {

                manifestoLocalizacao.setTp_Integrado("S");
                _db.getDaoSession().getManifestoLocalizacaoDao().insertOrReplace(manifestoLocalizacao);
            }
            return new ResultadoOperacao(true, "", null, Status.OK);

        } catch (Exception ex) {
            Delivery.logger.log(Level.SEVERE, ex.toString());
            Log.e(this.getClass().getName(), "Obter Manifesto : " + ex.toString());
        }

        return new ResultadoOperacao(false, "Ocorreu um erro de rede", null, Status.GENERICERROR);
    }

    /**
     * Records a fix only while a manifest is active, meaning the manifest ID is not 0. The row
     * gets the current time, GPS method 0 and mark "N", so the next EnviarLocalizacao sends it.
     */
    public static void GravarManifestoLocalizacao(Context context, Location location){
        DornelinPreferences _app = new DornelinPreferences(context);
        DatabaseManager _db = new DatabaseManager(context);
        _db.openReadableDb();
        if(_app.getId_Manifesto() != 0){

            ManifestoLocalizacao manifestoLocalizacao = new ManifestoLocalizacao();
            manifestoLocalizacao.setId_Manifesto(_app.getId_Manifesto());
            manifestoLocalizacao.setDt_Localizacao(new Date());
            manifestoLocalizacao.setNr_Latitude(location.getLatitude());
            manifestoLocalizacao.setNr_Longitude(location.getLongitude());
            manifestoLocalizacao.setNr_MetodoGps(0);
            manifestoLocalizacao.setTp_Integrado("N");
            _db.getDaoSession().getManifestoLocalizacaoDao().insert(manifestoLocalizacao);
        }
    }
}
