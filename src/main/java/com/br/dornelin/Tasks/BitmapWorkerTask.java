package com.br.dornelin.Tasks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.br.dornelin.Entities.AsyncTaskListener;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.DornelinPreferences;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapWorkerTask extends AsyncTask<String, String, ResultadoOperacao> {
    private String nomeArquivoFoto;
    protected Context context;
    DatabaseManager _db;
    private Bitmap _thumb;
    private AsyncTaskListener callback;
    private int data = 0;
    private long id_DocumentoSistema;
    private String letra;
    private DornelinPreferences _app;


public BitmapWorkerTask(Activity activity, long Id_DocumentoSistema, String nomearquivofoto, String Letra) {
    this.context = activity;
    this.callback = null;
    this._app = new DornelinPreferences(this.context);
    this._db = DatabaseManager.getInstance(this.context);
    this.id_DocumentoSistema = Id_DocumentoSistema;
    this.nomeArquivoFoto = nomearquivofoto;
    this.letra = Letra;
}

public BitmapWorkerTask(Fragment fragment, long Id_DocumentoSistema, String nomearquivofoto, String Letra) {
    this.context = fragment.getActivity();
    this.callback = (AsyncTaskListener) fragment;
    this._app = new DornelinPreferences(this.context);
    this._db = DatabaseManager.getInstance(this.context);
    this.id_DocumentoSistema = Id_DocumentoSistema;
    this.nomeArquivoFoto = nomearquivofoto;
    this.letra = Letra;
}

protected ResultadoOperacao doInBackground(String... params) {
    try {
        Bitmap arquivoFoto = BitmapFactory.decodeFile(this.nomeArquivoFoto);

        File file = new File(this.nomeArquivoFoto);
        if (file.exists()) {
            try {
                if (this.letra != "\u0000") {
                    int rotate = 0;
                    ExifInterface exif = new ExifInterface(this.nomeArquivoFoto);
                    switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotate = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotate = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotate = 270;
                            break;
                    }

                    int w = arquivoFoto.getWidth();
                    int h = arquivoFoto.getHeight();
                    Matrix mtx = new Matrix();
                    mtx.preRotate(rotate);
                    Bitmap fotoRotacionada = Bitmap.createBitmap(arquivoFoto, 0, 0, w, h, mtx, false);

                    this.nomeArquivoFoto = this._app.getImageFolder() + this._app.getEmpresa() + "_" + String.valueOf(this.id_DocumentoSistema) + this.letra + ".jpg";
                    try (FileOutputStream out = new FileOutputStream(this.nomeArquivoFoto)) {
                        fotoRotacionada.compress(Bitmap.CompressFormat.JPEG, 70, out);
                    }
                    this.nomeArquivoFoto = this._app.getImageFolderAEnviar() + this._app.getEmpresa() + "_" + String.valueOf(this.id_DocumentoSistema) + this.letra + ".jpg";
                    try (FileOutputStream out = new FileOutputStream(this.nomeArquivoFoto)) {
                        fotoRotacionada.compress(Bitmap.CompressFormat.JPEG, 70, out);
                    }

                    mtx.setScale(70.0f / w, 70.0f / h);
                    mtx.postRotate(rotate);
                    Bitmap fotoThumb = Bitmap.createBitmap(arquivoFoto, 0, 0, w, h, mtx, false);
                    this.nomeArquivoFoto = this._app.getImageFolderThumb() + this._app.getEmpresa() + "_" + String.valueOf(this.id_DocumentoSistema) + this.letra + ".jpg";
                    try (FileOutputStream out = new FileOutputStream(this.nomeArquivoFoto)) {
                        fotoThumb.compress(Bitmap.CompressFormat.JPEG, 70, out);
                    }
                }
                new File(this._app.getTmpImageFolder() + this._app.getEmpresa() + "_" + String.valueOf(this.id_DocumentoSistema) + ".jpg").delete();
            } catch (Exception e) {
                // A photo that cannot be decoded or written is reported, and its temp file kept.
                return new ResultadoOperacao(false, e.toString(), null, com.br.dornelin.Enums.Status.GENERICERROR);
            }
        }
        return new ResultadoOperacao(true, "", null, com.br.dornelin.Enums.Status.OK);
    } catch (Exception ex) {
        return new ResultadoOperacao(false, ex.toString(), null, com.br.dornelin.Enums.Status.GENERICERROR);
    }
}

protected void onProgressUpdate(String... values) {
    super.onProgressUpdate(values);
    if (this.callback != null) {
        this.callback.onProgressUpdate(values);
    }
}

protected void onPreExecute() {
    super.onPreExecute();
}

protected void onPostExecute(ResultadoOperacao result) {
    super.onPostExecute(result);
    if (this.callback != null) {
        this.callback.onTaskComplete(result);
    }
  }
}
