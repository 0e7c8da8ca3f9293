/*
 * Synchronises the device's manifest data with the server. It reads and updates greenDAO tables
 * through _db and posts arrival, departure, coordinate and push-token data through HttpHelper. A
 * row is marked as integrated with the flag "S" once the server answers OK. The public entry
 * points select pending rows, mostly through ObterListaItem, and hand each one to a private Post
 * method. That method builds the request, clears the stored token on an Unauthorized reply and
 * saves the new flag. Every request passes the token read from preferences at call time.
 */
package com.br.dornelin.Services.BL;

import android.content.ContentValues;
import android.content.Context;
import android.location.Address;
import android.util.Log;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.ConfiguracaoCliente;
import com.br.dornelin.Entities.Manifesto;
import com.br.dornelin.Entities.ManifestoDao;
import com.br.dornelin.Entities.ManifestoItem;
import com.br.dornelin.Entities.ManifestoItemDao;
import com.br.dornelin.Entities.ManifestoItemOcorrenciaDao;
import com.br.dornelin.Entities.ManifestoItemVolumeDao;
import com.br.dornelin.Entities.ManifestoLocalizacaoDao;
import com.br.dornelin.Entities.ManifestoNotaFiscalDao;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Entities.Usuario;
import com.br.dornelin.Enums.Status;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.GPSTracker;
import com.br.dornelin.Helpers.HttpHelper;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.Utils.DateDeserializer;
import com.br.dornelin.Utils.DateSerializer;
import com.br.dornelin.Utils.Utils;
import com.google.gson.GsonBuilder;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

/**
 * Instances keep no per-call state apart from configuracao, so one ManifestoBL can serve repeated
 * sync runs with the same preferences and database.
 */
public class ManifestoBL {
    private DornelinPreferences _prefs;
    private DatabaseManager _db;
    private Context _context;
    private GPSTracker _gpsTracker;
    /**
     * Reloaded from the client configuration row at the start of each PostChegadaSaida call; no
     * other method reads it.
     */
    private ConfiguracaoCliente configuracao;

    public ManifestoBL(Context context, DornelinPreferences prefs, DatabaseManager db) {
        _prefs = prefs;
        _db = db;
        _context = context;
        // Built once per instance from the same context; only ObterLatitudeLongitude uses it, to
        // geocode item addresses.
        _gpsTracker = new GPSTracker(_context);
    }

    /**
     * Asks the server about each local manifest in turn and deletes those reported finished,
     * together with all their child rows. It always returns true. A manifest whose check fails for
     * any reason stays on the device, because only Status.OK counts as finished.
     */
    public Boolean AnalisarManifestosAparelho() {
        // The notEq keeps the manifest currently active in preferences, so it is never deleted
        // here even if the server has finished it.
        List<Manifesto> listaManifesto = _db.getDaoSession().getManifestoDao()
                .queryBuilder()
                .where(ManifestoDao.Properties.Id_Manifesto.notEq(_prefs.getId_Manifesto()))
                .list();

        for (Manifesto m : listaManifesto)
        {
            // The server is queried by the server-side id (Id_ManifestoSistema), while the
            // deletion below uses the local key Id_Manifesto.
            Boolean finalizado = VerificarManifestoFinalizado(m.getId_ManifestoSistema());

            if(finalizado)
            {
                ExcluirManifesto(m.getId_Manifesto());
            }
        }
        return true;
    }

    /**
     * Deletes children before parents. For each item it removes occurrences, volumes and fiscal
     * notes, then the items, the location rows and finally the manifest row by key.
     * executeDeleteWithoutDetachingEntities runs the SQL delete without removing cached entities
     * from the greenDAO session.
     */
    private void ExcluirManifesto(long id_manifesto) {
        // The items are listed first because the occurrence, volume and fiscal-note tables are
        // keyed by item id, not by manifest id.
        List<ManifestoItem> listItem = _db.getDaoSession().getManifestoItemDao()
                .queryBuilder()
                .where(ManifestoItemDao.Properties.Id_Manifesto.eq(id_manifesto))
                .list();

        for (ManifestoItem item : listItem)
        {
            _db.getDaoSession().getManifestoItemOcorrenciaDao().queryBuilder()
                    .where(ManifestoItemOcorrenciaDao.Properties.Id_ManifestoItem.eq(item.getId_ManifestoItem()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();

            _db.getDaoSession().getManifestoItemVolumeDao().queryBuilder()
                    .where(ManifestoItemVolumeDao.Properties.Id_ManifestoItem.eq(item.getId_ManifestoItem()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();

            _db.getDaoSession().getManifestoNotaFiscalDao().queryBuilder()
                    .where(ManifestoNotaFiscalDao.Properties.Id_ManifestoItem.eq(item.getId_ManifestoItem()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();

            ExcluirImagens(item.getId_DocumentoSistema());
        }

        // Items are removed only after the loop, which still needed their ids to reach the child
        // tables.
        _db.getDaoSession().getManifestoItemDao().queryBuilder().where(ManifestoItemDao.Properties.Id_Manifesto.eq(id_manifesto))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

        // LOCALIZACAO
        _db.getDaoSession().getManifestoLocalizacaoDao().queryBuilder().where(ManifestoLocalizacaoDao.Properties.Id_Manifesto.eq(id_manifesto))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

        // Removed last, once nothing local refers to this manifest any more.
        _db.getDaoSession().getManifestoDao().deleteByKey(id_manifesto);
    }

    /**
     * POSTs the token and the server id. Only Status.OK means finished. An Unauthorized reply
     * clears the stored token and, like every other status, yields false, so the manifest is kept.
     */
    private Boolean VerificarManifestoFinalizado(long id_manifestoSistema) {
        ContentValues param = new ContentValues();
        param.put("token", _prefs.getToken());
        param.put("id", String.valueOf(id_manifestoSistema));
        String urlexecute = _prefs.getUrl("Manifesto/VerificarManifestoFinalizado");

        ResultadoOperacao result = HttpHelper.makeRequest(urlexecute, "POST", param, null, _prefs.getToken(), "application/json");
        if (result.get_retorno() == Status.Unauthorized) _prefs.setToken("");

        return result.get_retorno() == Status.OK ? true : false;
    }

    /**
     * Requests the manifest as XML with serializar=true and returns whatever
     * Utils.DeserializarManifesto returns for the body. An exception while deserialising gives
     * false, and so does any status other than OK; Unauthorized also clears the token.
     */
    public Boolean ObterManifestoPorIdSite(long id_manifestoSite) {
        String urlexecute;
        urlexecute = _prefs.getUrl("Manifesto" + "/GetManifestoPorIdSite");

        ContentValues param = new ContentValues();
        param.put("token", _prefs.getToken());
        param.put("id", String.valueOf(id_manifestoSite));
        param.put("serializar", true);

        ResultadoOperacao result = HttpHelper.makeRequest(urlexecute, "GET", param, null, _prefs.getToken(), "application/xml");
        if (result.get_retorno() == Status.Unauthorized) {
            _prefs.setToken("");
            return false;
        }

        if (result.get_retorno() == Status.OK) {
            try {
                return Utils.DeserializarManifesto(result.get_mensagem(), _context);
            } catch (Exception ex) {
                return false;
            }
        }

        return false;
    }

    public Boolean ObterLatitudeLongitude() {
        // Runs only when a GCM token is stored and a manifest is active; otherwise nothing is done
        // and true is returned. The active manifest only gates the run and does not narrow the
        // query below.
        if (!_prefs.getTokenGCM().toString().equals("") && _prefs.getId_Manifesto() != 0) {
            // No op filter: every item is read, and the loop below geocodes those without a
            // latitude (op 2 would give only items whose coordinates are already filled).
            List<ManifestoItem> itens = ObterListaItem(-1, 0, 0);
            for (ManifestoItem item : itens) {
                // Both a null latitude and exactly 0.0 count as not yet located.
                if (item.getNr_Latitude() == null || item.getNr_Latitude().doubleValue() == 0.0) {
                    // The geocoder query joins street, district, city and postal code with " - "
                    // between them.
                    String local = item.getDs_Endereco() + " - " + item.getDs_Bairro() + " - " + item.getDs_Cidade() + " - " + item.getCd_CEP();
                    List<Address> address = _gpsTracker.getLocationFromAddress(_context, local);
                    // Only a single, unambiguous match is taken. Zero or several matches leave the
                    // coordinates empty. The "N" flag marks the new coordinates as pending for
                    // EnviarLatitudeLongitude.
                    if (address.size() == 1) {
                        item.setNr_Latitude(address.get(0).getLatitude());
                        item.setNr_Longitude(address.get(0).getLongitude());
                        item.setTp_IntegradoLatLong("N");
                    }
                    // The update runs even when geocoding found nothing, rewriting the item
                    // unchanged.
                    _db.getDaoSession().getManifestoItemDao().update(item);
                }
            }
        }

        return true;
    }

    /**
     * Picks items whose coordinates are not yet sent. The selection is narrowed to one manifest
     * and/or one item only when that id is positive; zero or negative means no filter. Each item
     * with a non-zero latitude is posted. PostLatLong results are ignored, and the method returns
     * true.
     */
    public Boolean EnviarLatitudeLongitude(long id_Manifesto, long id_ManifestoItem) {
        // notEq becomes a SQL <> comparison, so a row whose flag is NULL does not match; only rows
        // carrying a value other than "S", such as the "N" set after geocoding, are selected.
        QueryBuilder mi = _db.getDaoSession().getManifestoItemDao().queryBuilder().where(ManifestoItemDao.Properties.Tp_IntegradoLatLong.notEq("S"));

        if (id_Manifesto > 0) {
            mi = mi.where(ManifestoItemDao.Properties.Id_Manifesto.eq(id_Manifesto));
        }

        if (id_ManifestoItem > 0) {
            mi = mi.where(ManifestoItemDao.Properties.Id_ManifestoItem.eq(id_ManifestoItem));
        }

        List<ManifestoItem> itens = mi.list();

        for (ManifestoItem item : itens) {
            if ((item.getNr_Latitude() != null) && (item.getNr_Latitude().doubleValue() != 0.0)) {
                PostLatLong(item);
            }
        }

        return true;
    }

    /**
     * With both ids at zero or below, only arrivals not yet sent are posted. When either id is
     * given, already-integrated arrivals for that scope are posted again. The method returns true
     * whatever the outcome.
     */
    public Boolean EnviarChegada(long id_Manifesto, int id_ManifestoItem) {
        List<ManifestoItem> itens = ObterListaItem(0, id_Manifesto, id_ManifestoItem);
        for (ManifestoItem item : itens) {
            if (item.getDt_ChegadaLocal() != null && PostChegadaSaida(item, 0).get_retorno() == Status.Unauthorized) {
                _prefs.setToken("");
            }
        }
        return true;
    }

    /**
     * Mirrors EnviarChegada for departure times, using op 1 in both the query and the post.
     */
    public Boolean EnviarSaida(long id_Manifesto, int id_ManifestoItem) {
        List<ManifestoItem> itens = ObterListaItem(1, id_Manifesto, id_ManifestoItem);
        for (ManifestoItem item : itens) {
            if (item.getDt_SaidaLocal() != null && PostChegadaSaida(item, 1).get_retorno() == Status.Unauthorized) {
                _prefs.setToken("");
            }
        }

        return true;
    }

    /**
     * Loads one item by key and, unlike the list-based senders, posts regardless of the
     * integration flags. A time that is not yet recorded counts as success. For example, an
     * arrival set, no departure and an accepted arrival post give true.
     */
    public Boolean EnviarChegadaSaidaItem(long id_manifestoItem) {
        ManifestoItem item = _db.getDaoSession().getManifestoItemDao().load(id_manifestoItem);
        // Arrival is posted before departure, each only once recorded. The && skips the departure
        // post when the arrival post fails.
        return (item.getDt_ChegadaLocal() == null || PostChegadaSaida(item, 0).get_sucesso())
                && (item.getDt_SaidaLocal() == null || PostChegadaSaida(item, 1).get_sucesso());
    }

    /**
     * Returns true without sending anything when there is no GCM token or no active user.
     * Otherwise the user token is posted first, and the manifest post, when a manifest is active,
     * decides the result.
     */
    public Boolean EnviarToken() {
        if (!_prefs.getTokenGCM().toString().equals("") && _prefs.getUsuarioAtivo() != 0) {
            Usuario usuario = _db.getDaoSession().getUsuarioDao().load(_prefs.getUsuarioAtivo());
            boolean sucesso = false;
            // A missing user, or one whose client id equals their own user id, is skipped and
            // leaves sucesso false.
            if (usuario != null && !usuario.getId_Cliente().equals(usuario.getId_Usuario())) {
                sucesso = PostTokenUsuario(usuario).get_sucesso();
            }

            // com manifesto ativo, o resultado do envio do manifesto prevalece
            if (_prefs.getId_Manifesto() > 0) {
                return PostTokenManifestoGCM(_prefs.getId_Manifesto(), _prefs.getTokenGCM()).get_sucesso();
            }

            return sucesso;
        }

        return true;
    }

    /**
     * op 0 requires an arrival time, op 1 a departure time and op 2 non-zero coordinates; any
     * other op, such as -1, adds no filter. Example: op 0 with manifest 5 and item 0 gives arrival
     * IS NOT NULL AND manifest = 5, already-sent rows included. Op 0 with 0 and 0 also adds the
     * flag <> "S" condition.
     */
    private List<ManifestoItem> ObterListaItem(int op, long id_Manifesto, long id_ManifestoItem) {
        QueryBuilder qb = _db.getDaoSession().getManifestoItemDao().queryBuilder();

        // These are static QueryBuilder flags, so setting them turns on SQL and parameter logging
        // for every later greenDAO query in the process, not only this one.
        qb.LOG_SQL = true;
        qb.LOG_VALUES = true;

        // 0 = chegada, 1 = saida, 2 = latitude/longitude preenchidas
        if (op == 0) {
            qb.where(ManifestoItemDao.Properties.Dt_ChegadaLocal.isNotNull());
            if (id_Manifesto <= 0 && id_ManifestoItem <= 0) {
                qb.where(ManifestoItemDao.Properties.Tp_IntegradoChegada.notEq("S"));
            }
        }

        if (op == 1) {
            qb.where(ManifestoItemDao.Properties.Dt_SaidaLocal.isNotNull());
            if (id_Manifesto <= 0 && id_ManifestoItem <= 0) {
                qb.where(ManifestoItemDao.Properties.Tp_IntegradoSaida.notEq("S"));
            }
        }

        if (op == 2) {
            // Zero counts as no coordinate; negative ones (southern or western hemisphere) are kept.
            qb.and(ManifestoItemDao.Properties.Nr_Latitude.isNotNull(), ManifestoItemDao.Properties.Nr_Latitude.notEq(0));
            qb.and(ManifestoItemDao.Properties.Nr_Longitude.isNotNull(), ManifestoItemDao.Properties.Nr_Longitude.notEq(0));
        }

        // Ids at zero or below add no condition, so a call with 0 and 0 spans every manifest.
        if (id_Manifesto > 0) {
            qb.where(ManifestoItemDao.Properties.Id_Manifesto.eq(id_Manifesto));
        }

        if (id_ManifestoItem > 0) {
            qb.where(ManifestoItemDao.Properties.Id_ManifestoItem.eq(id_ManifestoItem));
        }

        return qb.list();
    }

    private void ExcluirImagens(long id_documentoSistema) {
    }

    /**
     * Sends the user's id, type and GCM token. Success mirrors Status.OK. Unauthorized clears the
     * stored token, and an exception is logged and reported as GENERICERROR.
     */
    private ResultadoOperacao PostTokenUsuario(Usuario usuario) {
        ContentValues param = new ContentValues();
        param.put("id_Usuario", String.valueOf(usuario.getId_Usuario()));
        param.put("tp_Usuario", usuario.getTp_Usuario());
        param.put("ds_tokenGCM", _prefs.getTokenGCM());
        try {
            String urlexecute;
            urlexecute = _prefs.getUrl("Usuario/TokenGCM");

            ResultadoOperacao result = HttpHelper.makeRequest(urlexecute, "POST", param, null, _prefs.getToken(), "application/json");

            if (result.get_retorno() == Status.Unauthorized) {
                _prefs.setToken("");
                return new ResultadoOperacao(false, "Não autorizado!", null, Status.Unauthorized);
            }

            return new ResultadoOperacao(result.get_retorno() == Status.OK, "", null, result.get_retorno());
        } catch (Exception ex) {
            Delivery.logger.log(Level.SEVERE, ex.toString());
            Log.e(getClass().getName(), "Obter Manifesto : " + ex.toString());
            return new ResultadoOperacao(false, "Ocorreu um erro de rede", null, Status.GENERICERROR);
        }
    }

    /**
     * Finds the manifest by the active id in preferences. When no such row exists it reports
     * success without sending. Unauthorized returns a failure here without clearing the token. Any
     * other status stores the GCM token in Nr_IDCelular and reports OK.
     */
    private ResultadoOperacao PostTokenManifestoGCM(long id_Manifesto, String tokenGCM) {
        Manifesto manifesto = _db.getDaoSession().getManifestoDao()
                .queryBuilder()
                .where(ManifestoDao.Properties.Id_Manifesto.eq(_prefs.getId_Manifesto()))
                .unique();

        if (manifesto == null) {
            return new ResultadoOperacao(true, "", null);
        }

        ContentValues param = new ContentValues();
        param.put("id_Manifesto", String.valueOf(manifesto.getId_Manifesto()));
        param.put("ds_tokenGCM", tokenGCM);
        try {
            String urlexecute;
            urlexecute = _prefs.getUrl("Usuario/TokenGCM");

            ResultadoOperacao result = HttpHelper.makeRequest(urlexecute, "POST", param, null, _prefs.getToken(), "application/json");

            if (result.get_retorno() == Status.Unauthorized) {
                return new ResultadoOperacao(false, "Não autorizado!", null, Status.Unauthorized);
            }
            manifesto.setNr_IDCelular(tokenGCM);
            _db.getDaoSession().getManifestoDao().insertOrReplace(manifesto);

            return new ResultadoOperacao(true, "", null, Status.OK);
        } catch (Exception ex) {
            Delivery.logger.log(Level.SEVERE, ex.toString());
            Log.e(getClass().getName(), "Obter Manifesto : " + ex.toString());
            return new ResultadoOperacao(false, "Ocorreu um erro de rede", null, Status.GENERICERROR);
        }
    }

    /**
     * Posts the item's coordinates. The flag becomes "S" only on Status.OK, and the item is saved
     * for every status except Unauthorized. That status clears the token and returns failure;
     * every other status returns success.
     */
    private ResultadoOperacao PostLatLong(ManifestoItem manifestoitem) {
        try {
            ContentValues param = new ContentValues();
            param.put("id_ManifestoItem", String.valueOf(manifestoitem.getId_ManifestoItem()));
            // String.valueOf on the boxed Double gives its decimal text, for example -23.5 becomes
            // "-23.5".
            param.put("nr_Latitude", String.valueOf(manifestoitem.getNr_Latitude()));
            param.put("nr_Longitude", String.valueOf(manifestoitem.getNr_Longitude()));
            String urlexecute = _prefs.getUrl("Manifesto/ManifestoItemLatLong");

            ResultadoOperacao result = HttpHelper.makeRequest(urlexecute, "POST", param, null, _prefs.getToken(), "application/json");

            // nao autorizado: limpa o token
            if (result.get_retorno() == Status.Unauthorized) {
                _prefs.setToken("");
                return new ResultadoOperacao(false, "Não autorizado", null, Status.Unauthorized);
            }
            // atualiza status da transacao
            if (result.get_retorno() == Status.OK) {
                manifestoitem.setTp_IntegradoLatLong("S");
            }

            _db.getDaoSession().getManifestoItemDao().update(manifestoitem);

            return new ResultadoOperacao(true, "", null, Status.OK);
        } catch (Exception ex) {
            Delivery.logger.log(Level.SEVERE, ex.toString());
            Log.e(getClass().getName(), "PostLatLong: " + ex.toString());
            return new ResultadoOperacao(false, "Ocorreu um erro de rede", null, Status.GENERICERROR);
        }
    }

    // 0 = chegada, 1 = saida
    private ResultadoOperacao PostChegadaSaida(ManifestoItem item, int op) {
        // Loads the client configuration for the company in preferences. When
        // Tp_ControlaEntradaSaida is not "S", OK is returned without posting and no flag changes,
        // so such items stay pending.
        configuracao = _db.getDaoSession().getConfiguracaoClienteDao().load(_prefs.getEmpresa());

        if (!configuracao.getTp_ControlaEntradaSaida().equals("S")) {
            return new ResultadoOperacao(true, "", null, Status.OK);
        }

        // The manifest row is needed only to send its server-side id with the item.
        Manifesto manifesto = _db.getDaoSession().getManifestoDao().load(item.getId_Manifesto());

        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapter(Date.class, new DateSerializer());
        gsonb.registerTypeAdapter(Date.class, new DateDeserializer());

        gsonb.create();

        ContentValues param = new ContentValues();
        param.put("id_ManifestoSistema", String.valueOf(manifesto.getId_ManifestoSistema()));
        param.put("id_DocumentoSistema", String.valueOf(item.getId_DocumentoSistema()));
        param.put("id_ManifestoItem", String.valueOf(item.getId_ManifestoItem()));

        if (op == 0)
            param.put("dt_ChegadaLocal", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(item.getDt_ChegadaLocal()));
        if (op == 1)
            param.put("dt_SaidaLocal", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(item.getDt_SaidaLocal()));

        try {
            // op 0 selects the arrival endpoint; any other value selects the departure endpoint.
            String urlexecute = _prefs.getUrl(op == 0 ? "ManifestoItemChegada" : "ManifestoItemSaida");

            ResultadoOperacao result = HttpHelper.makeRequest(urlexecute, "POST", param, null, _prefs.getToken(), "application/json");

            // nao autorizado: limpa o token
            if (result.get_retorno() == Status.Unauthorized) {
                _prefs.setToken("");
                return new ResultadoOperacao(false, "Não autorizado!", null, Status.Unauthorized);
            }
            // atualiza status da transacao
            if (result.get_retorno() == Status.OK) {
                if (op == 0)
                    item.setTp_IntegradoChegada("S");

                if (op == 1)
                    item.setTp_IntegradoSaida("S");

                // insertOrReplace writes back the whole item row, including the flag just set.
                _db.getDaoSession().getManifestoItemDao().insertOrReplace(item);
            }

            // Any status other than Unauthorized yields success here; only the flag records
            // whether the server accepted the time.
            return new ResultadoOperacao(true, "", null, Status.OK);
        } catch (Exception ex) {
            Delivery.logger.log(Level.SEVERE, ex.toString());
            Log.e(getClass().getName(), "Obter Manifesto : " + ex.toString());
            return new ResultadoOperacao(false, "Ocorreu um erro de rede", null, Status.GENERICERROR);
        }

    }

}
