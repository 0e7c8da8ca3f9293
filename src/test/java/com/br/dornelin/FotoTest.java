/*
 * Drives one photo from capture to upload: manifest 1001 is loaded, its first item is opened with
 * the arrival accepted, and the camera request is answered by hand. No camera runs. The test
 * writes a small JPEG to the file the app named in the camera intent and replays the result, so
 * the app processes a real file. The checks then follow the photo through the app's three folders,
 * the row on the Fotos tab, and the queued upload. The upload is confirmed from what the local
 * server received.
 */
package com.br.dornelin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;

import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.Services.ManifestoServiceTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A photo taken on the item detail is stored, listed on the Fotos tab and sent from there. */
public class FotoTest extends AppTest {

    @Test
    public void aCameraPhotoIsStoredListedAndSent() throws Exception {
        // External storage reads as mounted for the whole test, the state under which the photo is
        // expected to be stored.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Delivery delivery = loadManifest(1001);
        ListView itens = (ListView) delivery.findViewById(R.id.lvManifestoItem);
        // A null view still passes the position and row id; row 0 is item 10011, the first in the
        // server's order.
        itens.performItemClick(null, 0, itens.getItemIdAtPosition(0));
        idle();
        // Accepts the arrival prompt; ManifestoListaTest shows a refused arrival hides the Fotos
        // tab used below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        click(delivery, R.id.ibObterImagem);
        // The camera intent is only recorded; its EXTRA_OUTPUT Uri names the temporary file the
        // app reads back after the result.
        ShadowActivity.IntentForResult camera = shadowOf(delivery).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File tmp = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The source is 64x48, so the 70x70 thumbnail checked below differs from it in both sides.
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data Intent, as a camera answers after writing to EXTRA_OUTPUT;
        // AppTest runs AsyncTasks at once, so idle finishes the processing.
        shadowOf(delivery).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        // processed off the main thread behind a progress dialog, closed once done
        Dialog progresso = ShadowDialog.getLatestDialog();
        // The progress dialog must exist and already be closed, so the file checks below run after
        // processing is done.
        assertTrue(progresso instanceof ProgressDialog && !progresso.isShowing());

        DornelinPreferences prefs = new DornelinPreferences(delivery);
        // The stored name joins the company code 3474 and the document id 880011 (also sent as
        // id_DocumentoSistema), with "m" before ".jpg".
        File foto = new File(prefs.getImageFolder(), "3474_880011m.jpg");
        File pendente = new File(prefs.getImageFolderAEnviar(), foto.getName());
        // Three copies are expected: the photo, a pending copy in the to-send folder and a
        // thumbnail, while the camera's temporary file is gone.
        assertTrue(foto.exists() && pendente.exists() && new File(prefs.getImageFolderThumb(), foto.getName()).exists());
        assertFalse(tmp.exists());

        ((TabHost) delivery.findViewById(R.id.thManifestoItemDetalhe)).getTabWidget().getChildAt(1).performClick();
        idle();
        ListView fotos = (ListView) delivery.findViewById(R.id.lvItemFoto);
        assertEquals(1, fotos.getAdapter().getCount());
        View linha = fotos.getChildAt(0);
        Bitmap miniatura = ((BitmapDrawable) ((ImageView) linha.findViewById(R.id.ivImagem)).getDrawable()).getBitmap();
        // The thumbnail is square at 70 pixels even though the shot was 64x48.
        assertEquals(70, miniatura.getWidth());
        assertEquals(70, miniatura.getHeight());

        linha.findViewById(R.id.ivEnviar).performClick();
        // Sending only queues work; runQueuedWork must report true, and the checks that follow
        // depend on that work having run.
        assertTrue(ManifestoServiceTest.runQueuedWork(delivery.getApplication()));
        // The server must hold a byte-identical copy of the stored photo under the same name.
        assertArrayEquals(Files.readAllBytes(foto.toPath()), server.file("3474_880011m.jpg"));
        assertEquals("880011", server.received("Arquivo").get(0).get("id_DocumentoSistema"));
        // After a successful upload the pending copy is removed and a toast confirms it.
        assertFalse(pendente.exists());
        assertEquals("Imagem enviada com Sucesso", ShadowToast.getTextOfLatestToast());
    }
}
