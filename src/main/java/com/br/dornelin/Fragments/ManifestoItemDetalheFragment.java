/*
 * Shows one manifest item, lets the driver record or reverse a delivery occurrence for it, and
 * attaches photos to it. onCreateView reads the client configuration and occurrence list from the
 * local database, binds the views and tabs, then calls RefreshManifestoItem. RefreshManifestoItem
 * loads the manifest and item whose ids are stored in DornelinPreferences, then fills the screen
 * through setValuesManifestoItem and setFotoList. Saving an occurrence writes
 * ManifestoItemOcorrencia rows and updates the items, then either opens the signature screen or
 * queues background work on the host Delivery activity. Camera captures return through
 * onActivityResult to a BitmapWorkerTask, whose result arrives in onTaskComplete.
 */
package com.br.dornelin.Fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.br.dornelin.Activities.AssinaturaActivity;
import com.br.dornelin.Adapters.AdapterFoto;
import com.br.dornelin.Adapters.AdapterOcorrencia;
import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.AsyncTaskListener;
import com.br.dornelin.Entities.ConfiguracaoCliente;
import com.br.dornelin.Entities.Foto;
import com.br.dornelin.Entities.Manifesto;
import com.br.dornelin.Entities.ManifestoItem;
import com.br.dornelin.Entities.ManifestoItemDao;
import com.br.dornelin.Entities.ManifestoItemOcorrencia;
import com.br.dornelin.Entities.ManifestoItemOcorrenciaDao;
import com.br.dornelin.Entities.Ocorrencia;
import com.br.dornelin.Entities.OcorrenciaDao;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Enums.TipoComando;
import com.br.dornelin.Enums.TipoDocumento;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.GPSTracker;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.R;
import com.br.dornelin.Services.BL.FotoBL;
import com.br.dornelin.Services.ManifestoService;
import com.br.dornelin.Tasks.BitmapWorkerTask;
import com.br.dornelin.Utils.Utils;
import com.google.gson.Gson;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements AsyncTaskListener so the photo worker and the photo adapter can report back to it;
 * the adapter receives this instance when it is constructed. The host activity must be both an
 * AppCompatActivity and a Delivery, because the code casts getActivity() to each type.
 */
public class ManifestoItemDetalheFragment extends Fragment implements AsyncTaskListener {

    /**
     * Request code for the camera intent; onActivityResult handles only this code.
     */
    private static final int ACTION_REQUEST_CAMERA = 19;

    /**
     * Shared with adapterFoto, whose public lista field is pointed at this same list each time
     * setFotoList reloads it.
     */
    public List<Foto> listaFoto = new ArrayList<Foto>();

    private ManifestoItem manifestoItem;
    private Manifesto manifesto;
    private ConfiguracaoCliente configuracao;
    private List<Ocorrencia> listaOcorrencia;
    /**
     * The item's current occurrence, or null if none is recorded. RefreshManifestoItem reloads it
     * from the database, and saveOcorrencia replaces it.
     */
    private ManifestoItemOcorrencia manifestoItemOcorrencia;

    private TextView tvDetalheTipoDocumento;
    private TextView tvDetalheDocumento;
    private TextView tvDetalheRemetente;
    private TextView tvDetalheNotaFiscal;
    private TextView tvDetalheVolume;
    private TextView tvDetalheDestinatario;
    private TextView tvDetalheEndereco;
    private TextView tvDetalheCidade;
    private TextView tvDetalheDataEntrada;
    private TextView tvDetalheDataSaida;
    private TextView tvManifestoItemRecebedor;
    private TextView tvManifestoItemDocumento;
    private EditText etManifestoItemRecebedor;
    private EditText etManifestoItemDocumento;
    private EditText etManifestoItemComentario;
    private ImageButton ibNavegar;
    private Button btGravarOcorrencia;
    private Button btEstornarOcorrencia;
    private ImageButton ibObterImagem;
    private Spinner spOcorrencias;
    private TextView tvObterImagem;

    private ListView lvItemFoto;
    private AdapterFoto adapterFoto;

    private DornelinPreferences _appPrefs;
    private AdapterOcorrencia adapterOcorrencia;
    private DatabaseManager _db;

    private TabHost mTabHost;
    /**
     * Static, so the last selected tab survives from one instance of this fragment to the next.
     * onPause stores it and setValuesManifestoItem restores it.
     */
    public static int mCurrentTab;


    private String valores = "mnopqrstuvwxyz";

    ProgressDialog mDialog;

    /**
     * Turns false when the driver declines the arrival prompt. While no occurrence exists, that
     * hides the record and photo buttons and the photo and occurrence tabs. Only onCreateView sets
     * it back to true.
     */
    private Boolean podeSalvar = true;

    public ManifestoItemDetalheFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View ret = inflater.inflate(R.layout.fragment_manifesto_item_detalhe, container, false);

        mTabHost = (TabHost) ret.findViewById(R.id.thManifestoItemDetalhe);

        // Lets onCreateOptionsMenu adjust the visibility of the activity's menu items for this
        // screen.
        setHasOptionsMenu(true);
        podeSalvar = true;

        _appPrefs = new DornelinPreferences(getActivity().getApplicationContext());
        _db = DatabaseManager.getInstance(getActivity().getApplicationContext());
        // Every later DAO call in this fragment goes through this shared DatabaseManager session.
        _db.openReadableDb();

        // Loads only the logged-in company's occurrences, in ascending system-id order. The
        // spinner shows them in this order, and its item ids are what the record and reverse
        // handlers load.
        listaOcorrencia = _db.getDaoSession().getOcorrenciaDao().queryBuilder().where(OcorrenciaDao.Properties.Id_Cliente.eq(_appPrefs.getEmpresa())).orderAsc(OcorrenciaDao.Properties.Id_OcorrenciaSistema).list();

        configuracao = _db.getDaoSession().getConfiguracaoClienteDao().load(_appPrefs.getEmpresa());

        // Without a configuration or at least one occurrence, the screen cannot work. The stored
        // item, manifest and token are cleared and the login screen is requested, but the rest of
        // this method still runs.
        if (configuracao == null || listaOcorrencia == null || listaOcorrencia.size() == 0) {
            _appPrefs.setId_ManifestoItem(0);
            _appPrefs.setId_Manifesto(0);
            _appPrefs.setToken("");
            ((Delivery) getActivity()).CarregarTela(LoginFragment.class.getSimpleName());
        }

        tvDetalheTipoDocumento = (TextView) ret.findViewById(R.id.tvDetalheTipoDocumento);
        tvDetalheDocumento = (TextView) ret.findViewById(R.id.tvDetalheDocumento);
        tvDetalheRemetente = (TextView) ret.findViewById(R.id.tvDetalheRemetente);
        tvDetalheNotaFiscal = (TextView) ret.findViewById(R.id.tvDetalheNotaFiscal);
        tvDetalheVolume = (TextView) ret.findViewById(R.id.tvDetalheVolume);
        tvDetalheDestinatario = (TextView) ret.findViewById(R.id.tvDetalheDestinatario);
        tvDetalheEndereco = (TextView) ret.findViewById(R.id.tvDetalheEndereco);
        tvDetalheCidade = (TextView) ret.findViewById(R.id.tvDetalheCidade);
        tvDetalheDataEntrada = (TextView) ret.findViewById(R.id.tvDetalheDataEntrada);
        tvDetalheDataSaida = (TextView) ret.findViewById(R.id.tvDetalheDataSaida);
        tvManifestoItemRecebedor = (TextView) ret.findViewById(R.id.tvManifestoItemRecebedor);
        tvManifestoItemDocumento = (TextView) ret.findViewById(R.id.tvManifestoItemDocumento);
        etManifestoItemRecebedor = (EditText) ret.findViewById(R.id.etManifestoItemRecebedor);
        etManifestoItemDocumento = (EditText) ret.findViewById(R.id.etManifestoItemDocumento);
        etManifestoItemComentario = (EditText) ret.findViewById(R.id.etManifestoItemComentario);
        ibNavegar = (ImageButton) ret.findViewById(R.id.ibNavegar);
        btGravarOcorrencia = (Button) ret.findViewById(R.id.btGravarOcorrencia);
        btEstornarOcorrencia = (Button) ret.findViewById(R.id.btEstornarOcorrencia);
        ibObterImagem = (ImageButton) ret.findViewById(R.id.ibObterImagem);
        tvObterImagem = (TextView) ret.findViewById(R.id.tvObterImagem);

        // The spinner and adapterOcorrencia share listaOcorrencia. setValuesManifestoItem maps an
        // occurrence system id to a spinner position through getPositionByIdOcorrenciaSistema.
        adapterOcorrencia = new AdapterOcorrencia(this.getActivity(), R.layout.item_ocorrencia, listaOcorrencia);

        spOcorrencias = (Spinner) ret.findViewById(R.id.spOcorrrencias);
        spOcorrencias.setAdapter(adapterOcorrencia);

        // The fragment passes itself in, and photo events come back through onEventCallback.
        adapterFoto = new AdapterFoto(getActivity(), R.layout.item_foto, listaFoto, this);

        lvItemFoto = (ListView) ret.findViewById(R.id.lvItemFoto);
        lvItemFoto.setAdapter(adapterFoto);

        // Recording asks for confirmation first. It then checks the chosen occurrence's rules
        // before saving with estorno set to false.
        btGravarOcorrencia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setIcon(R.drawable.alerta);
                builder.setTitle("Confirmação");
                builder.setMessage("Confirma gravação da ocorrência?");
                builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int valor) {

                        // Loads the occurrence by the spinner's selected item id, as supplied by
                        // AdapterOcorrencia.
                        Ocorrencia ocorrencia = _db.getDaoSession().getOcorrenciaDao().load(spOcorrencias.getSelectedItemId());

                        //se a ocorrencia finaliza o item
                        if ("S".equals(ocorrencia.getTp_BaixarEntrega())) {
                            //se o nome do recebedor estiver em branco
                            // ou
                            //se o numero do documento do recebedor estiver em branco
                            //obriga a digitaçção destes dados para baixa do item

                            if (etManifestoItemRecebedor.getText().toString().trim().equals("")) {
                                etManifestoItemRecebedor.setError("Informe o Recebedor");
                                etManifestoItemRecebedor.requestFocus();
                                return;
                            }
                            if (etManifestoItemDocumento.getText().toString().trim().equals("")) {
                                etManifestoItemDocumento.setError("Informe o documento do Recebedor");
                                etManifestoItemDocumento.requestFocus();
                                return;
                            }
                        }
                        // When the occurrence demands a photo, the save stops while the photo list
                        // is empty. An error dialog is shown and nothing is written.
                        if ("S".equals(ocorrencia.getTp_ObrigarFotoMobile())) {
                            if (adapterFoto.getCount() == 0) {
                                AlertDialog.Builder builderFoto = new AlertDialog.Builder(getActivity());
                                builderFoto.setMessage("Necessário tirar uma foto pelo menos para efetuar a baixa");
                                builderFoto.setTitle("Erro");
                                builderFoto.setPositiveButton("OK", null);
                                builderFoto.setCancelable(true);
                                builderFoto.create().show();

                                builderFoto.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                });
                                return;
                            }
                        }
                        //salva a ocorrencia
                        saveOcorrencia(ocorrencia, etManifestoItemRecebedor.getText().toString(), etManifestoItemDocumento.getText().toString(), etManifestoItemComentario.getText().toString(), false);
                    }
                });
                builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int valor) {
                    }
                });
                builder.show();
            }
        });

        // Reversal skips the recipient and photo checks. It saves the selected occurrence with
        // estorno set to true, which stores action "E".
        btEstornarOcorrencia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setIcon(R.drawable.alerta);
                builder.setTitle("Confirmação");
                builder.setMessage("Confirma estorno da ocorrência?");
                builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int valor) {

                        //carrega a ocorrencia selecionada
                        Ocorrencia ocorrencia = _db.getDaoSession().getOcorrenciaDao().load(spOcorrencias.getSelectedItemId());
                        //salva a ocorrencia
                        saveOcorrencia(ocorrencia, etManifestoItemRecebedor.getText().toString(), etManifestoItemDocumento.getText().toString(), etManifestoItemComentario.getText().toString(), true);
                    }
                });
                builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int valor) {
                    }
                });
                builder.show();
            }
        });

        // Uses coordinates when both latitude and longitude are non-null and non-zero. Otherwise
        // it builds a text address such as "Rua A - Centro - Cidade - 00000-000".
        ibNavegar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A coordinate of exactly 0 counts as missing, the same rule
                // setValuesManifestoItem uses to choose the navigation icon.
                if (manifestoItem.getNr_Latitude() != null && manifestoItem.getNr_Latitude() != 0 && manifestoItem.getNr_Longitude() != null && manifestoItem.getNr_Longitude() != 0) {
                    intentNavigation(manifestoItem.getNr_Latitude(), manifestoItem.getNr_Longitude(), manifestoItem.getDs_Destinatario().trim());
                } else {
                    intentNavigation(manifestoItem.getDs_Endereco() + " - " + manifestoItem.getDs_Bairro() + " - " + manifestoItem.getDs_Cidade() + " - " + manifestoItem.getCd_CEP());
                }
            }
        });

        // The image button and its caption both open the camera.
        ibObterImagem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentCamera();
            }
        });

        tvObterImagem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentCamera();
            }
        });

        lvItemFoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Shows the recipient name and document fields only for occurrences whose Tp_BaixarEntrega
        // is "S". Other occurrences hide them but keep their layout space.
        spOcorrencias.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Calls equals on the flag itself, so an occurrence with a null Tp_BaixarEntrega
                // throws here. The save handler uses "S".equals, which tolerates null.
                if (((Ocorrencia) adapterOcorrencia.getItem(position)).getTp_BaixarEntrega().equals("S")) {
                    tvManifestoItemRecebedor.setVisibility(View.VISIBLE);
                    tvManifestoItemDocumento.setVisibility(View.VISIBLE);
                    etManifestoItemRecebedor.setVisibility(View.VISIBLE);
                    etManifestoItemDocumento.setVisibility(View.VISIBLE);
                } else {
                    tvManifestoItemRecebedor.setVisibility(View.INVISIBLE);
                    tvManifestoItemDocumento.setVisibility(View.INVISIBLE);
                    etManifestoItemRecebedor.setVisibility(View.INVISIBLE);
                    etManifestoItemDocumento.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Tabs must exist before RefreshManifestoItem runs, because setValuesManifestoItem reads
        // tab indicators 1 and 2 and selects a tab.
        setupTabs();
        RefreshManifestoItem();
        // RefreshManifestoItem leaves no item when it has sent the user to another screen.
        if (manifestoItem != null)
            mensagemChegada();

        return ret;
    }

    /**
     * Rebuilds the whole screen from the database using the ids kept in preferences. It runs from
     * onCreateView, from onResume, after either arrival answer and after each save. The action bar
     * is set before the item is loaded in this call. Any exception there is swallowed, so the bar
     * can show the previous call's item.
     */
    private void RefreshManifestoItem() {

        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("NF: " + manifestoItem.getNr_NotaFiscal());
            ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(manifestoItemOcorrencia != null ? "Ocorrência: " + manifestoItemOcorrencia.getDs_Ocorrencia() : "Sem Ocorrência");
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setIcon(android.R.color.transparent);
        } catch (Exception err) {
        }

        //Carregar manifesto e item
        manifesto = _db.getDaoSession().getManifestoDao().load(_appPrefs.getId_Manifesto());
        // Both ids come from preferences, which other screens set before opening this one. An id
        // of 0 normally finds no row and leads to a redirect below.
        manifestoItem = _db.getDaoSession().getManifestoItemDao().load(_appPrefs.getId_ManifestoItem());

        // Each missing piece sends the user to the screen that can provide it and returns early,
        // leaving the views unfilled. A missing configuration or manifest goes to manifest search,
        // and a missing item goes to the item list.
        if (configuracao == null) {
            _appPrefs.setToken("");
            ((Delivery) getActivity()).CarregarTela(BuscaManifestoFragment.class.getSimpleName());
            return;
        }

        if (manifesto == null) {
            _appPrefs.setId_Manifesto(0);
            ((Delivery) getActivity()).CarregarTela(BuscaManifestoFragment.class.getSimpleName());
            return;
        }
        if (manifestoItem == null) {
            _appPrefs.setId_ManifestoItem(0);
            ((Delivery) getActivity()).CarregarTela(ListaManifestoItemFragment.class.getSimpleName());
            return;
        }

        // Filters by company, manifest and item, and keeps only the first row found.
        // saveOcorrencia deletes an item's earlier rows before inserting a new one, so one row per
        // item is expected.
        QueryBuilder<ManifestoItemOcorrencia> queryBuilderManifestoItemOcorrencia = _db.getDaoSession().getManifestoItemOcorrenciaDao().queryBuilder();
        queryBuilderManifestoItemOcorrencia.where(ManifestoItemOcorrenciaDao.Properties.Id_Cliente.eq(_appPrefs.getEmpresa()));
        queryBuilderManifestoItemOcorrencia.where(ManifestoItemOcorrenciaDao.Properties.Id_Manifesto.eq(manifestoItem.getId_Manifesto()));
        queryBuilderManifestoItemOcorrencia.where(ManifestoItemOcorrenciaDao.Properties.Id_ManifestoItem.eq(manifestoItem.getId_ManifestoItem()));
        List<ManifestoItemOcorrencia> listaManifestoItemOcorrencia = queryBuilderManifestoItemOcorrencia.list();
        // Reset before the query, so a deleted occurrence does not linger from an earlier refresh.
        manifestoItemOcorrencia = null;
        if (listaManifestoItemOcorrencia != null && listaManifestoItemOcorrencia.size() > 0)
            manifestoItemOcorrencia = listaManifestoItemOcorrencia.get(0);

        // Fills the views first; setFotoList then reloads photos for the same item.
        setValuesManifestoItem();
        setFotoList();
    }

    /**
     * Asks to confirm arrival at the customer, but only when the client configuration controls
     * entry and exit ("S") and the item has no arrival time yet. The dialog cannot be cancelled,
     * so the driver must answer yes or no.
     */
    private void mensagemChegada() {

        // Calls equals on the configuration flag directly, so a null Tp_ControlaEntradaSaida
        // throws here.
        if (configuracao.getTp_ControlaEntradaSaida().equals("S") && manifestoItem.getDt_ChegadaLocal() == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setIcon(R.drawable.alerta);
            builder.setCancelable(false);
            builder.setTitle("Entrada");
            builder.setIcon(R.drawable.chegada);
            builder.setMessage("Confirma entrada no cliente:  " + Utils.getHora() + "hrs ?");
            builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int valor) {

                    // Stamps the arrival with the current time and sets the arrival integration
                    // flag to "N". It then persists both and refreshes, so the entry date appears.
                    manifestoItem.setDt_ChegadaLocal(new Date());
                    manifestoItem.setTp_IntegradoChegada("N");

                    _db.getDaoSession().getManifestoItemDao().update(manifestoItem);

                    RefreshManifestoItem();
                }
            });
            builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int valor) {
                    // Declining blocks saving for this fragment instance. The refresh then hides
                    // the record controls while no occurrence exists.
                    podeSalvar = false;
                    RefreshManifestoItem();
                }
            });
            builder.show();
        }
    }

    /**
     * Opens a map at the given coordinates with a text label. If no installed app can handle the
     * intent, nothing happens.
     */
    private void intentNavigation(double latitude, double longitude, String descricao) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // Locale.ENGLISH keeps a decimal point in %f. For example, -23.5 formats as "-23.500000"
        // rather than the comma form some locales produce, which would break the coordinate pair.
        intent.setData(Uri.parse(String.format(Locale.ENGLISH, "geo:0,0?q=%f,%f" + "(%s)", latitude, longitude, descricao)));

        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Opens turn-by-turn navigation to a free-text address. As with the other overload, it does
     * nothing when no app resolves the intent.
     */
    private void intentNavigation(String endereco) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // Only spaces are replaced. "Rua A - Centro" becomes "Rua+A+-+Centro", and other
        // characters pass through unencoded.
        intent.setData(Uri.parse(String.format(Locale.ENGLISH, "google.navigation:q=%s", endereco.replace(" ", "+"))));

        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Prepares the photo folders from preferences and starts the camera. The camera writes into a
     * fixed temporary file for this item.
     */
    private void intentCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //cd_cliente_id_doc.jpg

        File directory;
        String directoryName;

        // The four folders are created only when external storage is mounted. mkdir creates just
        // the final directory and its result is ignored, so each folder's parent must already
        // exist.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            directoryName = _appPrefs.getImageFolder();
            //******create images main folder
            directory = new File(directoryName);
            if (!directory.exists()) {
                //noinspection ResultOfMethodCallIgnored
                directory.mkdir();
            }
            //******create image to send

            directoryName = _appPrefs.getImageFolderAEnviar();

            directory = new File(directoryName);
            if (!directory.exists()) {
                //noinspection ResultOfMethodCallIgnored
                directory.mkdir();
            }
            //******create temporary image folder

            directoryName = _appPrefs.getTmpImageFolder();

            directory = new File(directoryName);
            if (!directory.exists()) {
                //noinspection ResultOfMethodCallIgnored
                directory.mkdir();
            }
            //******create image thumb
            directoryName = _appPrefs.getImageFolderThumb();

            directory = new File(directoryName);
            if (!directory.exists()) {
                //noinspection ResultOfMethodCallIgnored
                directory.mkdir();
            }
        } else {
            directoryName = _appPrefs.getTmpImageFolder();
        }

        // The name is company id, an underscore and the item's document id, e.g. company 5 and
        // document 1234 give "5_1234.jpg". Every capture for the item reuses this name, so each
        // new capture overwrites the last temporary image.
        File file = new File(_appPrefs.getTmpImageFolder(), String.valueOf(_appPrefs.getEmpresa()) + "_" + String.valueOf(manifestoItem.getId_DocumentoSistema()) + ".jpg");

        // The authority string must match a FileProvider declared in the app manifest, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getActivity(), "com.br.dornelin.fileprovider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // The result returns to onActivityResult with ACTION_REQUEST_CAMERA.
        startActivityForResult(intent, ACTION_REQUEST_CAMERA);
    }

    /**
     * Copies the loaded item and its occurrence into the views. It also decides what can be edited
     * and which buttons and tabs show. The decision depends on whether an occurrence exists, its
     * last action, podeSalvar and whether the manifest is finalized.
     */
    private void setValuesManifestoItem() {

        // Tp_Documento is a numeric string used as an enum ordinal. For example, "2" selects
        // TipoDocumento.values()[2]. A non-numeric value or one outside the enum's range throws.
        tvDetalheTipoDocumento.setText(GetEnumDescriptionByTipoDocumento(Integer.parseInt(manifestoItem.getTp_Documento())));
        tvDetalheDocumento.setText(manifestoItem.getNr_Documento());
        tvDetalheRemetente.setText(manifestoItem.getDs_Remetente());
        tvDetalheNotaFiscal.setText(manifestoItem.getNr_NotaFiscal());
        tvDetalheVolume.setText(manifestoItem.getQt_Volume().toString());
        tvDetalheDestinatario.setText(manifestoItem.getDs_Destinatario());
        tvDetalheEndereco.setText(manifestoItem.getDs_Endereco() + " - " + manifestoItem.getDs_Bairro());
        tvDetalheCidade.setText(manifestoItem.getDs_Cidade() + ", CEP: " + manifestoItem.getCd_CEP());
        // Missing arrival or departure times show as empty text. Present times use the default
        // locale, e.g. "05/03/2021 14:07".
        tvDetalheDataEntrada.setText(manifestoItem.getDt_ChegadaLocal() != null ? new SimpleDateFormat("dd/MM/yyyy HH:mm").format(manifestoItem.getDt_ChegadaLocal()) : "");
        tvDetalheDataSaida.setText(manifestoItem.getDt_SaidaLocal() != null ? new SimpleDateFormat("dd/MM/yyyy HH:mm").format(manifestoItem.getDt_SaidaLocal()) : "");

        // The navigation icon differs depending on whether the item has usable coordinates. The
        // check matches the one the navigate button uses to choose between coordinate and address
        // navigation.
        if (manifestoItem.getNr_Latitude() != null && manifestoItem.getNr_Latitude() != 0 && manifestoItem.getNr_Longitude() != null && manifestoItem.getNr_Longitude() != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ibNavegar.setImageDrawable(getResources().getDrawable(R.drawable.ic_navigation, null));
            } else {
                ibNavegar.setImageDrawable(getResources().getDrawable(R.drawable.ic_navigation));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ibNavegar.setImageDrawable(getResources().getDrawable(R.drawable.ic_navigation1, null));
            } else {
                ibNavegar.setImageDrawable(getResources().getDrawable(R.drawable.ic_navigation1));
            }
        }

        // When an occurrence exists, its stored recipient, document and comment fill the fields,
        // and the spinner moves to the same occurrence.
        if (manifestoItemOcorrencia != null) {
            etManifestoItemComentario.setText(manifestoItemOcorrencia.getCm_Entrega());
            etManifestoItemDocumento.setText(manifestoItemOcorrencia.getDs_DocumentoRecebedor());
            etManifestoItemRecebedor.setText(manifestoItemOcorrencia.getDs_Recebedor());
            spOcorrencias.setSelection(adapterOcorrencia.getPositionByIdOcorrenciaSistema(manifestoItemOcorrencia.getId_OcorrenciaSistema()));

            // A finalized manifest locks the fields. Otherwise they stay editable only when the
            // last action was a reversal ("E"), so a recorded inclusion ("I") is read-only until
            // reversed.
            if (manifesto.getTp_Finalizado() != null && manifesto.getTp_Finalizado()) {

                etManifestoItemComentario.setEnabled(false);
                etManifestoItemDocumento.setEnabled(false);
                etManifestoItemRecebedor.setEnabled(false);
                spOcorrencias.setEnabled(false);
            } else {
                etManifestoItemComentario.setEnabled(manifestoItemOcorrencia.getTp_Acao().equals("E"));
                etManifestoItemDocumento.setEnabled(manifestoItemOcorrencia.getTp_Acao().equals("E"));
                etManifestoItemRecebedor.setEnabled(manifestoItemOcorrencia.getTp_Acao().equals("E"));
                spOcorrencias.setEnabled(manifestoItemOcorrencia.getTp_Acao().equals("E"));
            }

        } else {
            // With no occurrence and arrival declined, the record, reverse and photo controls are
            // hidden. The photo and occurrence tabs collapse with GONE, and the tab restore at the
            // end of this method then falls back to tab 0.
            if (!podeSalvar) {
                btGravarOcorrencia.setVisibility(View.INVISIBLE);
                btEstornarOcorrencia.setVisibility(View.INVISIBLE);
                ibObterImagem.setVisibility(View.INVISIBLE);
                mTabHost.getTabWidget().getChildAt(1).setVisibility(View.GONE);
                mTabHost.getTabWidget().getChildAt(2).setVisibility(View.GONE);
            } else {
                mTabHost.getTabWidget().getChildAt(1).setVisibility(View.VISIBLE);
                mTabHost.getTabWidget().getChildAt(2).setVisibility(View.VISIBLE);
            }
            etManifestoItemComentario.setText("");
            etManifestoItemDocumento.setText("");
            etManifestoItemRecebedor.setText("");
            // The default occurrence depends on manifest type. "V" uses the transfer default and
            // any other type uses the delivery default. A null default becomes 0, and 0 is passed
            // on to getPositionByIdOcorrenciaSistema.
            spOcorrencias.setSelection(
                    adapterOcorrencia.getPositionByIdOcorrenciaSistema("V".equals(manifesto.getTp_Manifesto()) ? configuracao.getId_OcorrenciaPadraoTransferencia() != null ? configuracao.getId_OcorrenciaPadraoTransferencia() : 0 : configuracao.getId_OcorrenciaPadraoEntrega() != null ? configuracao.getId_OcorrenciaPadraoEntrega() : 0)
            );

            if (manifesto.getTp_Finalizado() != null && manifesto.getTp_Finalizado()) {
                etManifestoItemComentario.setEnabled(false);
                etManifestoItemDocumento.setEnabled(false);
                etManifestoItemRecebedor.setEnabled(false);
                spOcorrencias.setEnabled(false);
            } else {
                etManifestoItemComentario.setEnabled(true);
                etManifestoItemDocumento.setEnabled(true);
                etManifestoItemRecebedor.setEnabled(true);
                spOcorrencias.setEnabled(true);
            }
        }

        // A finalized manifest hides both buttons no matter what the occurrence state is.
        if (manifesto.getTp_Finalizado() != null && manifesto.getTp_Finalizado()) {
            btGravarOcorrencia.setVisibility(View.INVISIBLE);
            btEstornarOcorrencia.setVisibility(View.INVISIBLE);
        } else {
            // Record is shown when there is no occurrence yet, unless arrival was refused, or when
            // the last one was a reversal ("E"). It is hidden after an inclusion ("I").
            btGravarOcorrencia.setVisibility((manifestoItemOcorrencia != null ? !manifestoItemOcorrencia.getTp_Acao().equals("E") : !podeSalvar) ? View.INVISIBLE : View.VISIBLE);
            // Reverse is offered only right after an inclusion, so inclusion and reversal
            // alternate.
            btEstornarOcorrencia.setVisibility(manifestoItemOcorrencia != null && manifestoItemOcorrencia.getTp_Acao().equals("I") ? View.VISIBLE : View.INVISIBLE);
        }


        // Same rule as the spinner listener, applied to the current selection. The spinner
        // callback may not fire when the selection is set programmatically to its existing
        // position.
        if (((Ocorrencia) adapterOcorrencia.getItem(spOcorrencias.getSelectedItemPosition())).getTp_BaixarEntrega().equals("S")) {
            etManifestoItemRecebedor.setVisibility(View.VISIBLE);
            etManifestoItemDocumento.setVisibility(View.VISIBLE);
        } else {
            etManifestoItemRecebedor.setVisibility(View.INVISIBLE);
            etManifestoItemDocumento.setVisibility(View.INVISIBLE);
        }

        // A hidden photo tab means the restricted layout, so the screen stays on the detail tab.
        // Otherwise the tab remembered in mCurrentTab is restored.
        if (mTabHost.getTabWidget().getChildAt(1).getVisibility() != View.VISIBLE) {
            mTabHost.setCurrentTab(0);
        } else {
            mTabHost.setCurrentTab(mCurrentTab);
        }
    }

    /**
     * Reloads on every resume, so changes made by other screens are shown, for example after
     * returning from the signature screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        RefreshManifestoItem();
    }

    /**
     * This method inflates nothing, so the menu passed in must already contain these ids; findItem
     * returns null for an absent id. The item list and finalize entries show only when a manifest
     * id is stored. Manifest search shows only when a company is set.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem mnuListaManifestoItem = menu.findItem(R.id.action_listaManifestoItem);
        mnuListaManifestoItem.setVisible(_appPrefs.getId_Manifesto() > 0);

        MenuItem mnuBuscaManifesto = menu.findItem(R.id.action_buscaManifesto);
        mnuBuscaManifesto.setVisible(_appPrefs.getEmpresa() > 0);

        MenuItem mnuLogin = menu.findItem(R.id.action_login);
        mnuLogin.setVisible(true);

        MenuItem mnuMapa = menu.findItem(R.id.action_mapa);
        mnuMapa.setVisible(false);

        MenuItem mnuRoteirizar = menu.findItem(R.id.action_roteirizar);
        mnuRoteirizar.setVisible(false);

        MenuItem mnuFinalizarManifesto = menu.findItem(R.id.action_finalizarManifesto);
        mnuFinalizarManifesto.setVisible(_appPrefs.getId_Manifesto() > 0);
    }

    /**
     * Writes a fresh occurrence for each affected item, replacing any earlier one, and updates
     * each item's times, status and order. It then refreshes the screen and continues to the
     * signature screen or to background work.
     */
    private void saveOcorrencia(Ocorrencia ocorrencia, String recebedor, String documento, String comentario, boolean estorno) {

        List<ManifestoItem> listaManifestoItem = new ArrayList<>();
        // A "V" manifest applies the occurrence to every item of the manifest. Any other type
        // applies it to the item on screen only.
        if (manifesto.getTp_Manifesto().equals("V")) {
            listaManifestoItem = _db.getDaoSession().getManifestoItemDao().queryBuilder().where(ManifestoItemDao.Properties.Id_Manifesto.eq(manifestoItem.getId_Manifesto())).list();
        } else {
            listaManifestoItem.add(manifestoItem);
        }

        // Each item is handled independently, and every item gets its own GPS reading and
        // timestamp.
        for (ManifestoItem itemManifesto : listaManifestoItem) {
            // Deleting the item's previous occurrence rows first keeps at most one row per item,
            // which RefreshManifestoItem relies on when it takes the first result.
            _db.getDaoSession().getManifestoItemOcorrenciaDao().queryBuilder().where(ManifestoItemOcorrenciaDao.Properties.Id_ManifestoItem.eq(itemManifesto.getId_ManifestoItem())).buildDelete().executeDeleteWithoutDetachingEntities();

            manifestoItemOcorrencia = new ManifestoItemOcorrencia();

            String hora = new SimpleDateFormat("HH:mm").format(new Date());

            GPSTracker gpsTracker = new GPSTracker(getActivity());

            manifestoItemOcorrencia.setId_Cliente(_appPrefs.getEmpresa());
            manifestoItemOcorrencia.setId_Manifesto(itemManifesto.getId_Manifesto());
            manifestoItemOcorrencia.setId_ManifestoItem(itemManifesto.getId_ManifestoItem());
            manifestoItemOcorrencia.setId_ManifestoNotaFiscal(null);
            manifestoItemOcorrencia.setId_OcorrenciaSistema(ocorrencia.getId_OcorrenciaSistema());
            manifestoItemOcorrencia.setCd_Ocorrencia(ocorrencia.getCd_Ocorrencia());
            manifestoItemOcorrencia.setDs_Ocorrencia(ocorrencia.getDs_Ocorrencia());
            manifestoItemOcorrencia.setDt_Ocorrencia(new Date());
            manifestoItemOcorrencia.setHr_Ocorrencia(hora);
            manifestoItemOcorrencia.setDs_Recebedor(recebedor);
            manifestoItemOcorrencia.setDs_DocumentoRecebedor(documento);
            manifestoItemOcorrencia.setCm_Entrega(comentario);
            // Stores "E" for a reversal and "I" for an inclusion; setValuesManifestoItem reads
            // this to pick editable fields and visible buttons.
            manifestoItemOcorrencia.setTp_Acao(estorno ? "E" : "I");

            // Coordinates are set only when a location is available; otherwise the record keeps
            // whatever defaults ManifestoItemOcorrencia has.
            if (gpsTracker.canGetLocation()) {
                manifestoItemOcorrencia.setNr_Latitude(gpsTracker.getLatitude());
                manifestoItemOcorrencia.setNr_Longitude(gpsTracker.getLongitude());

            }
            manifestoItemOcorrencia.setTp_Integrado("N");
            manifestoItemOcorrencia.setTp_BaixarEntrega(ocorrencia.getTp_BaixarEntrega());

            _db.getDaoSession().getManifestoItemOcorrenciaDao().insertOrReplace(manifestoItemOcorrencia);

            // When entry and exit are controlled, every affected item copies the on-screen item's
            // arrival time and gets the current time as departure, with the departure integration
            // flag set to "N".
            if (configuracao.getTp_ControlaEntradaSaida().equals("S")) {
                itemManifesto.setDt_ChegadaLocal(manifestoItem.getDt_ChegadaLocal());
                itemManifesto.setDt_SaidaLocal(new Date());
                itemManifesto.setTp_IntegradoSaida("N");
            }

            //item finalizado quando a ocorrencia baixa a entrega, senao fica com ocorrencia
            if ("S".equals(ocorrencia.getTp_BaixarEntrega())) {
                // Status depends only on the occurrence's Tp_BaixarEntrega flag: "F" when it is
                // "S" and "O" otherwise, whether or not this save is a reversal.
                itemManifesto.setTp_Status("F");
            } else {
                itemManifesto.setTp_Status("O");
            }

            // Each save adds 1000 to the item's order, so an item at order 3 becomes 1003, and
            // after a second save 2003.
            itemManifesto.setNr_Ordem(itemManifesto.getNr_Ordem() + 1000);
            _db.getDaoSession().getManifestoItemDao().update(itemManifesto);
        }

        // Refreshes before leaving this screen, so the buttons and fields already reflect the new
        // occurrence.
        RefreshManifestoItem();

        // A completed delivery goes to the signature screen; anything else, including any
        // reversal, immediately asks the host activity to queue its background work.
        if (ocorrencia.getTp_BaixarEntrega().equals("S") && !estorno) {
            Intent intent = new Intent(getActivity(), AssinaturaActivity.class);

            // Passes every affected item as JSON, so for a "V" manifest the signature covers all
            // items of the manifest.
            intent.putExtra("itens", new Gson().toJson(listaManifestoItem));

            startActivityForResult(intent, Utils.ID_Assinatura);
        } else {
            ((Delivery) getActivity()).enqueueWork();
        }
    }

    /**
     * Maps the numeric document type to the enum constant at that ordinal and returns its toString
     * text.
     */
    private String GetEnumDescriptionByTipoDocumento(int indice) {
        return TipoDocumento.values()[indice].toString();
    }

    /**
     * Adds tabs in a fixed order: 0 detail, 1 photos, 2 occurrence. setValuesManifestoItem hides
     * and checks tabs by these indexes.
     */
    private void setupTabs() {
        mTabHost.setup();

        TabHost.TabSpec spec = mTabHost.newTabSpec("DetalheManifestoItem");
        spec.setContent(R.id.tabDetalheManifestoItem);
        spec.setIndicator("Detalhe");
        mTabHost.addTab(spec);

        TabHost.TabSpec specFotos = mTabHost.newTabSpec("ManifestoItemFoto");
        specFotos.setContent(R.id.tabManifestoItemFoto);
        specFotos.setIndicator("Fotos");
        mTabHost.addTab(specFotos);

        TabHost.TabSpec specOcorrencia = mTabHost.newTabSpec("ManifestoItemOcorrencia");
        specOcorrencia.setContent(R.id.tabManifestoItemOcorrencia);
        specOcorrencia.setIndicator("Ocorrência");
        mTabHost.addTab(specOcorrencia);
    }

    /**
     * Reloads the item's photos from FotoBL and hands the new list to the adapter. Any exception
     * is swallowed, for example when no item is loaded, and the list stays empty.
     */
    public void setFotoList() {
        try {
            // Clearing first empties the list the adapter currently holds, so a failed load leaves
            // an empty list instead of another item's photos.
            listaFoto.clear();
            listaFoto = FotoBL.getFotoList(getActivity(), manifestoItem.getId_DocumentoSistema());
            // listaFoto now points to a new list, so the adapter's field is updated to share it
            // again before notifying.
            adapterFoto.lista = listaFoto;
            adapterFoto.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Handles only the camera request code and starts the worker whenever that code returns. The
     * signature screen's result code is not handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ACTION_REQUEST_CAMERA) {

            // The adapter supplies the next letter, which goes to the worker together with the
            // item's document id and the temporary file path.
            String proximaLetra = String.valueOf(adapterFoto.getProximaLetra());
            // Built by plain concatenation, so it matches the file given to the camera only if the
            // temporary folder path ends with a separator.
            String caminhoArquivo = _appPrefs.getTmpImageFolder() + _appPrefs.getEmpresa() + "_" + manifestoItem.getId_DocumentoSistema() + ".jpg";

            mDialog = new ProgressDialog(getActivity());
            mDialog.setMessage("Gravando imagem.");
            mDialog.setTitle("Imagem");
            mDialog.setIndeterminate(true);
            mDialog.setCancelable(true);
            mDialog.show();

            // The image is processed off the main thread; onTaskComplete gets the result.
            BitmapWorkerTask bitmapWorkerTask = new BitmapWorkerTask(this, manifestoItem.getId_DocumentoSistema(), caminhoArquivo, proximaLetra);
            bitmapWorkerTask.execute();
        }
    }

    @Override
    public <T> void onPreExecute() {

    }

    @Override
    public <T> void onProgressUpdate(T progresso) {

    }

    @Override
    public <T> void onPostExecute(T resultado) {
    }

    @Override
    public <T> void onTaskComplete(T resultado) {
        // The photo worker's result: the list shows the new photo, or the driver is told it failed.
        mDialog.dismiss();
        // Success reloads the photo list from storage so the new image appears; failure only shows
        // a message.
        if (((ResultadoOperacao) resultado).get_sucesso()) {
            setFotoList();
        } else {
            Toast.makeText(getActivity(), "Não foi possível gravar a imagem.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles events delivered through AsyncTaskListener: 0 opens a photo and 1 sends a photo.
     * Other event numbers are ignored.
     */
    @Override
    public <T> void onEventCallback(int evento, T dados) {
        // Event 0 with no photo does nothing; otherwise the photo's Uri opens in an external
        // viewer.
        if (evento == 0) {
            if (dados == null) return;

            Uri uri = ((Foto) dados).getUri();

            Intent tela = new Intent(Intent.ACTION_VIEW);

            // The read-permission flag lets the viewer app open a content Uri it could not access
            // on its own.
            tela.setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(tela);
        }
        // Event 1 sends one photo by name through ManifestoService.
        if (evento == 1) {
            Foto foto = ((Foto) dados);


            Toast.makeText(getActivity(), "Tentando enviar a imagem: " + foto.getNome(), Toast.LENGTH_SHORT).show();


            StartFotoService(TipoComando.ENVIARIMAGENS, foto.getNome());
        }
    }

    /**
     * Saving the tab on pause lets the next refresh, or the next instance through the static
     * field, return to it.
     */
    @Override
    public void onPause() {
        super.onPause();
        mCurrentTab = mTabHost.getCurrentTab();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The Handler is created when the fragment is constructed, so results are delivered on that
     * thread's looper. It is passed to ManifestoService inside the intent.
     */
    public final ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

            // Expects a serializable ResultadoOperacao under "retorno"; a null bundle or result
            // throws here.
            ResultadoOperacao resultado = (ResultadoOperacao) resultData.getSerializable("retorno");

            if (resultado.get_sucesso()) {

                // Only success is reported. The try keeps a detached fragment with no context from
                // crashing when the result arrives late.
                try {
                    Toast.makeText(getContext(), "Imagem enviada com Sucesso", Toast.LENGTH_LONG).show();
                } catch (Exception err) {
                }
            }
        }
    };

    /**
     * Sends a command and file name to ManifestoService with the result receiver attached. Nothing
     * is queued without connectivity.
     */
    private void StartFotoService(TipoComando command, String nome) {
        if (!Utils.Conectado(getActivity())) {
            Toast.makeText(getActivity(), "Sem conexão com a internet", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this.getActivity(), ManifestoService.class);
        // The service uses this receiver to report back through resultReceiver.
        intent.putExtra("receiver", resultReceiver);
        intent.putExtra("command", command);
        intent.putExtra("nome", nome);
        ManifestoService.enqueueWork(getActivity(), intent);
    }
}
