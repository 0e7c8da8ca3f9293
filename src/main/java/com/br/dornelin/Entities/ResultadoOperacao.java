/*
 * Carries the outcome of an operation: a success flag, a message, a Status code, an optional
 * result list and an optional single entity, all replaceable through setters after construction.
 */
package com.br.dornelin.Entities;

import com.br.dornelin.Enums.Status;

import java.io.Serializable;
import java.util.List;

/**
 * BaseClass here is this class's type parameter, so any element type fits. Serialization succeeds
 * only if the stored list, entity and Status are serializable too.
 */
public class ResultadoOperacao<BaseClass>  implements Serializable{

        private boolean Sucesso;

        private String Mensagem;

        private Status Retorno;

        private List<BaseClass> ListaClasse;

        private BaseClass Entidade;

    /**
     * Neither constructor sets Entidade; it stays null until setEntidade is called.
     */
    public ResultadoOperacao(boolean sucesso, String mensagem, List<BaseClass> listaClasse, Status status) {
            Sucesso = sucesso;
            Mensagem = mensagem;
            ListaClasse = listaClasse;
            Retorno = status;
    }

    public ResultadoOperacao(boolean sucesso, String mensagem, List<BaseClass> listaClasse) {
        Sucesso = sucesso;
        Mensagem = mensagem;
        ListaClasse = listaClasse;
        // Derives the status from the flag: true gives Status.OK and false gives
        // Status.GENERICERROR.
        Retorno = sucesso?Status.OK:Status.GENERICERROR;
    }


    public boolean get_sucesso() {
        return Sucesso;
    }

    public void set_sucesso(boolean sucesso) {
        Sucesso = sucesso;
    }


    public List<BaseClass> get_listaClasse() { return ListaClasse;    }

    public void set_listaClasse(List<BaseClass> listaClasse) { ListaClasse = listaClasse;   }


    public String get_mensagem() {
        return Mensagem;
    }

    public void set_mensagem(String mensagem) {
        Mensagem = mensagem;
    }


    public Status get_retorno() {
        return Retorno;
    }

    public void set_retorno(Status retorno) {
        this.Retorno = retorno;
    }

    public BaseClass getEntidade() {
        return Entidade;
    }

    public void setEntidade(BaseClass entidade) {
        this.Entidade = entidade;
    }
}
