/*
 * Feeds Ocorrencia items to an Android list widget, writing each item's getDs_Ocorrencia text into
 * the TextView tvidOcorrencia of the given layout resource. The constructor copies the caller's
 * list once, so later additions or removals there are not seen. getView reuses recycled rows
 * through the ItemViewHolder stored as each row's tag, and only inflates and tags a row when no
 * view is offered. getItemId reports getId_Ocorrencia, while getPositionByIdOcorrenciaSistema
 * looks rows up by a different id.
 */
package com.br.dornelin.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.br.dornelin.Entities.Ocorrencia;
import com.br.dornelin.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterOcorrencia extends BaseAdapter {
	// Um ArrayList de objetos do tipo Ocorrencia
	private List<Ocorrencia> lista = new ArrayList<Ocorrencia>();
	private LayoutInflater inflater;
	/**
	 * Holds the holder from the latest getView call only, because it is reassigned on every call.
	 */
	private ItemViewHolder itemViewHolder;
	private Context context;
	private int mLayoutResourceId;

	// Construtor public
	public AdapterOcorrencia(Context _context, int layoutResourceId,
			List<Ocorrencia> _lista) {

		// Copies element references, not the Ocorrencia objects, and a null list throws here.
		for (Ocorrencia oc : _lista) {
			lista.add(oc);
		}

		this.context = _context;
		// Layout Inflater infla um layout com base em um XML
		inflater = LayoutInflater.from(context);
		mLayoutResourceId = layoutResourceId;
	}

	/**
	 * Searches row by row and returns 0 when nothing matches, which is the same value as a match
	 * in the first row.
	 */
	public int getPositionByIdOcorrenciaSistema(long IdOcorrenciaSistema) {
		for (int i = 0; i < lista.size(); i++) {
			if (lista.get(i).getId_OcorrenciaSistema()
					.equals(IdOcorrenciaSistema)) {
				return i;
			}
		}
		return 0;

	}

	@Override
	public int getCount() {// retorna o num de itens no List
		return lista.size();
	}

	@Override
	public Object getItem(int arg0) {
		return lista.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return lista.get(arg0).getId_Ocorrencia();
	}

	@Override
	public View getView(int positionList, View converView, ViewGroup parent) {
		View vi = converView;

		try {
			if (converView != null) {
				itemViewHolder = (ItemViewHolder) converView.getTag();
			} else {
				vi = inflater.inflate(mLayoutResourceId, null);

				itemViewHolder = new ItemViewHolder();
				itemViewHolder.ds_Ocorrencia = (TextView) vi
						.findViewById(R.id.tvidOcorrencia);
				vi.setTag(itemViewHolder);
			}

			if (lista.size() != 0) {
				// obtem o objeto relativo a esta linha
				Ocorrencia ocorrencia = lista.get(positionList);

				itemViewHolder.ds_Ocorrencia.setText(ocorrencia
						.getDs_Ocorrencia());

			} else {
				itemViewHolder.ds_Ocorrencia
						.setText("Ocorrências não baixadas");
			}

		} catch (Exception ex) {
			Log.e(this.getClass().getName(), "getView" + ex.toString());
		}

		return vi;

	}

	public static class ItemViewHolder {
		public TextView ds_Ocorrencia;
	}

}
