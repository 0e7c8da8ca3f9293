/*
 * Drives the driver pre-registration screen through its three steps under Robolectric and checks
 * what reaches the server, the local database and the preferences. Each test opens the screen,
 * answers the image chooser as a camera or gallery app would, fills each step's fields and taps
 * Next or Finish. The camera and gallery helpers both go through pick, which taps an image button,
 * chooses a dialog item and returns the intent the fragment started for a result. They then feed a
 * JPEG back with receiveResult. Requests are read from the inherited server object by endpoint
 * path, and stored files by name.
 */
package com.br.dornelin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.br.dornelin.Entities.Usuario;
import com.br.dornelin.Fragments.LoginFragment;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreCadastroTest extends AppTest {

    /**
     * Every test starts here, on the first step, after startDelivery and a tap on the registration
     * link.
     */
    private static Delivery openPreCadastro() {
        Delivery delivery = startDelivery();
        click(delivery, R.id.tvCadastro);
        return delivery;
    }

    /**
     * The file name is fixed, so each call overwrites the previous image. The camera helper copies
     * the file at once, and the gallery helper hands out a uri that points at it.
     */
    private static File jpeg(Delivery delivery, int w, int h) throws Exception {
        File file = new File(delivery.getCacheDir(), "imagem.jpg");
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return file;
    }

    /** Taps the image button and picks an option; returns the intent the fragment started. */
    private static Intent pick(Delivery delivery, int button, int option) {
        click(delivery, button);
        // Item 0 is the camera entry and item 1 the gallery entry, as the camera and gallery
        // helpers pass them.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        // Idling lets the fragment handle the item click before the started intent is read.
        idle();
        // Reading the next started activity consumes it from the shadow's queue, so each pick sees
        // only the intent from its own tap.
        return shadowOf(delivery).getNextStartedActivityForResult().intent;
    }

    /** "Obter Foto", answered as the camera would: a w x h JPEG (EXIF: rotate 90°) written to EXTRA_OUTPUT. */
    private static void camera(Delivery delivery, int button, int w, int h) throws Exception {
        Intent started = pick(delivery, button, 0);
        // Confirms that option 0 launched an image capture rather than a gallery chooser.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        File file = jpeg(delivery, w, h);
        // Tagging the file ORIENTATION_ROTATE_90 means the app must swap width and height when it
        // uprights the photo. In the main test, 120 x 80 is expected back as 80 x 120.
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The bytes go to the uri the fragment supplied as EXTRA_OUTPUT, as a real camera does.
        // This is why the result intent below carries no data.
        try (OutputStream os = delivery.getContentResolver().openOutputStream((Uri) started.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Files.copy(file.toPath(), os);
        }
        shadowOf(delivery).receiveResult(started, Activity.RESULT_OK, null);
        idle();
    }

    /** "Escolher da Galeria", answered with a content:// uri of a w x h JPEG. */
    private static void gallery(Delivery delivery, int button, int w, int h) throws Exception {
        Intent started = pick(delivery, button, 1);
        // The gallery option starts a chooser that wraps the ACTION_GET_CONTENT intent in
        // EXTRA_INTENT, so the action is read from the inner intent.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // FileProvider.getUriForFile needs an authority and path configured for the app. It throws
        // IllegalArgumentException if the file lies outside them.
        Uri uri = FileProvider.getUriForFile(delivery, "com.br.dornelin.fileprovider", jpeg(delivery, w, h));
        shadowOf(delivery).receiveResult(started, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /**
     * The CPF has 11 digits, and the main test expects the password to be its first ten,
     * "1234567890". The birth date is typed as dd/MM/yyyy.
     */
    private static void step1(Delivery d, String email) {
        type(d, R.id.etNomeMotorista, "Joao Silva");
        type(d, R.id.etDataNascimentoMotorista, "20/05/1990");
        type(d, R.id.etRGMotorista, "123456789");
        type(d, R.id.etCPFMotorista, "12345678901");
        type(d, R.id.etEmailMotorista, email);
    }

    private static void step2(Delivery d) {
        type(d, R.id.etEnderecoMotorista, "Rua A");
        type(d, R.id.etBairroMotorista, "Centro");
        type(d, R.id.etCidadeMotorista, "Sao Paulo");
        type(d, R.id.etEstadoMotorista, "SP");
    }

    private static void step3(Delivery d) {
        type(d, R.id.etNomePaiMotorista, "Jose Silva");
        type(d, R.id.etNomeMaeMotorista, "Maria Silva");
    }

    /**
     * Returns null when the field shows no error, which is how the tests check that a filled field
     * passed validation.
     */
    private static CharSequence error(Delivery d, int id) {
        return ((TextView) d.findViewById(id)).getError();
    }

    private static boolean shown(Delivery d, int id) {
        return d.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Decodes the bytes and returns {width, height}, so the tests can check the dimensions of
     * images as the server stored them.
     */
    private static int[] size(byte[] jpeg) {
        Bitmap b = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        return new int[]{b.getWidth(), b.getHeight()};
    }

    /**
     * Taps OK on the newest dialog and idles, so the fragment transaction the tap triggers has run
     * before the container is inspected.
     */
    private static void clickDialogButton() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void threeStepsRegisterTheDriverUploadItsImagesAndLeadBackToLogin() throws Exception {
        Delivery delivery = openPreCadastro();
        // The map action is hidden on this screen.
        assertFalse(shadowOf(delivery).getOptionsMenu().findItem(R.id.action_mapa).isVisible());
        camera(delivery, R.id.ibFotoMotorista, 120, 80);
        step1(delivery, "joao@exemplo.com");
        click(delivery, R.id.btProximo);
        // The proof of address comes from the gallery, 60 x 90 with no EXIF rotation. It is
        // expected to keep its width of 60.
        gallery(delivery, R.id.ibComprovante, 60, 90);
        step2(delivery);
        click(delivery, R.id.btProximo);
        step3(delivery);
        click(delivery, R.id.btFinalizar);

        // login = e-mail, password = first 10 digits of the CPF, birth date in the API's form
        Map<String, Object> user = server.user("joao@exemplo.com");
        assertEquals("1234567890", user.get("ds_Senha"));
        // The typed "20/05/1990" must arrive as "1990/05/20 00:00:00".
        assertEquals("1990/05/20 00:00:00", server.received("Usuario/PreCadastroMotorista").get(0).get("dt_Nascimento"));
        // The server answers with user id 11. The app stores that row locally with status "P" and
        // makes it the active user.
        Usuario stored = DatabaseManager.getInstance(delivery).getDaoSession().getUsuarioDao().load(11L);
        assertEquals("P", stored.getTp_Status());
        assertEquals(11L, new DornelinPreferences(delivery).getUsuarioAtivo());

        ImageButton foto = delivery.findViewById(R.id.ibFotoMotorista);
        // Uploads and Glide's load complete outside the main thread. The loop polls for up to 10
        // s, sleeping 20 ms and idling the main looper so that posted callbacks run. The asserts
        // that follow show which condition, if any, never came true.
        long deadline = System.currentTimeMillis() + 10000;
        while ((server.received("Arquivo/Upload").size() < 3 || !(foto.getDrawable() instanceof GlideDrawable))
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("Glide shows the photo", foto.getDrawable() instanceof GlideDrawable);
        // The three uploads are the photo, its thumbnail and the proof, checked below as p11.jpg,
        // p11_thumb.jpg and c11.jpg.
        assertEquals(3, server.received("Arquivo/Upload").size());
        assertEquals("3474", server.received("Arquivo/Upload").get(0).get("id_Cliente"));
        assertEquals(80, size(server.file("p11.jpg"))[0]); // turned upright by its EXIF orientation
        // The 120 x 80 capture rotated by 90° gives a height of 120.
        assertEquals(120, size(server.file("p11.jpg"))[1]);
        // The thumbnail is scaled to 64 px wide.
        assertEquals(64, size(server.file("p11_thumb.jpg"))[0]);
        assertEquals(60, size(server.file("c11.jpg"))[0]);

        // The success dialog appears only after the uploads. Its OK button returns the container
        // to LoginFragment.
        assertEquals("Pré-cadastro recebido. Aguarde a aprovação para acessar o aplicativo.", dialogMessage());
        clickDialogButton();
        assertTrue(delivery.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
    }

    @Test
    public void eachStepShowsItsFieldErrorsAndStays() throws Exception {
        Delivery delivery = openPreCadastro();
        // Tapping Next with every field empty flags name, birth date, RG and photo, and the first
        // panel, svMotorista, stays visible.
        click(delivery, R.id.btProximo);
        assertEquals("Informe seu nome", error(delivery, R.id.etNomeMotorista).toString());
        assertEquals("Informe sua data de nascimento", error(delivery, R.id.etDataNascimentoMotorista).toString());
        assertEquals("Informe seu R.G.", error(delivery, R.id.etRGMotorista).toString());
        assertEquals("Necessário adicionar uma foto", error(delivery, R.id.tvFoto).toString());
        assertTrue(shown(delivery, R.id.svMotorista));

        step1(delivery, "joao@exemplo.com");
        click(delivery, R.id.btProximo);
        assertTrue("no photo, no step 2", shown(delivery, R.id.svMotorista));
        camera(delivery, R.id.ibFotoMotorista, 40, 40);
        // With the fields and a photo both present, Next moves on to the address panel,
        // svEndereco.
        click(delivery, R.id.btProximo);
        assertTrue(shown(delivery, R.id.svEndereco));

        step2(delivery);
        click(delivery, R.id.btProximo);
        // Only the missing proof is flagged. The null error on the filled address field shows that
        // valid fields are not marked.
        assertEquals("Necessário adicionar um comprovante", error(delivery, R.id.tvComprovante).toString());
        assertNull(error(delivery, R.id.etEnderecoMotorista));
        assertTrue(shown(delivery, R.id.svEndereco));

        camera(delivery, R.id.ibComprovante, 40, 40);
        click(delivery, R.id.btProximo);
        // Next leaves step 2 now that it has a proof. Finish on an empty step 3 flags both
        // parents' names.
        click(delivery, R.id.btFinalizar);
        assertEquals("Informe o nome do seu pai", error(delivery, R.id.etNomePaiMotorista).toString());
        assertEquals("Informe o nome da sua mãe", error(delivery, R.id.etNomeMaeMotorista).toString());
        assertTrue(shown(delivery, R.id.svOutros));
        // Since validation failed, nothing was posted to the registration endpoint.
        assertTrue(server.received("Usuario/PreCadastroMotorista").isEmpty());

        // Previous moves back exactly one panel.
        click(delivery, R.id.btAnterior);
        assertTrue("back one step", shown(delivery, R.id.svEndereco));
    }

    @Test
    public void aRefusedRegistrationShowsTheServersErrorAndStoresNothing() throws Exception {
        Delivery delivery = openPreCadastro();
        camera(delivery, R.id.ibFotoMotorista, 40, 40);
        // "motorista" is a login the server already holds, so it refuses the registration.
        step1(delivery, "motorista"); // the seed driver's login
        click(delivery, R.id.btProximo);
        camera(delivery, R.id.ibComprovante, 40, 40);
        step2(delivery);
        click(delivery, R.id.btProximo);
        step3(delivery);
        click(delivery, R.id.btFinalizar);

        assertEquals("Já existe um cadastro com este login", dialogMessage());
        // After the refusal no Usuario row is stored, and the active user stays 0.
        assertTrue(DatabaseManager.getInstance(delivery).getDaoSession().getUsuarioDao().loadAll().isEmpty());
        assertEquals(0L, new DornelinPreferences(delivery).getUsuarioAtivo());
        // Dismissing the error dialog also returns to the login screen.
        clickDialogButton();
        assertTrue(delivery.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
    }
}
