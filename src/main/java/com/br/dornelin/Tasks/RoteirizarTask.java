/*
 * Computes a delivery order for the active manifest on a background thread. doInBackground stops
 * early when the GPS tracker has no location; otherwise Roteirizar loads the active user and
 * manifest, geocodes items without a latitude, builds a JSON route that starts at the current
 * position, posts it to the server and writes the returned order into each item's Nr_Ordem.
 * Progress text from publishProgress goes to both the optional dialog and the optional listener.
 * Items are saved as soon as they change, so geocoded coordinates stay saved even when the server
 * call later fails.
 */
package com.br.dornelin.Tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Address;
import android.os.AsyncTask;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.AsyncTaskListener;
import com.br.dornelin.Entities.Manifesto;
import com.br.dornelin.Entities.ManifestoItem;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Entities.Usuario;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.GPSTracker;
import com.br.dornelin.Helpers.HttpHelper;
import com.br.dornelin.Helpers.DornelinPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoteirizarTask extends AsyncTask<String, String, ResultadoOperacao> {

    private com.br.dornelin.Helpers.GPSTracker gpsTracker;
    private DornelinPreferences _app;
    DatabaseManager _db;
    protected Context context;
    /**
     * The dialog and the callback may each be null, and every use below checks for that first.
     */
    ProgressDialog _progress;
    private AsyncTaskListener callback;

    /**
     * Preferences, the shared database instance and the GPS tracker are all built from the same
     * context, and doInBackground relies on all three.
     */
    public RoteirizarTask(Context context, ProgressDialog progress, AsyncTaskListener callback)
    {
        _progress = progress;
        this.context = context;
        this.callback = callback;
        _app = new DornelinPreferences(this.context);
        _db = DatabaseManager.getInstance(this.context);
        gpsTracker = new GPSTracker(context);
    }

    @Override
    protected void onProgressUpdate(String[] values) {
        super.onProgressUpdate(values);

        if(callback != null)
            callback.onProgressUpdate(values);

        if(_progress != null)
            _progress.setMessage(values[0].toString());

    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if(_progress != null)
            _progress.show();

        if(callback != null)
            callback.onPreExecute();
    }

    @Override
    protected void onPostExecute(ResultadoOperacao result) {
        super.onPostExecute(result);

        if(_progress != null)
            _progress.dismiss();

        if(callback != null)
            callback.onTaskComplete(result);
    }

    @Override
    protected ResultadoOperacao doInBackground(String... params) {

        // Without a location, the route request would lack its starting point, so nothing is
        // geocoded or sent.
        if(!gpsTracker.canGetLocation()){
            return new ResultadoOperacao<>(false, "Não foi possível roteirizar, pois seu gps está desligado!", null);
        }
        else
        {
            return Roteirizar();
        }
    }

    private void ValidarItemsComLatitudeLongitude(List<ManifestoItem> manifestoItemLista) {

        publishProgress(new String[]{"Analisando " + String.valueOf(manifestoItemLista.size()) + " endereços de entregas/coletas. "});
        int indice = 0;
        for (ManifestoItem item :
                manifestoItemLista) {
            // Integer division runs before Math.round, so 3 items done out of 8 gives 300/8 = 37%.
            // The count is taken before the current item is processed, so the last message reads
            // at most (n-1)*100/n and never 100%. An empty list skips the loop, so there is no
            // division by zero.
            publishProgress(new String[]{"Analisando " + String.valueOf(manifestoItemLista.size()) + " endereços de entregas/coletas. \n" + String.valueOf(Math.round((indice * 100) / manifestoItemLista.size())) + "% concluído."});

            // A null or 0.0 latitude counts as not yet located; longitude is not checked.
            if (item.getNr_Latitude() == null || item.getNr_Latitude() == 0.0) {
                List<Address> addressList = gpsTracker.getLocationFromAddress(context, item.getDs_Endereco() + " - Bairro: " + item.getDs_Bairro() + " - " + item.getDs_Cidade() + " - Cep: " + item.getCd_CEP());
                // Coordinates are accepted only when the geocoder returns exactly one match. With
                // no match or several matches the item stays unlocated, and GerarJsonRequisicao
                // later leaves it out of the request.
                if(addressList.size() == 1)
                {
                    item.setNr_Latitude(addressList.get(0).getLatitude());
                    item.setNr_Longitude(addressList.get(0).getLongitude());
                    item.setTp_IntegradoLatLong("N");
                }
                // The update runs whether or not a match was found, so an unmatched item is
                // written back without new coordinates.
                _db.getDaoSession().getManifestoItemDao().update(item);
            }
            indice++;
        }
    }

    private JSONObject GerarJsonRequisicao(Usuario usuario, List<ManifestoItem> manifestoItemList)
    {
        JSONObject jsonRequisicao = new JSONObject();
        publishProgress(new String[]{"Gerando coordenadas das entregas para o servidor. Este processo pode demorar um pouco dependendo de sua conexão com a internet"});

        try {
            jsonRequisicao.put("id_Cliente", _app.getEmpresa());
            jsonRequisicao.put("id_Usuario", String.valueOf(usuario.getId_Usuario()));
            jsonRequisicao.put("id_Motorista", String.valueOf(usuario.getId_Motorista()));
            jsonRequisicao.put("id_Manifesto", _app.getId_Manifesto());
            JSONArray objetoRotaJson = new JSONArray();
            JSONObject objetoPosicaoAtualJson = new JSONObject();
            objetoPosicaoAtualJson.put("description", "position");

            JSONObject objetoPointPosicaoJson = new JSONObject();
            // Points use x for longitude and y for latitude, here and for every delivery point
            // below.
            objetoPointPosicaoJson.put("x", gpsTracker.getLongitude());
            objetoPointPosicaoJson.put("y", gpsTracker.getLatitude());

            objetoPosicaoAtualJson.put("point", objetoPointPosicaoJson);
            // The current position is always element 0 of the route, which is why ReorganizarRotas
            // starts reading at index 1.
            objetoRotaJson.put(objetoPosicaoAtualJson);

            // the farthest pending item is sent last, as the route's end point
            long idManifestoItemDistante = 0l;
            // Because the search starts at 0.0 and compares with a strict greater-than, a tie
            // keeps the earlier item. An item at distance 0 is never chosen as the farthest.
            Double distancia = 0.0d;

            for (ManifestoItem item :
                    manifestoItemList) {
                if(item.getNr_Latitude() == null || item.getNr_Latitude() == 0.0)
                    continue;

                if(item.getTp_Status() == null || !item.getTp_Status().equals("P"))
                    continue;

                // A distance already on the item is reused, so it may reflect an earlier position
                // rather than the current one.
                if(item.getDistancia() == null) {
                    item.setDistancia(gpsTracker.getDistance(gpsTracker.getLatitude(), gpsTracker.getLongitude(), item.getNr_Latitude(), item.getNr_Longitude()));
                }

                if(item.getDistancia() > distancia)
                {
                    idManifestoItemDistante = item.getId_ManifestoItem();
                    distancia = item.getDistancia();
                }
            }

            // The eligibility filters match the first loop. All pending, located items except the
            // farthest are added in list order.
            for (ManifestoItem item :
                    manifestoItemList)
            {
                if(idManifestoItemDistante == item.getId_ManifestoItem())
                    continue;

                if(item.getNr_Latitude() == null || item.getNr_Latitude() == 0.0)
                    continue;

                if(item.getTp_Status() == null || !item.getTp_Status().equals("P"))
                    continue;

                JSONObject objetoEntregaJson = new JSONObject();
                objetoEntregaJson.put("description", item.getId_ManifestoItem());

                JSONObject objetoPointJson = new JSONObject();
                objetoPointJson.put("x", item.getNr_Longitude());
                objetoPointJson.put("y", item.getNr_Latitude());

                objetoEntregaJson.put("point", objetoPointJson);
                objetoRotaJson.put(objetoEntregaJson);

            }

            // The farthest item already passed the eligibility filters when it was chosen, so it
            // is appended last without checking them again.
            for (ManifestoItem item :
                    manifestoItemList) {
                if (idManifestoItemDistante == item.getId_ManifestoItem()) {

                    JSONObject objetoEntregaJson = new JSONObject();
                    objetoEntregaJson.put("description", item.getId_ManifestoItem());

                    JSONObject objetoPointJson = new JSONObject();
                    objetoPointJson.put("x", item.getNr_Longitude());
                    objetoPointJson.put("y", item.getNr_Latitude());

                    objetoEntregaJson.put("point", objetoPointJson);

                    objetoRotaJson.put(objetoEntregaJson);
                }
            }
            jsonRequisicao.put("rota", objetoRotaJson);

        } catch (JSONException e) {
            // On a JSON error, the partly filled object is still returned and sent.
            e.printStackTrace();
        }
        return jsonRequisicao;
    }

    private ResultadoOperacao Roteirizar() {

        // Both the user and the manifest are loaded by the ids stored in preferences, and a
        // missing record ends the task with GENERICERROR.
        Usuario usuario = _db.getDaoSession().getUsuarioDao().load(_app.getUsuarioAtivo());
        Manifesto manifesto = _db.getDaoSession().getManifestoDao().load(_app.getId_Manifesto());
        if(manifesto == null)
            return new ResultadoOperacao<>(false, "Nenhum manifesto ativo", null, com.br.dornelin.Enums.Status.GENERICERROR);
        List<ManifestoItem> manifestoItemList = manifesto.getManifestoItemLista();

        if(usuario == null)
            return new ResultadoOperacao<>(false, "Usuário não autenticado", null, com.br.dornelin.Enums.Status.GENERICERROR);

        ValidarItemsComLatitudeLongitude(manifestoItemList);
        JSONObject jsonRequisicao = GerarJsonRequisicao(usuario, manifestoItemList);

        try
        {
            publishProgress(new String[]{"Enviando dados para o servidor. \n Por favor aguarde."});
            ResultadoOperacao resultado = HttpHelper.makeRequest(_app.getUrl("MapLink/ObterRota"), "POST", jsonRequisicao, _app.getToken());

            // Unauthorized is checked first. A BadRequest whose body contains error_description is
            // parsed as JSON so that only that field is shown. NOCONTENT and any other
            // unsuccessful result keep the server's message but are reported as GENERICERROR.
            if (resultado.get_retorno() == com.br.dornelin.Enums.Status.Unauthorized)
            {
                return new ResultadoOperacao<>(false, "Não autorizado!, Por favor, efetue o login novamente", null, com.br.dornelin.Enums.Status.Unauthorized);
            }
            else if(resultado.get_retorno() == com.br.dornelin.Enums.Status.BadRequest && resultado.get_mensagem().contains("error_description"))
            {
                JSONObject mensagem = new JSONObject(resultado.get_mensagem().toString());
                return new ResultadoOperacao<>(false, mensagem.get("error_description").toString(), null, com.br.dornelin.Enums.Status.GENERICERROR);
            }
            else if(resultado.get_retorno() == com.br.dornelin.Enums.Status.NOCONTENT)
            {
                return new ResultadoOperacao<>(resultado.get_sucesso(), resultado.get_mensagem(), null, com.br.dornelin.Enums.Status.GENERICERROR);
            }
            else if(!resultado.get_sucesso())
            {
                return new ResultadoOperacao<>(resultado.get_sucesso(), resultado.get_mensagem(), null, com.br.dornelin.Enums.Status.GENERICERROR);
            }

            publishProgress(new String[]{"Reorganizando rota. Este processo pode levar algum tempo"});
            // The response body is parsed as JSON here, so a malformed body throws and is reported
            // by the catch below as a network error.
            Boolean sucesso = ReorganizarRotas(manifestoItemList, new JSONObject(resultado.get_mensagem()));

            // ReorganizarRotas always returns true, so this result succeeds whenever the response
            // parses.
            return new ResultadoOperacao<>(sucesso, "Rota organizada com sucesso!", null, com.br.dornelin.Enums.Status.OK);

        }
        catch (Exception e)
        {
            // Every exception, including JSON parsing errors, is logged and turned into the same
            // GatewayTimeout result.
            Delivery.logger.log(Level.INFO, e.toString());
            return new ResultadoOperacao<>(false, "Ocorreu um erro de rede", null, com.br.dornelin.Enums.Status.GatewayTimeout);
        }

    }

    private Boolean ReorganizarRotas(List<ManifestoItem> manifestoItemList, JSONObject resultado) throws JSONException {
        List<Long> manifestoItemIdorganizados = new ArrayList<Long>();
        JSONArray routeSummaries = resultado.getJSONArray("RouteSummaries");

        // index 0 is the current position, not a delivery
        for(int i = 1; i < routeSummaries.length(); i++) {
            JSONObject item = routeSummaries.getJSONObject(i);
            for (ManifestoItem manifestoItem : manifestoItemList) {
                // Route entries are matched to items by comparing the description text with the
                // item id as a string, and only pending items can match.
                if (manifestoItem.getTp_Status() != null && manifestoItem.getTp_Status().equals("P") && item.get("description").toString().equals(manifestoItem.getId_ManifestoItem().toString())) {
                    manifestoItemIdorganizados.add(manifestoItem.getId_ManifestoItem());
                    // Route index 1 becomes order 0. For RouteSummaries [position, 42, 17], item
                    // 42 gets 0 and item 17 gets 1.
                    manifestoItem.setNr_Ordem((long) i - 1);
                    this._db.getDaoSession().getManifestoItemDao().update(manifestoItem);
                }
            }
        }

        // Items left unplaced (not pending, or pending but absent from the response) are numbered
        // 1000, 1001 and so on in list order, which puts them after the routed stops as long as
        // there are fewer than 1000 of those.
        long nr_ordem = 1000;
        for (ManifestoItem manifestoItem : manifestoItemList) {
            if ((manifestoItem.getTp_Status() == null) || !manifestoItem.getTp_Status().equals("P") || !manifestoItemIdorganizados.contains(manifestoItem.getId_ManifestoItem())) {
                manifestoItem.setNr_Ordem(nr_ordem);
                this._db.getDaoSession().getManifestoItemDao().update(manifestoItem);
                nr_ordem++;
            }
        }
        return true;
    }
}
