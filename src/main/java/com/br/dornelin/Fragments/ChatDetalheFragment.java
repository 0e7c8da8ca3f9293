/*
 * Lists the stored messages addressed to the active user and appends new ones while the screen is
 * resumed. The database is opened in onCreate, before onCreateView queries it. A broadcast with
 * action "mMessageReceiver" carries a message id in the "retorno" extra; the receiver loads that
 * message, appends it to the adapter and scrolls to it. The receiver is registered in onResume and
 * removed in onPause, so broadcasts sent while paused are not shown.
 */
package com.br.dornelin.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.br.dornelin.Adapters.AdapterMensagem;
import com.br.dornelin.Entities.Mensagem;
import com.br.dornelin.Entities.MensagemDao;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.DornelinPreferences;
import com.br.dornelin.R;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ChatDetalheFragment extends Fragment {

    private ListView lvChat;
    private DatabaseManager _db;
    private AdapterMensagem adapterMensagem;
    private DornelinPreferences _appPrefs;

    /**
     * A missing extra yields the default 0, so broadcasts without a positive id are ignored.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Long idChat =  intent.getLongExtra("retorno", 0);

            if(idChat > 0){
                // Loads by primary key, so the id sent must be the message's stored id.
                Mensagem mensagem = _db.getDaoSession().getMensagemDao().load(idChat);
                adapterMensagem.addItem(mensagem);
                adapterMensagem.notifyDataSetChanged();
                // Selecting the last position keeps the newest appended message in view.
                lvChat.setSelection(adapterMensagem.getCount()-1);
            }
        }
    };

    public ChatDetalheFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _appPrefs = new DornelinPreferences(this.getActivity().getApplicationContext());
        _db = DatabaseManager.getInstance(getActivity().getApplicationContext());
        _db.openReadableDb();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_chat_detalhe, container, false);
        QueryBuilder<Mensagem> queryMensagem = _db.getDaoSession().getMensagemDao().queryBuilder();
        // Filters on recipient equal to the active user; no ordering is set, so rows come in
        // whatever order the query returns.
        queryMensagem.where(MensagemDao.Properties.Id_Destinatario.eq(_appPrefs.getUsuarioAtivo()));
        List<Mensagem> chatList = queryMensagem.list();
        lvChat = (ListView) view.findViewById(R.id.lvChat);

        adapterMensagem = new AdapterMensagem(getActivity(), R.layout.item_mensagem, chatList);
        lvChat.setAdapter(adapterMensagem);
        lvChat.setTextFilterEnabled(true);
        // Opens the list scrolled to its last row rather than the top.
        lvChat.setSelection(adapterMensagem.getCount()-1);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.empresa_name);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setSubtitle("Mensagens do Sistema");

        // Paired with the unregister in onPause; each resume registers once and each pause removes
        // it, so registrations do not pile up.
        getActivity().registerReceiver(mMessageReceiver, new IntentFilter("mMessageReceiver"));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mMessageReceiver);
    }

}
