package com.br.dornelin;

import android.app.ActionBar;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class DeliveryStartTest {

    @Test
    public void opensOnTheLoginScreen() {
        Delivery delivery = Robolectric.buildActivity(Delivery.class).setup().get();
        ActionBar bar = delivery.getActionBar();
        assertEquals("Dornelin", bar.getTitle());
        assertEquals("Efetuar Login", bar.getSubtitle());
        assertNotNull(delivery.findViewById(R.id.etCodigoEmpresa));
        Spinner tipo = delivery.findViewById(R.id.cbTipoUtilizacao);
        assertEquals(2, tipo.getCount());
        EditText empresa = delivery.findViewById(R.id.etCodigoEmpresa);
        assertEquals("3474", empresa.getText().toString());
    }
}
