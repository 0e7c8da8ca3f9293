/*
 * Gives the app its server routes, its on-device folders and its stored session values. Route
 * constants are relative paths that getUrl joins to the base address and the api/ segment, and the
 * folder getters prefix fixed relative paths with the external storage root. Each getter reads one
 * key of a private SharedPreferences file and returns a default when the key is unset. Each setter
 * writes through the single editor made in the constructor and commits at once.
 */
package com.br.dornelin.Helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

public class DornelinPreferences {

    public static final String URL_BASE = "http://203.0.113.10/Delivery.API/";
    public static final String URL_API = "api/";

    /**
     * Routes are relative to the base address plus "api/"; they are meant to be passed to getUrl
     * rather than used alone.
     */
    public static final String URL_LOGIN = "token";
    public static final String URL_PRECADASTRO = "Usuario/PreCadastroMotorista";
    public static final String URL_POST_TOKENCGM = "Usuario/TokenGCM";
    public static final String URL_POST_TOKENCGMUSUARIO = "Usuario/TokenGMCUsuario";
    public static final String URL_MANIFESTO = "Manifesto";
    public static final String URL_FINALIZARMANIFESTO = "Manifesto/FinalizarManifesto";
    public static final String URL_VERIFICARMANIFESTOFINALIZADO = "Manifesto/VerificarManifestoFinalizado";
    public static final String URL_MANIFESTOITEMCHEGADA = "ManifestoItemChegada";
    public static final String URL_MANIFESTOITEMLATLONG = "Manifesto/ManifestoItemLatLong";
    public static final String URL_MANIFESTOITEMSAIDA = "ManifestoItemSaida";
    public static final String URL_LOCALIZACAO = "Localizacao";
    public static final String URL_MAPLINKOBTERROTA = "MapLink/ObterRota";
    public static final String URL_MENSAGEM = "Mensagem";
    public static final String URL_MENSAGEM_GRAVARDATALEITURA = "Mensagem/GravarDataLeitura";
    public static final String URL_MANIFESTOITEMOCORRENCIA = "ManifestoItemOcorrencia";
    public static final String URL_OCORRENCIA = "Ocorrencia";
    public static final String URL_CONFIGURACAO = "ConfiguracaoCliente";
    public static final String URL_LOGSISTEMA = "LogSistema";
    public static final String URL_ARQUIVO = "Arquivo";
    public static final String URL_ENVIAR_ARQUIVO = URL_ARQUIVO + "/Upload"; //"Arquivo/Upload"
    public static final String URL_VERIFICARSEFOTOEXISTE = "VerificarSeFotoExiste";

    /**
     * Media types for the tipoRetorno argument of HttpHelper.makeRequest, which becomes the Accept
     * header.
     */
    public static final String TIPO_JSON = "application/json";
    public static final String TIPO_XML = "application/xml";

    private SharedPreferences _sharedPrefs;
    private SharedPreferences.Editor _prefsEditor;
    /**
     * getSimpleName gives the class name, so the preferences file is named after this class;
     * renaming the class would switch to a new, empty file.
     */
    private static final String APP_SHARED_PREFS = DornelinPreferences.class.getSimpleName(); //  Name of the file -.xml
    private static final String KEY_PREFS_TIPOUTILIZACAO = "tp_Utilizacao";
    private static final String KEY_PREFS_USUARIO = "usuario";
    private static final String KEY_PREFS_MANIFESTO = "id_manifesto";
    private static final String KEY_PREFS_MANIFESTOITEM = "id_manifestoItem";
    private static final String KEY_PREFS_EMPRESA = "empresa";
    private static final String KEY_PREFS_AGENTE = "agente";
    private static final String KEY_PREFS_TOKEN_GCM = "tokenGCM";
    private static final String KEY_PREFS_TOKEN = "token";
    private static final String KEY_PREFS_USERNAME = "username";
    private static final String KEY_PREFS_PASSWORD = "password";
    private static final String KEY_PREFS_GRAVARUSUARIOSENHA = "gravarUsuarioSenha";
    private static final String KEY_AGUARDAR_INSTALL_LANGUAGE = "AguardarInstallLanguage";
    private static final String KEY_VERSAOATUAL = "currentVersion";

    /**
     * The thumb, saida, temp and log folders all sit inside imageFolder, and each path ends with a
     * slash so that file names can be appended directly.
     */
    private static final String imageFolder = "fotosDelivery/";
    private static final String imageFolderThumb = imageFolder + "thumb/";
    private static final String imageFolderAEnviar = imageFolder + "saida/";
    private static final String tmpImageFolder = imageFolder + "temp/";
    private static final String logFolder = imageFolder + "log/";

    public String getTmpImageFolder()
    {
        // Concatenates the storage root, a separator and the relative folder, e.g. root + "/" +
        // "fotosDelivery/temp/"; the folder is not created here.
        return Environment.getExternalStorageDirectory() + File.separator + DornelinPreferences.tmpImageFolder;
    }

    public String getImageFolderThumb()
    {
        return Environment.getExternalStorageDirectory() + File.separator + DornelinPreferences.imageFolderThumb;
    }

    public final String getLogFolder()
    {
        return Environment.getExternalStorageDirectory() + File.separator + DornelinPreferences.logFolder;
    }

    public String getImageFolder()
    {
        return Environment.getExternalStorageDirectory() + File.separator + DornelinPreferences.imageFolder;
    }

    public String getImageFolderAEnviar()
    {
        return Environment.getExternalStorageDirectory() + File.separator + DornelinPreferences.imageFolderAEnviar;
    }

    public String getToken(){
        // Empty when unset; HttpHelper sends no Authorization header for an empty token.
        return _sharedPrefs.getString(KEY_PREFS_TOKEN, "");
    }

    public void setToken(String token){
        _prefsEditor.putString(KEY_PREFS_TOKEN, token);
        // commit writes synchronously and its boolean result is not checked; every setter below
        // follows this pattern.
        _prefsEditor.commit();
    }

    public String getTokenGCM(){
        return _sharedPrefs.getString(KEY_PREFS_TOKEN_GCM, "");
    }

    public void setTokenGCM(String token){
        _prefsEditor.putString(KEY_PREFS_TOKEN_GCM, token);
        _prefsEditor.commit();
    }

    public long getEmpresa(){
        // When unset, this returns a positive default, so callers that test getEmpresa() > 0, such
        // as the map screen's search action, treat it as set.
        return _sharedPrefs.getLong(KEY_PREFS_EMPRESA, 3474L);
    }

    public void setEmpresa(long empresa){
        _prefsEditor.putLong(KEY_PREFS_EMPRESA, empresa);
        _prefsEditor.commit();
    }

    public long getUsuarioAtivo(){
        return _sharedPrefs.getLong(KEY_PREFS_USUARIO, 0L);
    }

    public void setUsuarioAtivo(long usuarioAtivo){
        _prefsEditor.putLong(KEY_PREFS_USUARIO, usuarioAtivo);
        _prefsEditor.commit();
    }

    public boolean getGravarUsuarioSenha(){
        return _sharedPrefs.getBoolean(KEY_PREFS_GRAVARUSUARIOSENHA, false);
    }

    public void setGravarUsuarioSenha(boolean gravar){
        _prefsEditor.putBoolean(KEY_PREFS_GRAVARUSUARIOSENHA, gravar);
        _prefsEditor.commit();
    }

    public String getUserName(){
        return _sharedPrefs.getString(KEY_PREFS_USERNAME, "");
    }

    public void setUserName(String userName){
        _prefsEditor.putString(KEY_PREFS_USERNAME, userName);
        _prefsEditor.commit();
    }

    public String getPassword(){
        return _sharedPrefs.getString(KEY_PREFS_PASSWORD, "");
    }

    public void setPassword(String password){
        _prefsEditor.putString(KEY_PREFS_PASSWORD, password);
        _prefsEditor.commit();
    }

    public long getAgente(){
        return _sharedPrefs.getLong(KEY_PREFS_AGENTE, 0L);
    }

    public void setAgente(long agente){
        _prefsEditor.putLong(KEY_PREFS_AGENTE, agente);
        _prefsEditor.commit();
    }

    /**
     * Defaults to false, so no install is pending until it is set.
     */
    public boolean isWaitingLanguageInstall(){
        return _sharedPrefs.getBoolean(KEY_AGUARDAR_INSTALL_LANGUAGE, false);
    }

    public void setWaitingLanguageInstall(boolean awaiting){
        _prefsEditor.putBoolean(KEY_AGUARDAR_INSTALL_LANGUAGE, awaiting);
        _prefsEditor.commit();
    }

    public String getTipoUtilizacao() {
        return "M";
    }

    public void setTipoUtilizacao(String tipoUtilizacao){
        _prefsEditor.putString(KEY_PREFS_TIPOUTILIZACAO, tipoUtilizacao);
        _prefsEditor.commit();
    }

    public long getId_ManifestoItem()
    {
        return  _sharedPrefs.getLong(KEY_PREFS_MANIFESTOITEM, 0L);
    }

    public void setId_ManifestoItem(long id_manifestoItem)
    {
        _prefsEditor.putLong(KEY_PREFS_MANIFESTOITEM, id_manifestoItem);
        _prefsEditor.commit();
    }

    public long getId_Manifesto()
    {
        // 0 means no manifest; callers treat only ids above 0 as an active manifest.
        return _sharedPrefs.getLong(KEY_PREFS_MANIFESTO, 0L);
    }

    public void setId_Manifesto(long id)
    {
        _prefsEditor.putLong(KEY_PREFS_MANIFESTO, id);
        _prefsEditor.commit();
    }

    public long getId_Versao()
    {
        return _sharedPrefs.getLong(KEY_VERSAOATUAL, 0L);
    }

    public void setId_Versao(long currentVersion)
    {
        _prefsEditor.putLong(KEY_VERSAOATUAL, currentVersion);
        _prefsEditor.commit();
    }




    /**
     * The editor is taken once here and reused by every setter, so each put goes through this one
     * editor before its commit.
     */
    public DornelinPreferences(Context context) {
        this._sharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
        this._prefsEditor = _sharedPrefs.edit();
    }

    /** The JVM property "dornelin.url" points the app at another server (e.g. the Delivery API stand-in). */
    public static String getUrlBase() {
        // A property value replaces URL_BASE as it stands, so it must end with a slash for
        // getUrl's concatenation to form a valid path.
        return System.getProperty("dornelin.url", URL_BASE);
    }

    public String getUrl(String route) {
        // Joins the base, "api/" and the route, e.g. getUrl(URL_MANIFESTO) ends in
        // "/api/Manifesto" and getUrl(URL_ENVIAR_ARQUIVO) ends in "/api/Arquivo/Upload".
        return getUrlBase() + URL_API + route;
    }
}
