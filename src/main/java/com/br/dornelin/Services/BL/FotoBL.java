/*
 * Manages job photos stored as JPEG files in folders taken from the preferences. It lists a
 * movement's photo files, deletes them, and uploads them to the server as a multipart POST. Every
 * sender reads the IDs from the file name: the text before the first underscore is the client ID,
 * and the digits of the next part are the document ID. EnviarImagem and EnviarImagens both pass
 * through UploadFile, and they delete a to-send file only after the server answers 201 Created.
 * The static ENVIAR flag is cleared while a send runs and set again afterwards, and a send call
 * that finds it false uploads nothing.
 */
package com.br.dornelin.Services.BL;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.ConfiguracaoCliente;
import com.br.dornelin.Entities.Foto;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Enums.Status;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.HttpHelper;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.Utils.DateDeserializer;
import com.br.dornelin.Utils.DateSerializer;
import com.google.gson.GsonBuilder;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.regex.Pattern;

public class FotoBL {

    /**
     * Static, so one value is shared by every FotoBL; both send methods check it first and hold it
     * cleared while they upload.
     */
    public static Boolean ENVIAR = true;
    private DornelinPreferences _app;
    private DatabaseManager _db;
    /**
     * Filled only by VerificarSeFotoExiste, with the client configuration for the current company.
     */
    private ConfiguracaoCliente configuracao;
    private Context _context;

    public FotoBL(Context context, DornelinPreferences app, DatabaseManager db) {
        _app = app;
        _db = db;
        _context = context;
    }

    /**
     * Deletes files in the image folder named as the company value, an underscore, the movement
     * ID, one letter from m to z and ".jpg". With company 5 and ID 42, "5_42m.jpg" is deleted but
     * "5_42_assinatura.jpg" is kept. Every path returns true, including a missing folder or a
     * failed listing, so the result says nothing about what was deleted.
     */
    public static Boolean ExcluirImagemPorIDMovimento(DornelinPreferences _app, long id_movimento){

        File diretorio = new File(_app.getImageFolder());
        try {
            if(diretorio.exists() && diretorio.isDirectory()) {
                final Pattern padrao =  Pattern.compile(_app.getEmpresa() + "_" + String.valueOf(id_movimento) + "[m-z]\\.jpg");

                File[] arquivos = diretorio.listFiles(new FileFilter() {

                    @Override
                    public boolean accept(File arquivo) {
                        return padrao.matcher(arquivo.getName()).matches();
                    }

                });

                for(File arquivo : arquivos){

                    if(arquivo.exists()){
                        arquivo.delete();
                    }

                }
            }
            return true;

        }catch (Exception ex){
            return  true;
        }
    }

    /**
     * Builds one Foto for each matching file of the movement, including the "_assinatura" file
     * that ExcluirImagemPorIDMovimento keeps. URIs come from the app's FileProvider authority,
     * using the same name in the image and thumbnail folders; the thumbnail file is never checked
     * for existence. A missing folder gives an empty list, and so does any exception, such as a
     * FileProvider path error.
     */
    public static List<Foto> getFotoList(Context context, final long id_movimento){

        DornelinPreferences _app = new DornelinPreferences(context);
        File diretorio = new File(_app.getImageFolder());
        List<Foto> fotoList = new ArrayList<>();

        try {

            if(diretorio.exists() && diretorio.isDirectory()) {

                final Pattern padrao =  Pattern.compile(_app.getEmpresa() + "_" + String.valueOf(id_movimento) + "([m-z]|_assinatura)\\.jpg");

                File[] arquivos = diretorio.listFiles(new FileFilter() {

                    @Override
                    public boolean accept(File arquivo) {
                        return padrao.matcher(arquivo.getName()).matches();
                    }

                });

                for(File arquivo : arquivos){

                    Uri uri = FileProvider.getUriForFile(context, "com.br.dornelin.fileprovider", new File(_app.getImageFolder(), arquivo.getName()));
                    File file_aenviar = new File(_app.getImageFolderAEnviar(), arquivo.getName());
                    Uri uriThumb = FileProvider.getUriForFile(context, "com.br.dornelin.fileprovider", new File(_app.getImageFolderThumb(), arquivo.getName()));

                    Foto foto = new Foto();
                    foto.setData(new Date(arquivo.lastModified()));
                    foto.setId_DocumentoSistema(id_movimento);
                    foto.setNome(arquivo.getName());
                    foto.setUri(uri);
                    foto.setUriThumb(uriThumb);
                    // Every photo gets order 1, so the list keeps the order listFiles returned.
                    foto.setOrdem(1);

                    // A photo counts as integrated when no copy with the same name is waiting in
                    // the to-send folder, which is the folder the senders clear after a successful
                    // upload.
                    foto.setTp_Integrado(!file_aenviar.exists());

                    fotoList.add(foto);
                }

            }

            return  fotoList;

        } catch (Exception e){
            return new ArrayList<>();
        }

    }

    /**
     * Looks for the file in the to-send folder first and then in the main image folder, joining
     * each path to the name by plain concatenation. tipo records which folder was used, and only a
     * to-send copy is deleted after success. Returns false when ENVIAR is already cleared or when
     * neither file exists.
     */
    public Boolean EnviarImagem(String fileName) {

        if(!ENVIAR)
            return false;

        int tipo = 0;

        File arquivo = new File(_app.getImageFolderAEnviar() + fileName);

        if (!arquivo.exists()) {
            arquivo = new File(_app.getImageFolder() + fileName);
            tipo = 1;
        }

        if (arquivo.exists()) {

            ENVIAR = false;

            // Example: "7_123m.jpg" gives client 7, document 123 (non-digits stripped) and server
            // name "123m.jpg". "7_123_assinatura.jpg" splits into three parts, so the server name
            // becomes "123_assinatura.jpg". Parse exceptions are not caught in this method.
            String[] nome = arquivo.getName().split("_");
            nome[1] = nome[1].toString().replaceAll("[^0-9]", "");

            String fGuid = arquivo.getName().split("_")[1];

            // As fotos de assinatura vem com nomes fixos "assinatura";
            if(nome.length==3){
                fGuid = arquivo.getName().split("_")[1] + "_" + arquivo.getName().split("_")[2];
            }

            // caminho do arquivo, nome do arquivo, id_Cliente, id_DocumentoSistema
            Boolean upload = UploadFile(arquivo.getAbsolutePath(), fGuid, Long.parseLong(nome[0]), Long.parseLong(nome[1]));

            if (upload && tipo == 0) {
                arquivo.delete();
            }

            ENVIAR = true;

            return upload;
        }

        return false;
    }

    /**
     * Uploads each plain file in the to-send folder and deletes the ones the server accepts;
     * rejected files stay for a later pass. A bad name is logged and the loop moves on. The method
     * always returns true, so only the files left in the folder show what failed.
     */
    public Boolean EnviarImagens() {

        try {

            File diretorio = new File(_app.getImageFolderAEnviar());
            // listFiles gives null for a missing or unreadable folder, and then no upload runs.
            File[] arquivos = diretorio.listFiles();
            Boolean upload;

            // If another pass holds ENVIAR, nothing is sent and the guard is left to that pass.
            if (arquivos != null && ENVIAR) {

                ENVIAR = false;

                for (int i = 0; i < arquivos.length; i++) {
                    if (arquivos[i].isFile()) {
                        try {

                            String[] nome = arquivos[i].getName().split("_");
                            nome[1] = nome[1].toString().replaceAll("[^0-9]", "");

                            String fGuid = arquivos[i].getName().split("_")[1];

                            // As fotos de assinatura vem com nomes fixos "assinatura";
                            if(arquivos[i].getName().split("_").length==3){
                                fGuid = arquivos[i].getName().split("_")[1] + "_" + arquivos[i].getName().split("_")[2];
                            }

                            // caminho do arquivo, nome do arquivo, id_Cliente, id_DocumentoSistema
                            upload = UploadFile(arquivos[i].getAbsolutePath(), fGuid, Long.parseLong(nome[0]), Long.parseLong(nome[1]));

                            if (upload) {
                                arquivos[i].delete();
                            }
                        } catch (Exception ex) {
                            android.util.Log.d("EnviarImagens", "Erro: " + ex.toString());
                        }
                    }
                }
                ENVIAR = true;
            }


            return true;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Streams one file to the "Arquivo" endpoint as multipart/form-data, with the fixed boundary
     * "*****" and the stored bearer token. The client ID, document ID and file name are written as
     * extra items on the Content-Disposition line, not as separate parts. Returns true only for
     * HTTP 201; a 401 clears the stored token, and any other status or exception returns false.
     */
    public Boolean UploadFile(String caminhoDoArquivo, String nomeDoArquivo, long id_Cliente, long id_DocumentoSistema) {

        try {

            // Upando o arquivo a webservice
            File arquivoAEnviar = new File(caminhoDoArquivo);
            FileInputStream fileInputStream = new FileInputStream(arquivoAEnviar);

            String url = _app.getUrl("Arquivo");
            URL urlUpload = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) urlUpload.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Authorization", "Bearer " + _app.getToken());
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary="
                    + "*****");
            OutputStream outputStream = conn.getOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(
                    outputStream);

            dataOutputStream.writeBytes("--" + "*****" + "\r\n");
            dataOutputStream
                    .writeBytes("Content-Disposition: form-data;");
            dataOutputStream.writeBytes("id_Cliente=" + String.valueOf(id_Cliente) + ";");
            dataOutputStream.writeBytes("id_DocumentoSistema=" + String.valueOf(id_DocumentoSistema) + ";");
            dataOutputStream.writeBytes("FileName=" + nomeDoArquivo + "\r\n");
            dataOutputStream.writeBytes("\r\n");

            // Chunk sizes follow available(). A 2500-byte file is sent as 1024, 1024 and 452
            // bytes; then available() is 0, the zero-length read returns 0 and the loop stops.
            int bytesAvailable = fileInputStream.available(); // create a buffer of maximum size
            int maxBufferSize = 1024;
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            byte[] buffer = new byte[bufferSize];
            // read file and write it into form...
            int bytesRead = fileInputStream.read (buffer, 0, bufferSize);

            while(bytesRead>0){
                dataOutputStream.write(buffer, 0, bufferSize);
                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fileInputStream.read(buffer,0, bufferSize);
            }

            // Encerrando o multipart
            dataOutputStream.writeBytes("\r\n");
            dataOutputStream.writeBytes("--"+"*****"+"--"+"\r\n");

            fileInputStream.close();
            dataOutputStream.flush();
            dataOutputStream.close();

            // retorno
            int serverResponseCode = conn.getResponseCode();
            conn.disconnect();

            if (serverResponseCode == HttpURLConnection.HTTP_CREATED) {

                // A failure while logging is ignored, so the upload still returns true.
                try {
                    Delivery.logger.log(Level.INFO, "FileName: " + nomeDoArquivo);
                }catch (Exception ex){

                }

                return true;
            } else if (serverResponseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                _app.setToken("");
            }

        }catch (Exception ex){
            Delivery.logger.log(Level.SEVERE, ex.toString());
        }

        return false;
    }

    /**
     * Asks the "VerificarSeFotoExiste" endpoint by GET, passing the photo name as "arquivo".
     * Returns true only for Status.OK. Unauthorized clears the token and returns false, and so do
     * any other status and any exception. The company's configuration is loaded into configuracao
     * before the request.
     */
    protected Boolean VerificarSeFotoExiste(int idCliente, String nomeFoto) {
        configuracao = _db.getDaoSession().getConfiguracaoClienteDao().load(_app.getEmpresa());

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new DateSerializer());
        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        builder.create();

        ContentValues parametros = new ContentValues();
        parametros.put("arquivo", nomeFoto);

        try {

            String url = _app.getUrl("VerificarSeFotoExiste");
            String token = _app.getToken();
            ResultadoOperacao resultadoOperacao = HttpHelper.makeRequest(url, "GET", parametros,null,token, "application/json");

            if (resultadoOperacao.get_retorno() == Status.Unauthorized) {

                _app.setToken("");

                return false;
            }
            else if(resultadoOperacao.get_retorno()==Status.OK){
                return true;
            }

        } catch (Exception ex) {
            Log.e(this.getClass().getName(), "Obter Manifesto : " + ex.toString());
        }
        return false;
    }

}
