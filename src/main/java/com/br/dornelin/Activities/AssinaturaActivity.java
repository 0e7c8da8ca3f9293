/*
 * Collects a finger-drawn signature for a list of manifest items and turns it into one JPEG per
 * item. onCreate decodes the items from the intent, then builds the whole layout in code: the
 * drawing pad takes all spare height, with two equal buttons below it. The nested view adds every
 * stroke to a single Path and clears a shared "vazia" flag, which salvar reads to refuse an empty
 * pad. salvar renders the view into a bitmap and writes it under each item's name in both folders.
 * Only when every write succeeds does it queue ManifestoService, set the result and close.
 */
package com.br.dornelin.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.ManifestoItem;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.Services.ManifestoService;
import com.br.dornelin.Utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;

/**
 * Receiver's signature for the items in the "itens" extra (JSON list of ManifestoItem). Saving
 * writes "<empresa>_<id_DocumentoSistema>_assinatura.jpg" for each item in the image folder and in
 * the pending folder, queues the sync and finishes with result 1001.
 */
public class AssinaturaActivity extends AppCompatActivity {

    private AssinaturaView assinatura;
    private List<ManifestoItem> itens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Assinatura");

        // The anonymous TypeToken subclass carries the generic element type at runtime, so Gson
        // builds ManifestoItem objects instead of plain maps.
        itens = new Gson().fromJson(getIntent().getStringExtra("itens"), new TypeToken<List<ManifestoItem>>() {}.getType());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        assinatura = new AssinaturaView(this);
        // A height of 0 with weight 1 makes the pad fill whatever height the button row leaves.
        layout.addView(assinatura, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout botoes = new LinearLayout(this);
        Button limpar = new Button(this);
        limpar.setText("Limpar");
        limpar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assinatura.limpar();
            }
        });
        Button salvar = new Button(this);
        salvar.setText("Salvar");
        salvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salvar();
            }
        });
        // Width 0 and weight 1 on both buttons split the row equally between them.
        botoes.addView(limpar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        botoes.addView(salvar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(botoes);

        setContentView(layout);
    }

    private void salvar() {
        // A delivery is closed only with the receiver's signature.
        if (assinatura.vazia) {
            Toast.makeText(this, "Assinatura obrigatória", Toast.LENGTH_LONG).show();
            return;
        }

        // createBitmap rejects a width or height of 0, so a view that has not been laid out still
        // yields a 1x1 bitmap instead of an exception. draw paints the white background as well as
        // the path.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(assinatura.getWidth(), 1), Math.max(assinatura.getHeight(), 1), Bitmap.Config.ARGB_8888);
        assinatura.draw(new Canvas(bitmap));

        DornelinPreferences prefs = new DornelinPreferences(this);
        try {
            // The outer loop runs over the folders and the inner loop over the items, so two items
            // produce four files holding the same image. A file that already exists is
            // overwritten.
            for (String pasta : new String[]{prefs.getImageFolder(), prefs.getImageFolderAEnviar()}) {
                // The result of mkdirs is ignored. If the folder still cannot be created, the
                // FileOutputStream below throws FileNotFoundException, an IOException, which lands
                // in the catch.
                new File(pasta).mkdirs();
                for (ManifestoItem item : itens) {
                    FileOutputStream saida = new FileOutputStream(new File(pasta, prefs.getEmpresa() + "_" + item.getId_DocumentoSistema() + "_assinatura.jpg"));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, saida);
                    saida.close();
                }
            }
        } catch (IOException ex) {
            // Returning here skips the sync and keeps the screen open, so the user can press
            // Salvar again. Files written before the failure stay on disk.
            Delivery.logger.log(Level.SEVERE, ex.toString());
            Toast.makeText(this, "Não foi possível gravar a assinatura", Toast.LENGTH_LONG).show();
            return;
        }

        // The caller ignores this result, so the sync (which uploads the signatures) starts here.
        ManifestoService.enqueueWork(this, new Intent(this, ManifestoService.class));
        // The result has to be set before finish for the caller to receive it.
        setResult(Utils.ID_Assinatura);
        finish();
    }

    /** White pad that draws the finger's path in black. */
    private static class AssinaturaView extends View {

        /**
         * Every stroke goes into this one Path. Each ACTION_DOWN starts a new subpath with moveTo,
         * so separate strokes are not joined by lines.
         */
        private final Path caminho = new Path();
        private final Paint pincel = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Only a MOVE sets this to false. A tap alone adds just a moveTo, which draws nothing, so
         * the pad still counts as empty.
         */
        private boolean vazia = true;

        AssinaturaView(Context context) {
            super(context);
            // The white background becomes part of the saved image, because draw renders it behind
            // the strokes.
            setBackgroundColor(Color.WHITE);
            pincel.setColor(Color.BLACK);
            pincel.setStyle(Paint.Style.STROKE);
            pincel.setStrokeJoin(Paint.Join.ROUND);
            pincel.setStrokeCap(Paint.Cap.ROUND);
            pincel.setStrokeWidth(6f);
        }

        void limpar() {
            // reset drops all subpaths, and invalidate repaints the now empty pad.
            caminho.reset();
            vazia = true;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(caminho, pincel);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // UP, CANCEL and any other action add nothing but still trigger a repaint. Returning
            // true claims the gesture on ACTION_DOWN; without that, the following MOVE events
            // would not reach this view.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                caminho.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                caminho.lineTo(event.getX(), event.getY());
                vazia = false;
            }
            invalidate();
            return true;
        }
    }
}
