package com.br.dornelin;

import android.app.AlertDialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowViewGroup;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import deliveryapi.DeliveryApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against a fresh Delivery API stand-in on a free local port, its tasks run at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTest.RealTabHost.class, AppTest.RealTabSpec.class, AppTest.GeocoderShadow.class})
public abstract class AppTest {

    /** Robolectric's TabHost shadow keeps tabs to itself (no tab views, no TabWidget before attach): the framework's runs. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // Empty like RealTabHost, so the framework's TabSpec code runs too.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** The device's geocoder: every address resolves to {@link #resultado}. */
    @Implements(Geocoder.class)
    public static class GeocoderShadow {
        /**
         * Static, so a test sets it before the app geocodes. The resetter restores the empty list
         * between tests.
         */
        public static List<Address> resultado = Collections.emptyList();

        @Resetter
        public static void reset() {
            resultado = Collections.emptyList();
        }

        /**
         * Answers at once on the calling thread, ignoring max.
         */
        @Implementation
        protected void getFromLocationName(String nome, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(resultado);
        }
    }

    protected DeliveryApiServer server;
    /** The controller of the last Delivery started. */
    protected static ActivityController<Delivery> controller;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port. The seed path is relative, so tests must run from the module
        // directory.
        server = DeliveryApiServer.start(0, Paths.get("stubs/deliveryapi/seed.json"));
        // Set before any Delivery starts, so requests go to this test's server.
        System.setProperty("dornelin.url", server.getBaseUrl());
        // AsyncTasks run on the calling thread, so a click followed by idle() has finished its
        // request.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void idle() {
        // Runs the tasks posted to the main looper. Needed after each UI action.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts Delivery; the driver allows the permissions it asks for, as the camera and position need. */
    protected static Delivery startDelivery() {
        controller = Robolectric.buildActivity(Delivery.class).setup();
        Delivery delivery = controller.get();
        idle();
        // Only the first start asks. Once granted, later starts ask nothing.
        ShadowActivity.PermissionsRequest pedido = shadowOf(delivery).getLastRequestedPermission();
        if (pedido != null) {
            shadowOf(delivery.getApplication()).grantPermissions(pedido.requestedPermissions);
        }
        return delivery;
    }

    protected static void type(Delivery delivery, int id, String text) {
        ((EditText) delivery.findViewById(id)).setText(text);
    }

    protected static void click(Delivery delivery, int id) {
        delivery.findViewById(id).performClick();
        idle();
    }

    /** Starts the app and logs in as the seed's driver. */
    protected static Delivery login() {
        Delivery delivery = startDelivery();
        // The driver's login and password from the seed.
        type(delivery, R.id.etLogin, "motorista");
        type(delivery, R.id.etSenha, "123456");
        click(delivery, R.id.btLogin);
        return delivery;
    }

    /** Logs in and loads a manifest by its number, landing on the item list. */
    protected static Delivery loadManifest(long number) {
        Delivery delivery = login();
        type(delivery, R.id.etManifesto, String.valueOf(number));
        click(delivery, R.id.btBuscarManifesto);
        return delivery;
    }

    protected static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog has been shown.
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
