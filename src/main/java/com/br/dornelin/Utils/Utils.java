/*
 * Static helpers for an Android app: converting dates to and from the database text form
 * "yyyy-MM-dd HH:mm:ss", checking connectivity and runtime permissions, reading device and package
 * versions, and animating views in and out. DeserializarManifesto is the largest part. It splits
 * one delimited text into a Manifesto with its ManifestoItem, ManifestoNotaFiscal and
 * ManifestoItemOcorrencia records, then writes them through the DatabaseManager DAO session. The
 * class holds no mutable state; its fields are constants, and each method builds its own
 * formatter, so calls can come in any order.
 */
package com.br.dornelin.Utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.br.dornelin.Entities.Manifesto;
import com.br.dornelin.Entities.ManifestoDao;
import com.br.dornelin.Entities.ManifestoItem;
import com.br.dornelin.Entities.ManifestoItemDao;
import com.br.dornelin.Entities.ManifestoItemOcorrencia;
import com.br.dornelin.Entities.ManifestoNotaFiscal;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.DornelinPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {
	/**
	 * Fixed integer codes, kept apart from the string keys below.
	 */
	public static final int ID_MANIFESTOSERVICE = 1;
	public static final int ID_Assinatura = 1001;
	public static final int RESOLUTION_REQUEST = 1000;

	/**
	 * String keys; IDMENSAGEM holds the same text as RETORNO, so both constants name one and the
	 * same key.
	 */
	public static final String COMMAND = "command";
	public static final String RETORNO = "retorno";
	public static final String CONECTADO = "conectado";
	public static final String RECEIVER = "receiver";
	public static final String NOME = "nome";
	public static final String ID = "id";
	public static final String CLASSE = "classe";
	public static final String IDMENSAGEM = "retorno";

    /**
     * Returns "" when the input is null or does not match "yyyy-MM-dd HH:mm:ss", because the parse
     * failure is caught. The declared ParseException is never thrown from here.
     */
    public static String formatDateTime(Context context, String timeToFormat) throws ParseException {
        String finalDateTime = "";

        SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = null;
        if (timeToFormat != null) {
            try {
                date = iso8601Format.parse(timeToFormat);
            } catch (ParseException e) {
                date = null;
            }

            if (date != null) {
                long when = date.getTime();
                // The flags ask for time, date and year, with the month abbreviated.
                int flags = 0;
                flags |= DateUtils.FORMAT_SHOW_TIME;
                flags |= DateUtils.FORMAT_SHOW_DATE;
                flags |= DateUtils.FORMAT_SHOW_YEAR;
                flags |= DateUtils.FORMAT_ABBREV_MONTH;

                // The text is parsed in the device's zone and formatted in it, so "2020-01-01
                // 12:00:00" is shown at 12:00.
                finalDateTime = DateUtils.formatDateTime(context, when, flags);
            }
        }
        return finalDateTime;
    }

    /**
     * Formats with the same pattern that DBFormatToDateTime parses, so values round-trip. Any
     * exception from format, such as a null date, falls back to the current time instead of
     * returning "".
     */
    public static String DateTimeToDBFormat(Date datetime){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String returnValue = "";

        try{
            returnValue = dateFormat.format(datetime);
        }
        catch (Exception e){
            returnValue = dateFormat.format(new Date());
        }

        return returnValue;
    }

    /**
     * Returns null when the text does not fit "yyyy-MM-dd HH:mm:ss". Only ParseException is
     * caught, so other exceptions reach the caller.
     */
    public static Date DBFormatToDateTime(String value){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date returnValue =  null;

        try{
            returnValue = dateFormat.parse(value);
        }
        catch(ParseException e){
            e.printStackTrace();
        }

        return returnValue;
    }


    /**
     * Reports true when mobile data or Wi-Fi is connected. Any exception inside yields false.
     */
    public static boolean Conectado(Context ctx){
        boolean enabled;
        try{
            ConnectivityManager connec = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Checks mobile data first and then Wi-Fi. getNetworkInfo returns null for a type the
            // device lacks, so a device without a mobile radio goes on to Wi-Fi.
            if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
                //we are connected to a network
                enabled = true;

                String nome = "";

                nome = nome + "\nConectado a Internet 3G ";
                nome += "Conectado a Internet 3G ";


                Log.d("conectado", "Status de conexão 3G: " + connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected());
            }
            else if (connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                enabled = true;

                String nome = "";
                nome = nome + "\nConectado a Internet WIFI ";
                nome += "Conectado a Internet WIFI ";


                Log.d("conectado", "Status de conexão Wifi: " + connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected());
            }
            else {
                enabled = false;

                String nome = "";

                nome = nome + "\nNão possui conexão com a internet ";
                nome += "Não possui conexão com a internet ";

                Log.e("conectado", "Status de conexão Wifi: " + connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected());
                Log.e("conectado", "Status de conexão 3G: " + connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected());
            }
            return enabled;
        } catch (Exception e) {
            // Any exception while querying, for example a null network info for Wi-Fi, lands here
            // and the method reports no connection.
            Log.e("conectado", e.getMessage());
            return false;
        }
    }

    /**
     * Current device time as day/month/year hour:minute in the default zone, with no seconds.
     */
    public static String getHora(){
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        return sdf.format(new Date());
    }

    /**
     * Strips every non-digit, so "(11) 98765-4321" becomes "11987654321".
     */
    public static String onlyNumbers(String value){
        return value.replaceAll("\\D+","");
    }

    /**
     * Accepts an optional minus sign and digits, plus an optional dot followed by digits. "-12.5"
     * matches; "12.", "1,5" and "" do not.
     */
    public static boolean isNumeric(String str){
        return str.matches("-?\\d+(\\.\\d+)?");
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Leaves out the manufacturer when the model already starts with it. The check is
     * case-sensitive: manufacturer "maker" with model "maker Z10" gives "Maker Z10", and with
     * model "Z10" gives "Maker Z10".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    /**
     * Only the first character is changed; null or empty input gives "".
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    // Lines are separated by "<br/>" and fields by "|"; the first line is the manifest,
    // lines of type 02 are items, 03 invoices and 04 occurrences.
    public static Boolean DeserializarManifesto(String json, Context ctx) throws Exception{
        // Fields are pipe-separated and indexed from 0; field 0 is the line type. Any empty number
        // field that is parsed without a check, a missing column or a bad date throws, and the
        // exception propagates before anything is written to the database.
        new DornelinPreferences(ctx);
        DatabaseManager db = DatabaseManager.getInstance(ctx);
        db.openReadableDb();

        String[] linhas = json.split("<br/>");

        // The first line supplies the manifest header; field 12 is not read.
        String[] colunas = linhas[0].trim().split("\\|");

        Manifesto manifesto = new Manifesto();
        manifesto.setId_Manifesto(Long.parseLong(colunas[1]));
        manifesto.setId_Cliente(Long.parseLong(colunas[2]));
        manifesto.setId_ManifestoSistema(Long.parseLong(colunas[3]));

        // Dates in the text use "dd/MM/yyyy HH:mm:ss", not the database pattern. An empty date
        // becomes the current time.
        if(!colunas[4].trim().equals(""))
            manifesto.setDt_Manifesto(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(colunas[4]));
        else
            manifesto.setDt_Manifesto(new Date());

        manifesto.setDs_FilialOrigem(colunas[5]);
        manifesto.setDs_FilialDestino(colunas[6]);
        manifesto.setId_MotoristaSistema(Long.parseLong(colunas[7]));
        manifesto.setDs_Motorista(colunas[8]);
        manifesto.setCd_Placa(colunas[9]);
        manifesto.setTp_Manifesto(colunas[10]);
        manifesto.setQt_TempoEntrega(Long.parseLong(colunas[11]));

        // Any non-blank text in field 13 marks the manifest finished, whatever that text is.
        if(!colunas[13].trim().equals(""))
            manifesto.setTp_Finalizado(true);
        else
            manifesto.setTp_Finalizado(false);

        List<ManifestoItem> manifestoItens = new ArrayList<>();
        List<ManifestoItemOcorrencia> manifestoItemOcorrencias = new ArrayList<>();
        List<ManifestoNotaFiscal> manifestoNotaFiscals = new ArrayList<>();

        // Every line, the header included, is scanned again. Only lines whose first field is 02,
        // 03 or 04 produce records, and other types are ignored.
        for(String linha : linhas){
            String[] campos = linha.split("\\|");

            if(campos!=null){
                if(campos[0].trim().equals("02")){
                    ManifestoItem item = new ManifestoItem();
                    item.setId_Manifesto(Long.parseLong(campos[1]));
                    item.setId_ManifestoItem(Long.parseLong(campos[2]));
                    item.setId_DocumentoSistema(Long.parseLong(campos[3]));
                    item.setTp_Documento(campos[4]);
                    item.setNr_Documento(campos[5]);
                    item.setNr_NotaFiscal(campos[6]);
                    item.setDs_Remetente(campos[7]);
                    item.setDs_Destinatario(campos[8]);
                    item.setDs_Endereco(campos[9]);
                    item.setDs_Bairro(campos[10]);
                    item.setDs_Cidade(campos[11]);
                    item.setCd_CEP(campos[12]);

                    // Decimal commas become dots before parsing, so "-23,55" is read as -23.55. An
                    // empty field leaves the value unset.
                    if(!campos[13].trim().equals(""))
                        item.setNr_Latitude(Double.parseDouble(campos[13].replace(',', '.')));

                    if(!campos[14].trim().equals(""))
                        item.setNr_Longitude(Double.parseDouble(campos[14].replace(',', '.')));

                    // Starts at "S" and drops to "N" if either coordinate reads back as null or
                    // zero. For example, latitude "-23,55" with an empty longitude ends as "N".
                    item.setTp_IntegradoLatLong("S");

                    if(item.getNr_Latitude()==null || item.getNr_Latitude()==0)
                        item.setTp_IntegradoLatLong("N");

                    if(item.getNr_Longitude()==null || item.getNr_Longitude()==0)
                        item.setTp_IntegradoLatLong("N");

                    item.setQt_Volume(Long.parseLong(campos[15]));

                    if(!campos[16].trim().equals(""))
                        item.setKg_Mercadoria(Double.parseDouble(campos[16].replace(',', '.')));

                    if(!campos[17].trim().equals(""))
                        item.setVl_NotaFiscal(Double.parseDouble(campos[17].replace(',', '.')));

                    if(!campos[18].trim().equals(""))
                        item.setNr_Ordem(Long.parseLong(campos[18]));

                    // Arrival and departure flags follow whether a timestamp was present: "S" with
                    // a date, "N" without.
                    if(!campos[19].trim().equals("")){
                        item.setDt_ChegadaLocal(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(campos[19]));
                        item.setTp_IntegradoChegada("S");
                    }else{
                        item.setTp_IntegradoChegada("N");
                    }


                    if(!campos[20].trim().equals("")){
                        item.setDt_SaidaLocal(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(campos[20]));
                        item.setTp_IntegradoSaida("S");
                    }else{
                        item.setTp_IntegradoSaida("N");
                    }

                    // An empty status defaults to "N".
                    if(!campos[21].trim().equals(""))
                        item.setTp_Status(campos[21]);
                    else
                        item.setTp_Status("N");

                    // Items with status F or O have 1000 added to their order, so order 3 becomes
                    // 1003 and stays above unfinished items numbered below 1000.
                    if(item.getTp_Status().equals("F") || item.getTp_Status().equals("O"))
                    {
                        item.setNr_Ordem(item.getNr_Ordem() + 1000);
                    }


                    manifestoItens.add(item);
                }
            }

            // Invoice lines keep empty numeric fields as 0 instead of failing, unlike item lines.
            if(campos[0].trim().equals("03")){
                ManifestoNotaFiscal nf = new ManifestoNotaFiscal();
                nf.setId_ManifestoNotaFiscal(Long.parseLong(campos[1]));
                nf.setId_ManifestoItem(Long.parseLong(campos[2]));
                nf.setNr_NotaFiscal((campos[3].trim().equals(""))?"":campos[3].trim());
                nf.setQt_Volume((campos[4].trim().equals(""))?0:Long.parseLong(campos[4]));
                nf.setKg_Mercadoria((campos[5].trim().equals(""))?0:Double.parseDouble(campos[5].replace(',','.')));
                nf.setVl_NotaFiscal((campos[6].trim().equals(""))?0:Double.parseDouble(campos[6].replace(',','.')));

                manifestoNotaFiscals.add(nf);
            }


            // Field 1 of an occurrence line is not read. Only note id, latitude and longitude may
            // be blank; a blank date is replaced with the current time.
            if(campos[0].trim().equals("04")){
                ManifestoItemOcorrencia ocorrencia = new ManifestoItemOcorrencia();
                ocorrencia.setId_Cliente(Long.parseLong(campos[2]));
                ocorrencia.setId_Manifesto(Long.parseLong(campos[3]));
                ocorrencia.setId_ManifestoItem(Long.parseLong(campos[4]));

                if(!campos[5].trim().equals(""))
                    ocorrencia.setId_ManifestoNotaFiscal(Long.parseLong(campos[5]));

                ocorrencia.setId_OcorrenciaSistema(Long.parseLong(campos[6]));
                ocorrencia.setCd_Ocorrencia(campos[7]);
                ocorrencia.setDs_Ocorrencia(campos[8]);

                if(!campos[9].trim().equals(""))
                    ocorrencia.setDt_Ocorrencia(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(campos[9]));
                else
                    ocorrencia.setDt_Ocorrencia(new Date());

                ocorrencia.setHr_Ocorrencia(campos[10]);
                ocorrencia.setDs_Recebedor(campos[11]);
                ocorrencia.setDs_DocumentoRecebedor(campos[12]);
                ocorrencia.setCm_Entrega(campos[13]);

                if(!campos[14].trim().equals(""))
                    ocorrencia.setNr_Latitude(Double.parseDouble(campos[14].replace(',', '.')));

                if(!campos[15].trim().equals(""))
                    ocorrencia.setNr_Longitude(Double.parseDouble(campos[15].replace(',', '.')));

                ocorrencia.setTp_Integrado(campos[16]);
                ocorrencia.setTp_BaixarEntrega(campos[17]);
                ocorrencia.setTp_Acao(campos[18]);

                manifestoItemOcorrencias.add(ocorrencia);
            }
        }

        // Removes any stored manifest with the same system id before inserting, so a manifest that
        // is re-sent replaces the old row.
        db.getDaoSession().getManifestoDao().queryBuilder()
                .where(ManifestoDao.Properties.Id_ManifestoSistema.eq(manifesto.getId_ManifestoSistema())).buildDelete().executeDeleteWithoutDetachingEntities();
        db.getDaoSession().getManifestoDao().insertOrReplace(manifesto);

        // Old items of this manifest are deleted by Id_Manifesto before the new ones go in.
        // Invoices and occurrences get no such delete and are only inserted or replaced by key.
        db.getDaoSession().getManifestoItemDao().queryBuilder()
                .where(ManifestoItemDao.Properties.Id_Manifesto.eq(manifesto.getId_Manifesto())).buildDelete().executeDeleteWithoutDetachingEntities();

        // Each list is written in its own transaction, so a failure in a later list leaves the
        // earlier ones saved.
        db.getDaoSession().getManifestoItemDao().insertOrReplaceInTx(manifestoItens);
        db.getDaoSession().getManifestoItemOcorrenciaDao().insertOrReplaceInTx(manifestoItemOcorrencias);
        db.getDaoSession().getManifestoNotaFiscalDao().insertOrReplaceInTx(manifestoNotaFiscals);

        // Success means the manifest can be loaded back by its Id_Manifesto key after the writes.
        if(db.getDaoSession().getManifestoDao().load(manifesto.getId_Manifesto())!=null)
            return true;
        else
            return false;
    }

    /**
     * Returns the installed versionCode widened to long, or 0 if the package info cannot be read.
     */
    public static long getApplicationVersion(Context ctx){
        int version;

        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (Exception e) {
            version = 0;
        }

        return version;
    }

    /**
     * True when the version stored in DornelinPreferences differs from the installed versionCode.
     * For example, stored 5 and installed 6 gives true, meaning an update was installed since the
     * value was saved. Any failure gives false.
     */
    public static Boolean checkUpdateInstall(Context ctx){
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            int appVersion = packageInfo.versionCode;

            DornelinPreferences preferences = new DornelinPreferences(ctx);
            return preferences.getId_Versao() != appVersion;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * All five permissions must be granted; evaluation stops at the first one missing.
     */
    public static boolean canAccessEverything(Context context) {
        return canAccessCamera(context)
                && canAccessLocation(context)
                && canCoarseLocation(context)
                && canAccessReadStorage(context)
                && canAccessWriteStorage(context);
    }

    private static boolean canAccessLocation(Context context) {
        return (hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION));
    }

    private static boolean canCoarseLocation(Context context){
        return (hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    public static boolean canAccessCamera(Context context) {
        return (hasPermission(context, Manifest.permission.CAMERA));
    }

    private static boolean canAccessWriteStorage(Context context) {
        return (hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    private static boolean canAccessReadStorage(Context context) {
        return (hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    private static boolean canAccessContacts(Context context) {
        return (hasPermission(context, Manifest.permission.READ_CONTACTS));
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (context.getApplicationContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }

        return (true);
    }

    public static void slideToBottom(final View view){
        // A fade-in from alpha 0 to 1. The view is made visible only
        // when the animation ends, so a GONE view stays hidden while it animates.
        Animation fadeIn = new AlphaAnimation(0, 1);
        // 500 ms; fill-after keeps the final alpha until the listener clears the animation.
        fadeIn.setDuration(500);
        fadeIn.setFillAfter(true);
        fadeIn.setAnimationListener(new Animation.AnimationListener(){
            public void onAnimationEnd(Animation animation)
            {
                // Clearing the finished animation before making the view visible hands control of
                // its appearance back to the view itself.
                view.clearAnimation();
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        view.startAnimation(fadeIn);

    }

    public static void slideToTop(final View view){
        // Moves the view up by its own height, read when the call is made, so a view that has not
        // been laid out yet has height 0 and does not move.
        TranslateAnimation animate = new TranslateAnimation(0,0,0,-view.getHeight());
        animate.setDuration(500);
        // Without fill-after the view snaps back to its place when the animation ends, and the
        // listener then hides it.
        animate.setFillAfter(false);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE also frees the space the view took up in its layout.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(animate);
    }
}
