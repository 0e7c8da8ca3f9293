/*
 * Binds manifest items to list rows and filters them by a text search. Each row shows the item's
 * document data and an icon chosen from its status, arrival date and occurrences. It also shows
 * the estimated distance, a thumbnail and photo counts from a separate photo list matched by
 * document id, and a background chosen by document type. The shown list _lista is replaced both by
 * UpdateList, which sorts it, and by the filter, which searches a snapshot kept in orig.
 * UpdateList clears that snapshot so the next search starts from the new list.
 */
package com.br.dornelin.Adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.br.dornelin.Entities.Foto;
import com.br.dornelin.Entities.ManifestoItem;
import com.br.dornelin.Entities.ManifestoItemOcorrencia;
import com.br.dornelin.Enums.TipoDocumento;
import com.br.dornelin.R;
import com.br.dornelin.Utils.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdapterManifestoItem extends BaseAdapter implements Filterable {

    private Context _context;
    private LayoutInflater _inflater;

    /**
     * Holder of the row being bound; getView reassigns it on every call before using it.
     */
    private ItemViewHolder _itemViewHolder;

    private int _mLayoutResourceId;
    /**
     * Starts as a copy of the constructor's items, but later holds the exact list passed to
     * UpdateList or produced by the filter.
     */
    private List<ManifestoItem> _lista = new ArrayList<>();
    /**
     * The occurrence and photo lists are kept as given, so changes the caller makes to them show
     * up at the next bind.
     */
    private List<ManifestoItemOcorrencia> _listaManifestoItemOCorrencia;
    private List<Foto> _listaFoto;
    private ImageUtils _iu;

    public AdapterManifestoItem(Context context, int layoutResourceId, List<ManifestoItem> manifestoItens, List<ManifestoItemOcorrencia> ocorrencias, List<Foto> fotos) {

        for (ManifestoItem item : manifestoItens)
            _lista.add(item);

        _listaFoto = fotos;
        _listaManifestoItemOCorrencia = ocorrencias;

        _context = context;

        _inflater = LayoutInflater.from(_context);
        _mLayoutResourceId = layoutResourceId;

        _iu = new ImageUtils(_context);
    }

    /**
     * True as soon as any occurrence carries this item's id; false when none does, including for
     * an empty list.
     */
    public Boolean getManifestoItemOcorrenciaByIdManifestoItem(long id_ManifestoItem){
        for(int i = 0; i< _listaManifestoItemOCorrencia.size(); i++)
        {
            if(_listaManifestoItemOCorrencia.get(i).getId_ManifestoItem().equals(id_ManifestoItem)){
                return true;
            }
        }
        return false;
    }

    /**
     * Needs one occurrence that both matches the item id and has Tp_Integrado equal to "S"; a
     * match with any other value keeps the search going.
     */
    public Boolean getOcorrenciaIntegrada(long id_ManifestoItem){
        for(int i = 0; i< _listaManifestoItemOCorrencia.size(); i++)
        {
            if(_listaManifestoItemOCorrencia.get(i).getId_ManifestoItem().equals(id_ManifestoItem)
                && _listaManifestoItemOCorrencia.get(i).getTp_Integrado().equals("S")){
                return true;
            }
        }
        return false;
    }

    @Override
    public Filter getFilter() {
        return new ItemFilter();
    }

    /**
     * Maps a numeric code to the enum constant at that ordinal, so 2 yields the third constant; a
     * code outside the range throws.
     */
    private String GetEnumDescriptionByTipoDocumento(int nr) {
        return TipoDocumento.values()[nr].toString();
    }

    @Override
    public int getCount() {
        return _lista.size();
    }

    @Override
    public ManifestoItem getItem(int position) {
        return _lista.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are manifest item ids rather than positions.
        return _lista.get(position).getId_ManifestoItem();
    }



    /**
     * Counts the photos whose document id matches this item's; every row rescans the whole photo
     * list.
     */
    public int getImageCount(int position) {
        Long id_DocumentoSistema = getItem(position).getId_DocumentoSistema();
        int quantidade = 0;
        for (Foto foto : _listaFoto) {
            if (foto.getId_DocumentoSistema() == id_DocumentoSistema)
                quantidade++;
        }

        return quantidade;

    }

    /**
     * Counts matching photos not yet integrated; with three matching photos of which one is
     * integrated, the row reads 3 Foto(s) and 2 Pendentes.
     */
    public int getImageSentCount(int position) {
        Long id_DocumentoSistema = getItem(position).getId_DocumentoSistema();
        int quantidade = 0;
        for (Foto foto : _listaFoto) {
            if (foto.getId_DocumentoSistema() == id_DocumentoSistema && foto.getTp_Integrado() == false)
                quantidade++;
        }

        return quantidade;
    }

    /**
     * Returns the thumbnail URI of the first matching photo in photo-list order, or null when the
     * item has none.
     */
    public Uri getUriFirstImage(int position) {
        Long id_DocumentoSistema = getItem(position).getId_DocumentoSistema();
        for (Foto foto : _listaFoto) {
            if (foto.getId_DocumentoSistema() == id_DocumentoSistema)
                return foto.getUriThumb();
        }

        return null;
    }

    /**
     * Sorts the given list itself with ManifestoItemComparator using the sort flag, so the
     * caller's list is reordered too. The view updates only after notifyDataSetChanged, which this
     * method does not call.
     */
    public void UpdateList(List<ManifestoItem> manifestoItens, boolean sort) {
        _lista = manifestoItens;
        Collections.sort(_lista, new ManifestoItemComparator(sort));
        // The next search starts from the new list.
        orig = null;
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults fResult = new FilterResults();
            final List<ManifestoItem> results = new ArrayList<>();

            // The first search snapshots the full list. Later searches scan that snapshot rather
            // than the current filtered _lista, so shortening "abc" to "a" brings back items that
            // the longer text excluded.
            if (orig == null)
                orig = _lista;

            if (constraint != null) {
                if (orig != null && orig.size() > 0) {
                    for (ManifestoItem item : orig) {
                        // The constraint must be a String, or this cast throws.
                        String busca = (String) constraint;
                        // Matches when the search text appears anywhere in the document number,
                        // invoice number, recipient or address, ignoring case; "rua" matches an
                        // address beginning with "Rua".
                        if (item.getNr_Documento().toLowerCase().contains(busca.toLowerCase())
                                || item.getNr_NotaFiscal().toLowerCase().contains(busca.toLowerCase())
                                || item.getDs_Destinatario().toLowerCase().contains(busca.toLowerCase())
                                || item.getDs_Endereco().toLowerCase().contains(busca.toLowerCase()))
                            results.add(item);
                    }
                }
                fResult.values = results;
            } else {
                for (ManifestoItem item : orig) {
                    results.add(item);
                }
                fResult.values = results;
            }

            return fResult;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The filtered list becomes the shown list, while orig keeps the full one.
            _lista = (List<ManifestoItem>) results.values;
            AdapterManifestoItem.this.notifyDataSetChanged();
        }
    }

    private ItemFilter filter;
    /**
     * Unfiltered snapshot for searching; null until the first search and again after UpdateList.
     */
    List<ManifestoItem> orig;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            if (convertView != null) {
                // A recycled row already holds its looked-up views in its tag, so findViewById
                // runs only for newly inflated rows.
                _itemViewHolder = (ItemViewHolder) convertView.getTag();
            } else {
                convertView = _inflater.inflate(_mLayoutResourceId, null);
                _itemViewHolder = new ItemViewHolder();

                _itemViewHolder.container = (LinearLayout) convertView.findViewById(R.id.llItem);
                _itemViewHolder.containerDados = (RelativeLayout) convertView.findViewById(R.id.containerDados);
                _itemViewHolder.containerFoto = (RelativeLayout) convertView.findViewById(R.id.containerFoto);
                _itemViewHolder.destinatario = (TextView) convertView.findViewById(R.id.tvItemDestinatario);
                _itemViewHolder.documento = (TextView) convertView.findViewById(R.id.tvItemDocumento);
                _itemViewHolder.endereco = (TextView) convertView.findViewById(R.id.tvItemEndereco);
                _itemViewHolder.imgFoto = (ImageView) convertView.findViewById(R.id.ivItemFoto);
                _itemViewHolder.notaFiscal = (TextView) convertView.findViewById(R.id.tvItemNotaFiscal);
                _itemViewHolder.tempoEstimado = (TextView) convertView.findViewById(R.id.tvItemTempoEstimado);
                _itemViewHolder.tipoDocumento = (TextView) convertView.findViewById(R.id.tvItemTipoDocumento);
                _itemViewHolder.status = (ImageView) convertView.findViewById(R.id.ivItemStatus);
                _itemViewHolder.quantidadeFotos = (TextView) convertView.findViewById(R.id.tvqItemQuantidadeFotos);
                _itemViewHolder.quantidadeFotosIntegradas = (TextView) convertView.findViewById(R.id.tvItemFotosIntegradas);

                convertView.setTag(_itemViewHolder);
            }

            // CODIGO DA ITERACAO
            if (_lista.size() == 0) {
                _itemViewHolder.documento.setText("Sem itens");

            } else {

                ManifestoItem item = _lista.get(position);
                _itemViewHolder.destinatario.setText(item.getDs_Destinatario());
                _itemViewHolder.documento.setText("Doc: " + item.getNr_Documento());
                _itemViewHolder.endereco.setText(item.getDs_Endereco());
                _itemViewHolder.notaFiscal.setText("NF: " + item.getNr_NotaFiscal());
                // A code that is not a number, or one out of the enum's range, throws here. The
                // outer catch then leaves the status, distance, photos and background of this row
                // as the recycled view had them.
                _itemViewHolder.tipoDocumento.setText(GetEnumDescriptionByTipoDocumento(Integer.parseInt(item.getTp_Documento())));

                // Items whose status is neither F nor O show the pendente icon once an arrival
                // date exists, and the chegada icon before that. F or O items show the integrado
                // icon when an integrated occurrence exists for them, else the finalizado icon.
                if(!item.getTp_Status().equals("F") && !item.getTp_Status().equals("O"))
                {
                    if (item.getDt_ChegadaLocal() != null)
                    {
                        _itemViewHolder.status.setImageResource(R.drawable.ic_pendente);
                    }
                    else
                    {
                        _itemViewHolder.status.setImageResource(R.drawable.chegada);
                    }
                }
                else {
                    _itemViewHolder.status.setImageResource(getOcorrenciaIntegrada(item.getId_ManifestoItem()) ? R.drawable.ic_integrado: R.drawable.ic_finalizado);
                }

                // A null distance prints as 0.00. String.format uses the default locale, so the
                // decimal separator follows the device.
                _itemViewHolder.tempoEstimado.setText("Km aprox.: " +
                        String.format("%.2f", item.getDistancia() != null? item.getDistancia(): 0));

				// Seta o Icone da foto
                _itemViewHolder.imgFoto.setImageBitmap(_iu.decodeImageFromUri(getUriFirstImage(position), 75, 75));
                _itemViewHolder.quantidadeFotos.setText(getImageCount(position) + " Foto(s)");
                _itemViewHolder.quantidadeFotosIntegradas.setText(getImageSentCount(position) + " Pendentes");

                // Seta o container pelo o tipo de documento
                try {
                    // Codes 1 to 4 each pick their own background, while 5 and any other code
                    // share the tg30 one; an exception while choosing falls back to the entrega
                    // background.
                    switch (item.getTp_Documento()) {
                        case "1":
                            _itemViewHolder.container.setBackgroundResource(R.drawable.shapeentrega);
                            break;
                        case "2":
                            _itemViewHolder.container.setBackgroundResource(R.drawable.shapecoleta);
                            break;
                        case "3":
                            _itemViewHolder.container.setBackgroundResource(R.drawable.shapeawb);
                            break;
                        case "4":
                            _itemViewHolder.container.setBackgroundResource(R.drawable.shapectrc);
                            break;
                        case "5":
                            _itemViewHolder.container.setBackgroundResource(R.drawable.shapetg30);
                            break;
                        default:
                            _itemViewHolder.container.setBackgroundResource(R.drawable.shapetg30);
                            break;
                    }
                } catch (Exception e) {
                    _itemViewHolder.container.setBackgroundResource(R.drawable.shapeentrega);
                }

            }

        } catch (Exception e) {
            Log.e(getClass().getName(), "getView" + e.toString());
        }

        return convertView;
    }

    public static class ItemViewHolder {
        public LinearLayout container;
        public RelativeLayout containerFoto;
        public RelativeLayout containerDados;
        public TextView tipoDocumento;
        public TextView documento;
        public TextView notaFiscal;
        public TextView destinatario;
        public TextView endereco;
        public TextView tempoEstimado;
        public TextView quantidadeFotos;
        public TextView quantidadeFotosIntegradas;
        public ImageView imgFoto;
        public ImageView status;
    }
}
