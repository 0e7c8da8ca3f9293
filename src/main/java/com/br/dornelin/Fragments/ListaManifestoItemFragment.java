/*
 * Lists the items of the manifest whose id is stored in preferences, shows each item's distance
 * from the device, filters the list from a search field and starts a routing task from the menu.
 * onCreate opens the database, and onCreateView loads the manifest through it; when nothing loads,
 * it clears the stored ids and sends the user to the manifest search screen without building the
 * list. Otherwise it builds the adapter from the manifest's items, their occurrences and photos,
 * and starts a handler tick that recalculates distances every 120 seconds. onPause and onStop
 * remove the pending tick and onResume posts it again. The fragment is the routing task's
 * listener: onPreExecute locks the screen orientation and onTaskComplete unlocks it, refreshes
 * distances and shows the returned message.
 */
package com.br.dornelin.Fragments;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.br.dornelin.Adapters.AdapterManifestoItem;
import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.AsyncTaskListener;
import com.br.dornelin.Entities.Foto;
import com.br.dornelin.Entities.Manifesto;
import com.br.dornelin.Entities.ManifestoItem;
import com.br.dornelin.Entities.ManifestoItemDao;
import com.br.dornelin.Entities.ManifestoItemOcorrencia;
import com.br.dornelin.Entities.ManifestoItemOcorrenciaDao;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.GPSTracker;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.R;
import com.br.dornelin.Services.BL.FotoBL;
import com.br.dornelin.Tasks.RoteirizarTask;
import com.br.dornelin.Utils.Utils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ListaManifestoItemFragment extends Fragment implements AsyncTaskListener {

    private static final String TAG = "ListaManifestoItem";
    /**
     * Created anew on each routing run and handed to RoteirizarTask, which receives it already
     * configured but not shown.
     */
    public ProgressDialog mDialog;
    /**
     * Handler and ticker exist only once onCreateView has loaded a manifest, so every use checks
     * the handler for null first.
     */
    private Handler _handler;
    private Runnable mTicker;
    private SearchView searchView;
    private MenuItem searchItem;
    private DornelinPreferences _appPrefs;
    private DatabaseManager _db;
    /**
     * Built in onCreateView; RefreshDistance and the search watcher both use it, so neither may
     * run before a manifest has loaded.
     */
    private AdapterManifestoItem AdaptermanifestoItem;
    /**
     * Null when the stored manifest id loads no row; the rest of the screen is then never built.
     */
    private Manifesto manifesto;
    /**
     * Held only during one RefreshDistance run, which sets it back to null at its end.
     */
    private GPSTracker gpsTracker;
    private TextView mStatusView;
    private RelativeLayout rlSearch;
    private EditText etSearch;
    private ImageButton ibFala;
    private ListView lvManifestoItem;

    public MenuItem getSearchItem() {
        return searchItem;
    }

    public void setSearchItem(MenuItem searchItem) {
        this.searchItem = searchItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _appPrefs = new DornelinPreferences(getActivity().getApplicationContext());
        _db = DatabaseManager.getInstance(getActivity().getApplicationContext());
        // The readable database opened here is what onCreateView and RefreshDistance query through
        // the DAO session.
        _db.openReadableDb();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting leaves a single pending tick, so repeated resumes never stack
        // refreshes. The tick posted in onCreateView is replaced here, so the first refresh comes
        // 120 seconds after the first resume.
        if (this._handler != null) {
            this._handler.removeCallbacks(this.mTicker);
            this._handler.postDelayed(this.mTicker, 1000 * 120);
        }
        // Any exception, such as a null manifest or adapter when no manifest loaded, is swallowed
        // and the action bar keeps its previous title.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Manifesto: " + manifesto.getId_ManifestoSistema());
            ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Serviços: " + String.valueOf(AdaptermanifestoItem.getCount()));
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setIcon(android.R.color.transparent);

        } catch (Exception ex) {
        }
    }

    /**
     * Menu items depend on stored state: manifesto-related actions appear only once a manifesto id
     * above zero is stored, and search only once a company id above zero is stored. Routing, which
     * onOptionsItemSelected handles here, shows with the manifesto too.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem menuItem = menu.findItem(R.id.action_listaManifestoItem);
        // Read once and shared by the manifest-list and routing items; the finish item reads the
        // same preference again.
        long id_Manifesto = _appPrefs.getId_Manifesto();
        menuItem.setVisible(id_Manifesto > 0);

        menuItem = menu.findItem(R.id.action_buscaManifesto);
        menuItem.setVisible(_appPrefs.getEmpresa() > 0);

        // Login and map are visible whatever is stored.
        menuItem = menu.findItem(R.id.action_login);
        menuItem.setVisible(true);

        menuItem = menu.findItem(R.id.action_mapa);
        menuItem.setVisible(true);

        menuItem = menu.findItem(R.id.action_roteirizar);
        menuItem.setVisible(id_Manifesto > 0);

        menuItem = menu.findItem(R.id.action_finalizarManifesto);
        menuItem.setVisible(_appPrefs.getId_Manifesto() > 0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_lista_manifesto_item, container, false);
        // Loads by the stored id; a stored 0 or an id with no row gives null.
        this.manifesto = _db.getDaoSession().getManifestoDao().load(_appPrefs.getId_Manifesto());

        // Both stored ids are reset so the search screen starts with no active manifest; returning
        // early leaves the menu, adapter and ticker unset.
        if (this.manifesto == null) {
            _appPrefs.setId_ManifestoItem(0);
            _appPrefs.setId_Manifesto(0);
            ((Delivery) getActivity()).CarregarTela(BuscaManifestoFragment.class.getSimpleName());
            return view;
        }

        setHasOptionsMenu(true);

        //Zerar o objeto de ManifestoItem atual.
        _appPrefs.setId_ManifestoItem(0);

        // The two where calls combine with AND, so only occurrences for the stored company and for
        // this manifest are passed to the adapter.
        QueryBuilder<ManifestoItemOcorrencia> queryBuilderMIO = _db.getDaoSession().getManifestoItemOcorrenciaDao().queryBuilder();
        queryBuilderMIO.where(ManifestoItemOcorrenciaDao.Properties.Id_Cliente.eq(_appPrefs.getEmpresa()));
        queryBuilderMIO.where(ManifestoItemOcorrenciaDao.Properties.Id_Manifesto.eq(manifesto.getId_Manifesto()));
        List<ManifestoItemOcorrencia> ocorrencias = queryBuilderMIO.list();

        rlSearch = (RelativeLayout) view.findViewById(R.id.rlSearch);
        etSearch = (EditText) view.findViewById(R.id.etSearch);
        ibFala = (ImageButton) view.findViewById(R.id.ibFala);

        lvManifestoItem = (ListView) view.findViewById(R.id.lvManifestoItem);

        // Photos of all items are gathered into one list by each item's system document id, and
        // the adapter receives that single list.
        List<ManifestoItem> lstManifestoItem = this.manifesto.getManifestoItemLista();

        List<Foto> fotos = new ArrayList<Foto>();
        for (ManifestoItem mi : lstManifestoItem) {
            fotos.addAll(FotoBL.getFotoList(getActivity(),mi.getId_DocumentoSistema()));
        }

        AdaptermanifestoItem = new AdapterManifestoItem(getActivity(), R.layout.item_manifesto_item, manifesto.getManifestoItemLista(), ocorrencias, fotos);
        lvManifestoItem.setAdapter(AdaptermanifestoItem);
        lvManifestoItem.setTextFilterEnabled(true);

        // Runs once right away, so distances show before the first two-minute tick.
        RefreshDistance();

        _handler = new Handler();
        mTicker = new Runnable() {
            public void run() {
                RefreshDistance();
                // The ticker re-posts itself after each run, so it keeps going until a pause or
                // stop removes it.
                _handler.postDelayed(mTicker, 1000 * 120);
            }
        };
        // The first tick is posted here; onResume posts it again after a pause.
        _handler.postDelayed(mTicker, 1000 * 120);

        lvManifestoItem.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                        // The position refers to the adapter's current, possibly filtered,
                        // contents; the stored item id tells the detail screen which item to open.
                        ManifestoItem mi = AdaptermanifestoItem.getItem(position);
                        _appPrefs.setId_ManifestoItem(mi.getId_ManifestoItem());
                        ((Delivery) getActivity()).CarregarTela(ManifestoItemDetalheFragment.class.getSimpleName());
                    }
                }
        );

        etSearch.addTextChangedListener(new ListaManifestoItemTextWatcher());

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_roteirizar:
                Roteirizar();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Checks run in order: an active manifest id, then a usable location (otherwise the settings
     * prompt), then connectivity. Only when all pass is a non-cancelable dialog built and the task
     * started with this fragment as listener.
     */
    private void Roteirizar() {
        if (_appPrefs.getId_Manifesto() > 0) {
            GPSTracker tracker = new GPSTracker(getActivity());
            if (!tracker.canGetLocation()) {
                tracker.showSettingsAllert();
            } else {
                if (Utils.Conectado(getContext())) {
                    mDialog = new ProgressDialog(getContext());
                    mDialog.setMessage("Por favor Aguarde...");
                    mDialog.setTitle(R.string.empresa_name);
                    mDialog.setIndeterminate(true);
                    mDialog.setCancelable(false);
                    new RoteirizarTask(getContext(), mDialog, this).execute();
                } else {
                    ((Delivery) getActivity()).ShowError(getString(R.string.empresa_name), "Sem acesso a internet");
                }
            }
        } else {
            ((Delivery) getActivity()).ShowError(getString(R.string.empresa_name), "Nenhum manifesto ativo");
        }
    }

    /**
     * Queries the items again by manifest id and sets each one's distance from the current
     * position. When location is unavailable, no distance is set and the items go to the adapter
     * unchanged.
     */
    private void RefreshDistance() {
        this.gpsTracker = new GPSTracker(getActivity().getApplicationContext());
        List<ManifestoItem> lstManifestoItem = _db.getDaoSession().getManifestoItemDao().queryBuilder().where(ManifestoItemDao.Properties.Id_Manifesto.eq(manifesto.getId_Manifesto())).list();

        for (ManifestoItem manifestoItem : lstManifestoItem) {
            // Checked for each item, so a location lost partway leaves the remaining items without
            // a new distance.
            if (gpsTracker.canGetLocation()) {
                double distancia = gpsTracker.getDistance(gpsTracker.getLatitude(), gpsTracker.getLongitude(),
                        manifestoItem.getNr_Latitude(), manifestoItem.getNr_Longitude());
                manifestoItem.setDistancia(distancia);
            }
        }
        // notifyDataSetChanged makes the list redraw with the new distances.
        AdaptermanifestoItem.UpdateList(lstManifestoItem, false);
        AdaptermanifestoItem.notifyDataSetChanged();

        this.gpsTracker = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.gpsTracker != null) {
            this.gpsTracker = null;
        }
        // Stops refreshes while paused; onResume restarts them.
        if (this._handler != null) {
            this._handler.removeCallbacks(this.mTicker);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.gpsTracker != null) {
            this.gpsTracker = null;
        }

        // The same cleanup as onPause, so no tick remains pending after the fragment stops.
        if (this._handler != null) {
            this._handler.removeCallbacks(this.mTicker);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public <T> void onPreExecute() {
        // Fixing the orientation keeps a rotation from recreating the activity while the routing
        // task and its dialog run.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    @Override
    public <T> void onPostExecute(T result) {

    }

    /**
     * Unlocks orientation, recalculates distances, and shows a message only when the result's
     * class is exactly ResultadoOperacao.
     */
    public <T> void onTaskComplete(T result) {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        RefreshDistance();

        if (result.getClass() == ResultadoOperacao.class) {
            ResultadoOperacao resultado = (ResultadoOperacao) result;
            ((Delivery) getActivity()).ShowMessage(getString(R.string.empresa_name), resultado.get_mensagem());
        }
    }

    @Override
    public <T> void onProgressUpdate(T result) {

    }

    @Override
    public <T> void onEventCallback(int eventCode, T result) {

    }

    /**
     * Passes each edit of the search field to the adapter's filter, which narrows the list as the
     * user types.
     */
    private class ListaManifestoItemTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Filtering goes through the adapter's Filter; any exception is logged and the
                // list stays as it was.
                AdaptermanifestoItem.getFilter().filter(s.toString());
            }
            catch (Exception ex){
                Log.e(TAG,"Erro ao tentar Filtar itens na lista.");
            }
        }
    }

}
