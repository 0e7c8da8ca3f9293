/*
 * Binds a list of photos to list rows, showing each photo's thumbnail, capture time and a send
 * button. The constructor copies the given photos into its own list, which getView reads by
 * position and setItem replaces in place. Each inflated row gets its click listeners once. They
 * read the bound photo from the clicked view's tag and pass it to the callback, with code 1 for
 * the send button and 0 for the image. getProximaLetra derives a letter from the current photo
 * count.
 */
package com.br.dornelin.Adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.br.dornelin.Entities.AsyncTaskListener;
import com.br.dornelin.Entities.Foto;
import com.br.dornelin.R;
import com.br.dornelin.Utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterFoto extends BaseAdapter {

    /**
     * Fourteen letters, indexed by photo count in getProximaLetra; index 0 is 'm' and index 13 is
     * 'z'.
     */
    private String valores = "mnopqrstuvwxyz";
    /**
     * Filled by the constructor with the same Foto references as the given list, so later
     * additions to the caller's list do not appear here.
     */
    public List<Foto> lista = new ArrayList<Foto>();
    private Context context;
    /**
     * Holder of the row being bound; getView reassigns it on every call before reading it, so it
     * only has meaning inside one call.
     */
    private ItemViewHolder itemViewHolder;
    private LayoutInflater inflater;
    private int mLayoutResourceId;
    private ImageUtils iu;
    private AsyncTaskListener _callback;


    /**
     * The photos list must be non-null, since it is iterated at once.
     */
    public AdapterFoto(Context context, int layoutResourceId, List<Foto> fotos, AsyncTaskListener callback) {

        for (Foto foto : fotos)
            lista.add(foto);

        _callback = callback;

        this.context = context;
        inflater = LayoutInflater.from(this.context);
        mLayoutResourceId = layoutResourceId;

        iu = new ImageUtils(context);

    }

    /**
     * Returns the letter whose index equals the photo count: 0 photos gives 'm', 3 gives 'p', 13
     * gives 'z', and 14 or more gives the char with value 0.
     */
    public char getProximaLetra() {
        if (getCount() == 0)
            return valores.charAt(0);
        else {
            int proximo = getCount();

            if (proximo > 13)
                return (char) 0;
            else
                return valores.charAt(proximo);
        }
    }

    @Override
    public int getCount() {
        return lista == null ? 0 : lista.size();
    }

    @Override
    public Foto getItem(int position) {
        return lista.get(position);

    }

    public void setItem(int position, Foto foto) {
        lista.set(position, foto);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            // A recycled row already carries its holder and click listeners in its tag, so only
            // the binding below is needed.
            if (convertView != null) {

                itemViewHolder = (ItemViewHolder) convertView.getTag();

            } else {

                convertView = inflater.inflate(mLayoutResourceId, null);
                itemViewHolder = new ItemViewHolder();
                itemViewHolder.imagem = (ImageView) convertView.findViewById(R.id.ivImagem);
                itemViewHolder.enviar = (ImageView) convertView.findViewById(R.id.ivEnviar);
                itemViewHolder.nome = (TextView) convertView.findViewById(R.id.tvNomeFoto);

                convertView.setTag(itemViewHolder);

                // The listener is attached once per inflated row and reads the photo from the tag
                // at click time, so it follows whichever photo the row last showed.
                itemViewHolder.enviar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Foto foto = (Foto) view.getTag();
                        _callback.onEventCallback(1, foto);
                    }
                });

                itemViewHolder.imagem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Foto foto = (Foto) view.getTag();
                        _callback.onEventCallback(0, foto);
                    }
                });

            }

            // CODIGO DA ITERACAO
            if (lista.size() > 0) {
                Foto foto = getItem(position);

                // A photo with a URI shows its thumbnail URI decoded at 75 by 75, its capture date
                // and time, and a send button only while it is not integrated.
                if (foto.getUri() != null) {
                    itemViewHolder.imagem.setImageBitmap(iu.decodeImageFromUri(foto.getUriThumb(), 75, 75));
                    itemViewHolder.nome.setText("Tirada em: " + (new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(foto.getData())));
                    itemViewHolder.enviar.setVisibility(foto.getTp_Integrado() == true ? View.INVISIBLE : View.VISIBLE);
                    // Both tags must be set on every bind, because the listeners above take the
                    // photo from them.
                    itemViewHolder.enviar.setTag(foto);
                    itemViewHolder.imagem.setTag(foto);

                } else {
                    // A recycled row drops the previous photo's tags, name and send action.
                    itemViewHolder.enviar.setTag(null);
                    itemViewHolder.imagem.setTag(null);
                    itemViewHolder.nome.setText("");
                    itemViewHolder.enviar.setVisibility(View.INVISIBLE);
                    // The placeholder is sized from the width of the view with id image and the
                    // height of the view with id icon in this row.
                    itemViewHolder.imagem.setImageBitmap(iu.decodeImageFromUri(Uri.parse("android.resource://drawable/ic_laucher"),
                            convertView.findViewById(R.id.image).getWidth(), convertView.findViewById(R.id.icon).getHeight()));

                }

            }

        } catch (Exception e) {
            // Any exception while binding is logged, and the row is returned with whatever was
            // bound before the exception.
            Log.e(getClass().getName(), "getView" + e.toString());
        }

        return convertView;
    }

    public static class ItemViewHolder {

        public ImageView imagem;
        public TextView nome;
        public ImageView enviar;
        ProgressBar progressBar;


    }
}
