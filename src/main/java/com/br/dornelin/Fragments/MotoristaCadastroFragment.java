/*
 * Runs a three-page driver pre-registration form (personal data, address, parents) that first
 * loads any locally stored user with status "P" and copies it into the fields. Each page is
 * checked by VerificarCampos before moving forward, and showView is the only place that switches
 * pages and buttons. The photo and proof-of-address images come from the camera or the gallery and
 * are saved under fixed file names; the photo also gets a 64x64 thumbnail. Finishing copies the
 * fields into usuario and runs PreCadastroTask with this fragment as listener. On success
 * onTaskComplete stores the returned user, starts three multipart uploads whose callbacks only
 * log, and offers a way back to login.
 */
package com.br.dornelin.Fragments;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.AsyncTaskListener;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Entities.Usuario;
import com.br.dornelin.Entities.UsuarioDao;
import com.br.dornelin.Enums.TipoImagem;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.R;
import com.br.dornelin.Tasks.PreCadastroTask;
import com.br.dornelin.Utils.DateSerializer;
import com.br.dornelin.Utils.ImageUtils;
import com.br.dornelin.Utils.NetDateTimeAdapter;
import com.br.dornelin.Utils.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadStatusDelegate;

public class MotoristaCadastroFragment extends Fragment implements
        AsyncTaskListener, DatePickerDialog.OnDateSetListener, UploadStatusDelegate {

    /**
     * Request codes that onActivityResult uses to route a returned result to the camera or the
     * gallery handler.
     */
    private static final int ACTION_REQUEST_CAMERA = 19;
    private static final int ACTION_SELECT_FILE = 20;

    /**
     * Set by the two image buttons just before selecionarImagem. When the activity result returns,
     * it decides which file name is used and which Usuario path field receives it, so it must not
     * change between launching the camera or gallery and getting the result.
     */
    private TipoImagem tipoImagemSelecionada;
    private ImageUtils iu;
    /**
     * Id of the visible ScrollView, written only by showView. The navigation buttons and
     * VerificarCampos branch on it.
     */
    private int mCurrentView;
    /**
     * The click handler in selecionarImagem compares these labels by string equality, so editing a
     * label here also changes which branch runs there.
     */
    final CharSequence[] items = {"Obter Foto", "Escolher da Galeria",
            "Cancelar"};
    private EditText etNomeMotorista;
    private EditText etDataNascimentoMotorista;
    private EditText etRGMotorista;
    private EditText etCPFMotorista;
    private EditText etTelefoneMotorista;
    private ImageButton ibComprovante;
    private TextView tvComprovante;
    private TextView tvFoto;
    private EditText etCepMotorista;
    private EditText etEnderecoMotorista;
    private EditText etBairroMotorista;
    private EditText etCidadeMotorista;
    private EditText etEstadoMotorista;
    private EditText etNumeroEnderecoMotorista;
    private EditText etNomePaiMotorista;
    private EditText etNomeMaeMotorista;
    private EditText etEmailMotorista;
    private ScrollView svMotorista;
    private ScrollView svEndereco;
    private ScrollView svOutros;
    private Button btAnterior;
    private Button btFinalizar;
    private Button btProximo;
    private ImageButton ibFotoMotorista;
    private int mShortAnimationDuration;
    private Animator mCurrentAnimator;
    private ImageView expandedImageView;

    /**
     * Fixed names, so each new capture or selection overwrites the previous file of the same type.
     */
    private String NOME_COMPROVANTE = "comprovante.jpg";
    private String NOME_FOTO = "foto.jpg";
    private String NOME_FOTO_THUMB = "thumb.jpg";
    private DatabaseManager _db;
    /**
     * The form's model. It is replaced by the pending local record in onCreateView and by the
     * server's copy after a successful submission. The local image paths are stored on it between
     * captures.
     */
    private Usuario usuario = new Usuario();
    private DatePickerDialog date_picker;
    private DornelinPreferences _appPrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first user with status "P" is used; with none, the empty Usuario created at
        // declaration stays in place.
        _db = DatabaseManager.getInstance(getActivity().getApplicationContext());
        _db.openReadableDb();
        List<Usuario> _userCur = _db.getDaoSession().getUsuarioDao().queryBuilder().where(UsuarioDao.Properties.Tp_Status.eq("P")).list();
        if (_userCur != null && _userCur.size() > 0) {
            usuario = _userCur.get(0);
        }
        if (usuario == null)
            usuario = new Usuario();

        View _view = inflater.inflate(R.layout.fragment_motorista_cadastro, container, false);
        iu = new ImageUtils(getActivity());
        _appPrefs = new DornelinPreferences(getActivity().getApplicationContext());
        setHasOptionsMenu(true);
        tvFoto = (TextView) _view.findViewById(R.id.tvFoto);
        etNomeMotorista = (EditText) _view.findViewById(R.id.etNomeMotorista);
        etDataNascimentoMotorista = (EditText) _view.findViewById(R.id.etDataNascimentoMotorista);
        etRGMotorista = (EditText) _view.findViewById(R.id.etRGMotorista);
        etCPFMotorista = (EditText) _view.findViewById(R.id.etCPFMotorista);
        etTelefoneMotorista = (EditText) _view.findViewById(R.id.etTelefoneMotorista);
        etEmailMotorista = (EditText) _view.findViewById(R.id.etEmailMotorista);
        tvComprovante = (TextView) _view.findViewById(R.id.tvComprovante);
        etCepMotorista = (EditText) _view.findViewById(R.id.etCepMotorista);
        etEnderecoMotorista = (EditText) _view.findViewById(R.id.etEnderecoMotorista);
        etNumeroEnderecoMotorista = (EditText) _view.findViewById(R.id.etNumeroEnderecoMotorista);
        etBairroMotorista = (EditText) _view.findViewById(R.id.etBairroMotorista);
        etCidadeMotorista = (EditText) _view.findViewById(R.id.etCidadeMotorista);
        etEstadoMotorista = (EditText) _view.findViewById(R.id.etEstadoMotorista);
        etNomePaiMotorista = (EditText) _view.findViewById(R.id.etNomePaiMotorista);
        etNomeMaeMotorista = (EditText) _view.findViewById(R.id.etNomeMaeMotorista);
        btAnterior = (Button) _view.findViewById(R.id.btAnterior);
        btFinalizar = (Button) _view.findViewById(R.id.btFinalizar);
        btProximo = (Button) _view.findViewById(R.id.btProximo);
        svEndereco = (ScrollView) _view.findViewById(R.id.svEndereco);
        svMotorista = (ScrollView) _view.findViewById(R.id.svMotorista);
        svOutros = (ScrollView) _view.findViewById(R.id.svOutros);
        ibFotoMotorista = (ImageButton) _view.findViewById(R.id.ibFotoMotorista);
        ibComprovante = (ImageButton) _view.findViewById(R.id.ibComprovante);
        expandedImageView = (ImageView) _view.findViewById(R.id.expanded_image);
        // Each image button records which image is wanted before opening the shared chooser.
        ibFotoMotorista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipoImagemSelecionada = TipoImagem.FOTO;
                selecionarImagem();
            }
        });

        ibComprovante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipoImagemSelecionada = TipoImagem.COMPROVANTEENDERECO;
                selecionarImagem();
            }
        });

        btAnterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Going back moves exactly one page and never validates, so partially filled pages
                // can always be left.
                if (mCurrentView == svOutros.getId()) {
                    showView(svEndereco);
                }
                else if (mCurrentView == svEndereco.getId()) {
                    showView(svMotorista);
                }
            }

        });

        btFinalizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finalizar is only visible on the last page, so this validates the parents'
                // names. The earlier pages were checked when leaving them.
                if (VerificarCampos())
                    EnviarDados();
            }
        });

        btProximo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current page must pass before advancing; on failure VerificarCampos has
                // already marked the empty fields.
                if (!VerificarCampos())
                    return;

                if (mCurrentView == svMotorista.getId()) {
                    showView(svEndereco);
                } else if (mCurrentView == svEndereco.getId()) {
                    showView(svOutros);
                }
            }
        });

        // The picker opens on today's date. It is shown by focusListener when the empty date field
        // gains focus, and it reports back through onDateSet.
        final Calendar _c = Calendar.getInstance();

        date_picker = new DatePickerDialog(getActivity(), this,
                _c.get(Calendar.YEAR),
                _c.get(Calendar.MONTH),
                _c.get(Calendar.DAY_OF_MONTH));
        etDataNascimentoMotorista.setOnFocusChangeListener(focusListener);

        mShortAnimationDuration = getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        // showView must run first so that mCurrentView holds a real page id before any button is
        // pressed. LoadImage then shows any image paths stored on the loaded record.
        showView(svMotorista);
        setPropos();
        LoadImage();

        return _view;
    }

    /**
     * Copies usuario into the fields. The date has its own catch so a formatting failure does not
     * skip the remaining fields; any other failure stops the copy and leaves the later fields
     * empty.
     */
    private void setPropos() {
        try {
            etNomeMotorista.setText(usuario.getDs_Usuario());
            try {
                if (usuario.getDt_Nascimento() != null) {
                    // Same dd/MM/yyyy pattern that onDateSet writes and EnviarDados parses, so the
                    // three stay compatible.
                    SimpleDateFormat _formater = new SimpleDateFormat("dd/MM/yyyy");
                    etDataNascimentoMotorista.setText(_formater.format(usuario.getDt_Nascimento()));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            etRGMotorista.setText(usuario.getCd_RG());
            etCPFMotorista.setText(usuario.getCd_CPFCNPJ());
            etTelefoneMotorista.setText(usuario.getNr_Celular());
            etEmailMotorista.setText(usuario.getCd_Email());
            etCepMotorista.setText(usuario.getCd_Cep());
            etEnderecoMotorista.setText(usuario.getDs_Endereco());
            etNumeroEnderecoMotorista.setText(usuario.getNr_Endereco());
            etBairroMotorista.setText(usuario.getDs_Bairro());
            etCidadeMotorista.setText(usuario.getDs_Cidade());
            etEstadoMotorista.setText(usuario.getCd_Estado());
            etNomePaiMotorista.setText(usuario.getDs_NomePai());
            etNomeMaeMotorista.setText(usuario.getDs_NomeMae());
        } catch (Exception ex) {

        }
    }

    /**
     * Copies every field into usuario, derives login and password, and starts the submission. The
     * password is the CPF/CNPJ text cut to 10 characters: "123.456.789-00" (14 chars) gives
     * "123.456.78", and an empty field gives an empty password. If the date text does not parse,
     * the previous birth date on usuario is kept and the task still runs.
     */
    private void EnviarDados() {
        usuario.setDs_Usuario(etNomeMotorista.getText().toString());
        usuario.setDs_Bairro(etBairroMotorista.getText().toString());
        usuario.setCd_Email(etEmailMotorista.getText().toString());
        usuario.setCd_RG(etRGMotorista.getText().toString());
        usuario.setCd_CPFCNPJ(etCPFMotorista.getText().toString());
        usuario.setDs_Endereco(etEnderecoMotorista.getText().toString());
        usuario.setNr_Endereco(etNumeroEnderecoMotorista.getText().toString());
        usuario.setDs_NomeMae(etNomeMaeMotorista.getText().toString());
        usuario.setDs_NomePai(etNomePaiMotorista.getText().toString());
        usuario.setNr_Celular(etTelefoneMotorista.getText().toString());
        usuario.setCd_Cep(etCepMotorista.getText().toString());
        usuario.setDs_Cidade(etCidadeMotorista.getText().toString());
        usuario.setCd_Estado(etEstadoMotorista.getText().toString());
        // Login is the e-mail text, so an empty e-mail field yields an empty login.
        usuario.setDs_Login(usuario.getCd_Email());
        // senha inicial: até 10 primeiros caracteres do CPF/CNPJ
        usuario.setDs_Senha(usuario.getCd_CPFCNPJ().length() > 10 ? usuario.getCd_CPFCNPJ().substring(0, 10) : usuario.getCd_CPFCNPJ());
        // The client id comes from the stored company preference; the later upload headers read it
        // back from usuario.
        usuario.setId_Cliente(_appPrefs.getEmpresa());
        SimpleDateFormat _formater = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date _dt_nasc = _formater.parse(etDataNascimentoMotorista.getText().toString());
            usuario.setDt_Nascimento(_dt_nasc);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The dialog is handed to the task, which controls when it is shown and dismissed.
        mDialog = new ProgressDialog(getActivity());
        mDialog.setMessage("Enviando informações, por favor aguarde.");
        mDialog.setTitle("Bike Lover");
        mDialog.setIndeterminate(true);
        mDialog.setCancelable(true);

        // Passing this as listener routes the task's lifecycle to onPreExecute and onTaskComplete
        // below.
        new PreCadastroTask(mDialog, usuario, this).execute();
    }

    @Override
    public <T> void onEventCallback(int eventType, final T eventValue) {

    }

    /**
     * Validates only the page whose id is in mCurrentView. It clears that page's errors, marks
     * every empty required field, then tests the error state, so all missing fields are flagged at
     * once rather than only the first. For example, on the address page with only Bairro empty,
     * only Bairro gets an error and the method returns false.
     */
    public Boolean VerificarCampos() {
        if (mCurrentView == svMotorista.getId()) {
            etNomeMotorista.setError(null);
            etDataNascimentoMotorista.setError(null);
            etRGMotorista.setError(null);
            tvFoto.setError(null);

            if (etNomeMotorista.getText().toString().trim().equals("")) {
                etNomeMotorista.setError("Informe seu nome");
            }

            if (etDataNascimentoMotorista.getText().toString().trim().equals("")) {
                etDataNascimentoMotorista.setError("Informe sua data de nascimento");
            }

            if (etRGMotorista.getText().toString().trim().equals("")) {
                etRGMotorista.setError("Informe seu R.G.");
            }

            // The photo requirement is checked on the stored path, not on the image button, so it
            // is met only after a capture or selection succeeds or when the loaded record already
            // had a path.
            if (usuario.getUriFotoLocal() == null || usuario.getUriFotoLocal().equals("")) {
               tvFoto.setError("Necessário adicionar uma foto");
            }

            if (etNomeMotorista.getError() != null
                    || etDataNascimentoMotorista.getError() != null
                    || etRGMotorista.getError() != null
                    || tvFoto.getError() != null) {
                showView(svMotorista);
                return false;
            }
        }

        // These blocks are separate ifs, but mCurrentView holds a single id and a failing block
        // re-shows the same page. So at most one block does any work per call.
        if (mCurrentView == svEndereco.getId()) {
            etEnderecoMotorista.setError(null);
            etBairroMotorista.setError(null);
            etCidadeMotorista.setError(null);
            etEstadoMotorista.setError(null);
            tvComprovante.setError(null);

            if (etEnderecoMotorista.getText().toString().trim().equals("")) {
                etEnderecoMotorista.setError("Informe o endereço onde mora");
            }

            if (etBairroMotorista.getText().toString().trim().equals("")) {
                etBairroMotorista.setError("Informe o bairro onde mora");
            }

            if (etCidadeMotorista.getText().toString().trim().equals("")) {
                etCidadeMotorista.setError("Informe a Cidade onde mora");
            }

            if (etEstadoMotorista.getText().toString().trim().equals("")) {
                etEstadoMotorista.setError("Informe o estado onde mora");
            }
            // As with the photo, a proof of address counts only when a local path was saved to
            // usuario.
            if (usuario.getUriComprovanteLocal() == null || usuario.getUriComprovanteLocal().equals("")) {
                tvComprovante.setError("Necessário adicionar um comprovante");
            }
            if (etEnderecoMotorista.getError() != null
                    || etBairroMotorista.getError() != null
                    || etCidadeMotorista.getError() != null
                    || etEstadoMotorista.getError() != null
                    || tvComprovante.getError() != null) {
                showView(svEndereco);
                return false;
            }
        }

        if (mCurrentView == svOutros.getId()) {
            etNomePaiMotorista.setError(null);
            etNomeMaeMotorista.setError(null);

            if (etNomePaiMotorista.getText().toString().trim().equals("")) {
                etNomePaiMotorista.setError("Informe o nome do seu pai");
            }

            if (etNomeMaeMotorista.getText().toString().trim().equals("")) {
                etNomeMaeMotorista.setError("Informe o nome da sua mãe");
            }

            if (etNomePaiMotorista.getError() != null
                    || etNomeMaeMotorista.getError() != null) {
                showView(svOutros);
                return false;
            }
        }

        // CEP, CPF, phone and e-mail are never required by any page, so they may reach the server
        // empty.
        return true;
    }

    /**
     * Keeps pages and buttons consistent from one id: Próximo shows on pages one and two, Anterior
     * on two and three, and Finalizar only on three.
     */
    public void showView(ScrollView sv) {
        mCurrentView = sv.getId();
        svMotorista.setVisibility(mCurrentView == svMotorista.getId() ? View.VISIBLE : View.GONE);
        svEndereco.setVisibility(mCurrentView == svEndereco.getId() ? View.VISIBLE : View.GONE);
        svOutros.setVisibility(mCurrentView == svOutros.getId() ? View.VISIBLE : View.GONE);
        btProximo.setVisibility(mCurrentView == svMotorista.getId() || mCurrentView == svEndereco.getId() ? View.VISIBLE : View.GONE);
        btAnterior.setVisibility(mCurrentView == svEndereco.getId() || mCurrentView == svOutros.getId() ? View.VISIBLE : View.GONE);
        btFinalizar.setVisibility(mCurrentView == svOutros.getId() ? View.VISIBLE : View.GONE);
    }

    /**
     * Does not inflate a menu; it only toggles items already present. Manifest items depend on a
     * stored manifest id above zero, and search depends on a company id above zero.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem _manifestoItem = menu.findItem(R.id.action_listaManifestoItem);
        long _nr_manifesto = _appPrefs.getId_Manifesto();
        _manifestoItem.setVisible(_nr_manifesto > 0);

        MenuItem _buscaManifestoItem = menu.findItem(R.id.action_buscaManifesto);
        _buscaManifestoItem.setVisible(_appPrefs.getEmpresa() > 0);

        menu.findItem(R.id.action_login).setVisible(true);
        menu.findItem(R.id.action_mapa).setVisible(false);
        menu.findItem(R.id.action_roteirizar).setVisible(false);
        menu.findItem(R.id.action_finalizarManifesto).setVisible(_appPrefs.getId_Manifesto() > 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The cast assumes an AppCompatActivity host with an action bar; any failure is
            // swallowed and the bar is left as it was.
            ActionBar _ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
            _ab.setTitle(R.string.empresa_name);
            _ab.setSubtitle("Pré Cadastro");
            _ab.setDisplayHomeAsUpEnabled(false);
            _ab.setHomeButtonEnabled(false);
            _ab.setIcon(android.R.color.transparent);
        } catch (Exception e) {

        }
    }

    /**
     * Called before the task runs and requires the host activity to be Delivery.
     */
    @Override
    public <T> void onPreExecute() {
        ((Delivery) getActivity()).RegistrarGCM();
    }


    @Override
    public <T> void onProgressUpdate(T value) {

    }

    @Override
    public <T> void onPostExecute(T result) {

    }

    /**
     * The result's message holds a JSON string of a second ResultadoOperacao whose entidade is the
     * saved user. Serialising the entity back to JSON and parsing it as Usuario turns the generic
     * parsed value into a typed object. Local image paths are copied from the old object so the
     * stored record still points at the files on the device.
     */
    @Override
    public <T> void onTaskComplete(T returnObject) {
        ResultadoOperacao _result = (ResultadoOperacao) returnObject;

        if (_result.get_sucesso()) {

            final GsonBuilder _builder = new GsonBuilder();
            _builder.registerTypeAdapter(Date.class, new DateSerializer());
            _builder.registerTypeAdapter(Date.class, new NetDateTimeAdapter());
            final Gson _gson = _builder.create();

            ResultadoOperacao _response = _gson.fromJson(String.valueOf(_result.get_mensagem()), ResultadoOperacao.class);

            final Usuario _u = _gson.fromJson(_gson.toJson(_response.getEntidade()), Usuario.class);
            _u.setUriFotoLocal(usuario.getUriFotoLocal());
            _u.setUriComprovanteLocal(usuario.getUriComprovanteLocal());
            _u.setUriThumbLocal(usuario.getUriThumbLocal());
            // insertOrReplace overwrites an existing row with the same key, so re-submitting the
            // same user does not add a duplicate.
            _db.getDaoSession().getUsuarioDao().insertOrReplace(_u);
            _appPrefs.setUsuarioAtivo(_u.getId_Usuario());
            usuario = _u;

            // Remote names come from the server-assigned id: id 42 gives p42.jpg, p42_thumb.jpg
            // and c42.jpg.
            String _urlFoto = "p" + usuario.getId_Usuario() + ".jpg";
            String _urlThumb = "p" + usuario.getId_Usuario() + "_thumb.jpg";
            String _urlComprovante = "c" + usuario.getId_Usuario() + ".jpg";
            // Uploads run after usuario is replaced, so their headers carry the server's client id
            // and name. Each call is independent, so one failing does not stop the others.
            uploadArquivo(usuario.getUriFotoLocal(), _urlFoto);
            uploadArquivo(usuario.getUriThumbLocal(), _urlThumb);
            uploadArquivo(usuario.getUriComprovanteLocal(), _urlComprovante);

            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(_response.get_mensagem());
            builder.setTitle(R.string.empresa_name);
            builder.setCancelable(true);
            builder.create();
            builder.setPositiveButton("Voltar para login", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ((Delivery) getActivity()).CarregarTela(LoginFragment.class.getSimpleName());
                }
            }).show();

        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(_result.get_mensagem());
            builder.setTitle(R.string.empresa_name);
            builder.setCancelable(true);
            builder.create();
            builder.setPositiveButton("Voltar para login", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ((Delivery) getActivity()).CarregarTela(LoginFragment.class.getSimpleName());
                }
            }).show();
        }
    }

    /**
     * Sends one local file to the "Arquivo/Upload" endpoint with client, person and file name
     * headers, retrying up to 5 times. Progress and completion go to the UploadStatusDelegate
     * methods below. Any exception while building the request, for example a null path or client
     * id, is logged and only this upload is skipped.
     */
    public void uploadArquivo(String sourceName, String fileName) {
        try {
            String url = _appPrefs.getUrl("Arquivo/Upload");
            new MultipartUploadRequest(getActivity(), url)
                    .addHeader("id_Cliente", usuario.getId_Cliente().toString())
                    .addHeader("ds_Pessoa", usuario.getDs_Usuario())
                    .addHeader("ds_NomeArquivo", fileName)
                    .addFileToUpload(sourceName, fileName)
                    .setMaxRetries(5)
                    .setDelegate(this)
                    .startUpload();
        } catch (Exception exc) {
            Log.e("AndroidUploadService", exc.getMessage(), exc);
        }
    }

    /**
     * Created anew for each submission in EnviarDados.
     */
    public ProgressDialog mDialog;


    /**
     * Gaining focus on an empty date field opens the picker. With text present it selects the
     * whole text instead, so typing replaces it: "05/03/1990" has length 10, giving selection 0 to
     * 10.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                EditText _txt_date = (EditText) v;
                int _position = _txt_date.getText().toString().length();

                if (_position == 0) {
                    date_picker.show();
                } else {
                    _txt_date.setSelection(0, _position);
                }
            }
        }
    };

    /**
     * DatePicker months start at 0, hence the +1: year 1990, month 2, day 5 becomes "05/03/1990".
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        String _ret = String.format("%02d", day) +
                "/" + String.format("%02d", month + 1) +
                "/" + String.format("%04d", year);
        etDataNascimentoMotorista.setText(_ret);
    }

    /**
     * Makes sure the temporary and thumbnail folders exist before any capture. Both camera and
     * gallery are gated on Utils.canAccessCamera; when it returns false the choice does nothing.
     */
    private void selecionarImagem() {
        new File(_appPrefs.getTmpImageFolder()).mkdirs();
        new File(_appPrefs.getImageFolderThumb()).mkdirs();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Adicione Imagem");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utils.canAccessCamera(getContext());
                if (items[item].equals("Obter Foto")) {
                    if (result)
                        cameraIntent();
                } else if (items[item].equals("Escolher da Galeria")) {
                    if (result)
                        galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * The camera writes the full-size image to a temporary file through a FileProvider URI whose
     * authority must match the app's declared provider. Because EXTRA_OUTPUT is set, the returned
     * Intent is not used; onCaptureImageResult rebuilds the same path from tipoImagemSelecionada.
     */
    private void cameraIntent() {
        File file = new File(_appPrefs.getImageFolder());
        if (!file.exists()) {
            file.mkdir();
        }
        Intent _camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File _file = new File(_appPrefs.getTmpImageFolder() + (tipoImagemSelecionada == TipoImagem.COMPROVANTEENDERECO ? NOME_COMPROVANTE : NOME_FOTO));
        Uri _fileUri = FileProvider.getUriForFile(getActivity(), "com.br.dornelin.fileprovider", _file);
        _camera.putExtra(MediaStore.EXTRA_OUTPUT, _fileUri);
        startActivityForResult(_camera, ACTION_REQUEST_CAMERA);
    }

    /**
     * Any content that reports an image MIME type can be picked; the result arrives under
     * ACTION_SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Selecione o arquivo"), ACTION_SELECT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, keeping the previous path and image.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ACTION_SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == ACTION_REQUEST_CAMERA) {
                onCaptureImageResult();
            }
        }
    }

    /**
     * Decodes the picked content and re-encodes it as JPEG at quality 100 into the image folder.
     * Unlike the camera path it applies no EXIF rotation. The path is saved only after compress
     * returns, and a thumbnail is made only for the photo. Any exception is swallowed, leaving the
     * earlier path, and LoadImage runs even when no data came back.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            try {
                String _nome_arquivo = tipoImagemSelecionada == TipoImagem.COMPROVANTEENDERECO ? NOME_COMPROVANTE : NOME_FOTO;
                InputStream in = getContext().getContentResolver().openInputStream(data.getData());
                Bitmap bm = BitmapFactory.decodeStream(in);
                in.close();
                FileOutputStream out = new FileOutputStream(_appPrefs.getImageFolder() + _nome_arquivo);
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                if (tipoImagemSelecionada == TipoImagem.COMPROVANTEENDERECO) {
                    usuario.setUriComprovanteLocal(_appPrefs.getImageFolder() + _nome_arquivo);
                } else {
                    usuario.setUriFotoLocal(_appPrefs.getImageFolder() + _nome_arquivo);
                    // The thumbnail path is updated only if GenerateThumb succeeds; otherwise the
                    // previous thumbnail path stays.
                    if (GenerateThumb(usuario.getUriFotoLocal(), _appPrefs.getImageFolderThumb() + NOME_FOTO_THUMB))
                        usuario.setUriThumbLocal(_appPrefs.getImageFolderThumb() + NOME_FOTO_THUMB);
                }
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception ex) {
            }
        }
        LoadImage();
    }

    /**
     * Reads the camera's temporary file and rotates it by its EXIF orientation. It saves the
     * result as JPEG at quality 70 under the image folder and records that path. Orientations
     * other than 90, 180 and 270, such as flips, keep angle 0. Any exception is swallowed, and the
     * path and image stay unchanged.
     */
    private void onCaptureImageResult() {
        try {
            String _url_arquivo = _appPrefs.getTmpImageFolder() + (tipoImagemSelecionada == TipoImagem.COMPROVANTEENDERECO ? NOME_COMPROVANTE : NOME_FOTO);
            Bitmap bitmap = BitmapFactory.decodeFile(_url_arquivo);
            ExifInterface ei = new ExifInterface(_url_arquivo);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int _orientationAngle = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    _orientationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    _orientationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    _orientationAngle = 270;
                    break;
            }

            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Matrix mtx = new Matrix();
            // For ROTATE_90 a 4000x3000 bitmap becomes 3000x4000 after createBitmap applies this
            // matrix.
            mtx.preRotate(_orientationAngle);
            Bitmap _nova_foto = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, false);

            String _nome_arquivo = tipoImagemSelecionada == TipoImagem.COMPROVANTEENDERECO ? NOME_COMPROVANTE : NOME_FOTO;
            String _url_final = _appPrefs.getImageFolder() + _nome_arquivo;
            FileOutputStream out = new FileOutputStream(_url_final);
            _nova_foto.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            out.close();
            if (tipoImagemSelecionada == TipoImagem.COMPROVANTEENDERECO) {
                usuario.setUriComprovanteLocal(_appPrefs.getImageFolder() + NOME_COMPROVANTE);
            } else {
                usuario.setUriFotoLocal(_appPrefs.getImageFolder() + NOME_FOTO);
                if (GenerateThumb(_appPrefs.getImageFolder() + NOME_FOTO,_appPrefs.getImageFolderThumb() + NOME_FOTO_THUMB))
                    usuario.setUriThumbLocal(_appPrefs.getImageFolderThumb() + NOME_FOTO_THUMB);
            }
            LoadImage();
        } catch (Exception ex) {
        }
    }

    /**
     * Loads both stored paths into their buttons, showing the logo while loading or when a path
     * cannot be loaded.
     */
    private void LoadImage() {
        Glide.with(this).load(usuario.getUriFotoLocal())
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(ibFotoMotorista);

        Glide.with(this).load(usuario.getUriComprovanteLocal())
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(ibComprovante);
    }

    /**
     * Center-crops the image at the given path to 64x64 and writes it as JPEG at quality 100. It
     * returns true on success and false on any exception, in which case callers keep the old
     * thumbnail path.
     */
    private boolean GenerateThumb(String _url, String _url_final){
        try {
            final Bitmap _src = BitmapFactory.decodeFile(_url);
            final Bitmap _thumb = ThumbnailUtils.extractThumbnail(_src, 64, 64);
            FileOutputStream _outThumb = new FileOutputStream(_url_final);
            _thumb.compress(Bitmap.CompressFormat.JPEG, 100, _outThumb);
            _outThumb.flush();
            _outThumb.close();
            return true;
        }catch (Exception ex){

        }
        return false;
    }

    /**
     * These upload callbacks only log; neither the form nor usuario changes based on an upload's
     * outcome.
     */
    @Override
    public void onProgress(UploadInfo uploadInfo) {
        Log.i("onProgress", String.valueOf(uploadInfo.getUploadedBytes()));
    }

    @Override
    public void onError(UploadInfo uploadInfo, Exception exception) {
        Log.i("UploadInfo", exception.toString());
    }

    @Override
    public void onCompleted(UploadInfo uploadInfo, ServerResponse serverResponse) {
        Log.i("onCompleted", serverResponse.getBodyAsString());
    }

    @Override
    public void onCancelled(UploadInfo uploadInfo) {
        Log.i("onCancelled", "cancelado");
    }
}
