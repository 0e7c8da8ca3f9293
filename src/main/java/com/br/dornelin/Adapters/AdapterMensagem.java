/*
 * Binds messages to chat rows showing the text, the time and, above the first message of each day,
 * a date header with the weekday name. The two Calendar fields are reused across getView calls.
 * getView loads the current message's time into calAtual before FormatarData reads it, and loads
 * the previous message's time into calAnterior to decide whether the header shows. That decision
 * compares only with the message just before in list order.
 */
package com.br.dornelin.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.br.dornelin.Entities.Mensagem;
import com.br.dornelin.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AdapterMensagem extends BaseAdapter {
    private Context context;
    private ItemViewHolder itemViewHolder;
    /**
     * Holds the constructor's message references. addItem appends to it without refreshing the
     * view, so notifyDataSetChanged must follow.
     */
    private List<Mensagem> lista = new ArrayList<Mensagem>();
    private LayoutInflater inflater;
    private int mLayoutResourceId;
    private Calendar calAtual;
    private Calendar calAnterior;

    public AdapterMensagem(Context context, int resourceId, List<Mensagem> newMensagens) {

        for (Mensagem msg: newMensagens)
            lista.add(msg);

        this.context = context;
        inflater = LayoutInflater.from(this.context);
        mLayoutResourceId = resourceId;

        calAtual = Calendar.getInstance();
        calAnterior = Calendar.getInstance();
    }

    @Override
    public int getCount() {
        return lista.size();
    }

    @Override
    public Object getItem(int position) {
        return lista.get(position);
    }

    public void addItem(Mensagem mensagem) {
        if (lista == null) {
            lista = new ArrayList<Mensagem>();
        }

        lista.add(mensagem);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are message ids rather than positions.
        return lista.get(position).getId_Mensagem();
    }

    /**
     * Formats calAtual, not an argument, as dd/MM plus the weekday name from DAY_OF_WEEK, where 1
     * is Domingo and 7 is Sábado; a Tuesday gives the dd/MM text followed by " - Terça".
     */
    private String FormatarData(){
        String texto = "";
        int dia = calAtual.get(Calendar.DAY_OF_WEEK);
        texto = new SimpleDateFormat("dd/MM").format(calAtual.getTime());
        switch (dia) {
            case 1:  texto +=  " - Domingo"; break;
            case 2:  texto +=  " - Segunda"; break;
            case 3:  texto +=  " - Terça"; break;
            case 4:  texto += " - Quarta"; break;
            case 5:  texto +=  " - Quinta"; break;
            case 6:  texto +=  " - Sexta"; break;
            case 7:  texto += " - Sábado"; break;
        }
        return texto;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            if (convertView != null) {
                // A recycled row already holds its looked-up views in its tag.
                itemViewHolder = (ItemViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(mLayoutResourceId, null);

                itemViewHolder = new ItemViewHolder();
                itemViewHolder.ds_Mensagem = (TextView) convertView.findViewById(R.id.tvMensagem);
                itemViewHolder.dt_Mensagem = (TextView) convertView.findViewById(R.id.tvDataMensagem);
                itemViewHolder.hr_Mensagem = (TextView) convertView.findViewById(R.id.tvHoraMensagem);
                itemViewHolder.rlDataMensagem = (RelativeLayout) convertView.findViewById(R.id.rlDataMensagem);

                convertView.setTag(itemViewHolder);
            }

            // CODIGO DA ITERACAO
            if (lista.size() == 0) {
                itemViewHolder.ds_Mensagem.setText("Sem mensagens recebidas!");

            } else {

                Mensagem mensagem = lista.get(position);
                // Must run before FormatarData, which reads calAtual.
                calAtual.setTime(mensagem.getDt_Mensagem());

                // The first row always shows its date header.
                if (position == 0) {
                    itemViewHolder.dt_Mensagem.setText(FormatarData());
                    itemViewHolder.rlDataMensagem.setVisibility(View.VISIBLE);
                }

                if (position > 0) {

                    // With the previous message on day 40 of a year and this one on day 41 of the
                    // same year the header shows; with both on day 41 it is hidden.
                    Mensagem mensagemAnterior = lista.get(position - 1);
                    calAnterior.setTime(mensagemAnterior.getDt_Mensagem());

                    // A header appears for a later day, in the same year or a later one; an earlier
                    // day hides it.
                    if (calAtual.get(Calendar.YEAR) > calAnterior.get(Calendar.YEAR) || calAtual.get(Calendar.YEAR) == calAnterior.get(Calendar.YEAR) &&
                            calAtual.get(Calendar.DAY_OF_YEAR) > calAnterior.get(Calendar.DAY_OF_YEAR)) {
                        itemViewHolder.dt_Mensagem.setText(FormatarData());
                        itemViewHolder.rlDataMensagem.setVisibility(View.VISIBLE);
                    }
                    else {
                        itemViewHolder.rlDataMensagem.setVisibility(View.GONE);
                    }
                }

                itemViewHolder.ds_Mensagem.setText(mensagem.getDs_Mensagem());
                // Time of day in 24-hour HH:mm form, in the default time zone.
                itemViewHolder.hr_Mensagem.setText((new SimpleDateFormat("HH:mm").format(mensagem.getDt_Mensagem())));
            }

        } catch (Exception e) {
            Log.e(getClass().getName(), "getView" + e.toString());
        }

        return convertView;
    }

    public static class ItemViewHolder {
        public TextView ds_Mensagem;
        public TextView hr_Mensagem;
        public TextView dt_Mensagem;
        public RelativeLayout rlDataMensagem;
    }
}
