/*
 * Uploads this client's locally stored messages that are not yet flagged "S", one POST per
 * message, and marks each as "S" once the server answers OK. Enviar runs the loop: ObterLista
 * selects the pending rows and Send posts each one. An Unauthorized reply clears the stored token.
 */
package com.br.dornelin.Services.BL;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.br.dornelin.Delivery;
import com.br.dornelin.Entities.ConfiguracaoCliente;
import com.br.dornelin.Entities.Mensagem;
import com.br.dornelin.Entities.MensagemDao;
import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Enums.Status;
import com.br.dornelin.Helpers.DatabaseManager;
import com.br.dornelin.Helpers.HttpHelper;
import com.br.dornelin.Helpers.DornelinPreferences;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.logging.Level;

public class MensagemBL {
    private DornelinPreferences _app;
    private DatabaseManager _db;
    private Context _context;
    private ConfiguracaoCliente configuracao;

    public MensagemBL(Context context, DornelinPreferences prefs, DatabaseManager db) {
        _app = prefs;
        _db = db;
        _context = context;
    }

    /**
     * Always returns true. Messages that fail to send keep their flag and are picked up again on
     * the next call.
     */
    public boolean Enviar() {
        List<Mensagem> mensagens = ObterLista();

        for (Mensagem mensagem : mensagens) {
            if (Send(mensagem).get_retorno() == Status.Unauthorized) {
                _app.setToken("");
            }
        }

        return true;
    }

    private List<Mensagem> ObterLista() {
        QueryBuilder query = _db.getDaoSession().getMensagemDao().queryBuilder();

        // Static QueryBuilder flags: setting them here turns on query logging for the whole
        // process.
        query.LOG_SQL = true;
        query.LOG_VALUES = true;

        // The client id comes from the company stored in preferences.
        query.where(MensagemDao.Properties.Id_Cliente.eq(_app.getEmpresa()));
        // Under SQL <> rules a message whose flag is NULL is not selected.
        query.where(MensagemDao.Properties.Tp_Integrado.notEq("S"));

        return query.list();
    }

    private ResultadoOperacao Send(Mensagem mensagem) {
        ContentValues param = new ContentValues();
        param.put("id_Cliente", String.valueOf(mensagem.getId_Cliente()));
        param.put("id_Manifesto", String.valueOf(mensagem.getId_Manifesto()));
        param.put("id_RemetenteGCM", mensagem.getId_Remetente());
        param.put("id_DestinatarioGCM", mensagem.getId_Destinatario());
        param.put("ds_Cabecalho", mensagem.getDs_Cabecalho());
        param.put("ds_Mensagem", mensagem.getDs_Mensagem());
        // The send time uses yyyy/MM/dd HH:mm:ss in the device's default time zone.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        param.put("dt_Envio", fmt.format(mensagem.getDt_Mensagem()));
        param.put("tp_Dispositivo", mensagem.getTp_Dispositivo());

        try {
            String urlexecute = _app.getUrl("Mensagem");

            ResultadoOperacao result = HttpHelper.makeRequest(urlexecute, "POST", param, null, _app.getToken(), "application/json");

            // nao autorizado: limpa o token
            if (result.get_retorno() == Status.Unauthorized) {
                _app.setToken("");
                return new ResultadoOperacao(false, "Não autorizado!", null, Status.Unauthorized);
            }
            // atualiza status da transacao
            if (result.get_retorno() == Status.OK) {
                mensagem.setTp_Integrado("S");
                _db.getDaoSession().getMensagemDao().insertOrReplace(mensagem);

            }

            // Any status other than Unauthorized reports OK; only the saved flag shows whether the
            // server accepted the message. Exceptions are logged and reported as GENERICERROR.
            return new ResultadoOperacao(true, "", null, Status.OK);

        } catch (Exception ex) {
            Delivery.logger.log(Level.SEVERE, ex.toString());
            Log.e(getClass().getName(), "Obter Manifesto : " + ex.toString());
            return new ResultadoOperacao(false, "Ocorreu um erro de rede", null, Status.GENERICERROR);
        }
    }
}
