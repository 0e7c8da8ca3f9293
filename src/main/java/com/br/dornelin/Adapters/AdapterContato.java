/*
 * Holds a private context and layout inflater together with a nested static holder whose public
 * fields keep references to the container layouts, text views and image views of one row, so a
 * caller can look them up once and reuse them.
 */
package com.br.dornelin.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdapterContato {


    private Context _context;
    private LayoutInflater _inflater;

    public static class ItemViewHolder {
        public LinearLayout container;
        public RelativeLayout containerDados;
        public RelativeLayout containerFoto;
        public TextView destinatario;
        public TextView documento;
        public TextView endereco;
        public ImageView imgFoto;
        public TextView notaFiscal;
        public TextView quantidadeFotos;
        public ImageView status;
        public TextView tempoEstimado;
        public TextView tipoDocumento;
    }
}
