/*
 * Plain data holder extending BaseClass, with eight nullable fields, three constructors and a
 * getter and setter for each field. It has no checks and no derived values.
 */
package com.br.dornelin.Entities;

import java.util.Date;

public class Ocorrencia extends BaseClass {

    private Long id_Ocorrencia;
    private Long id_Cliente;
    private Long id_OcorrenciaSistema;
    private String cd_Ocorrencia;
    private String ds_Ocorrencia;
    private String tp_BaixarEntrega;
    private String tp_ObrigarFotoMobile;
    private Date dt_Gravacao;

    /**
     * Leaves all eight fields null. Callers fill them in through the setters.
     */
    public Ocorrencia() {

    }

    /**
     * Sets only id_Ocorrencia; the other seven fields stay null.
     */
    public Ocorrencia(Long id_Ocorrencia){
        this.id_Ocorrencia = id_Ocorrencia;
    }

    /**
     * Arguments follow the field declaration order. tp_BaixarEntrega and tp_ObrigarFotoMobile are
     * stored as whatever String is passed, since nothing here checks their values.
     */
    public Ocorrencia(Long id_Ocorrencia,Long id_Cliente,Long id_OcorrenciaSistema,String cd_Ocorrencia,String ds_Ocorrencia, String tp_BaixarEntrega, String tp_ObrigarFotoMobile, Date dt_Gravacao){
        this.id_Ocorrencia = id_Ocorrencia;
        this.id_Cliente = id_Cliente;
        this.id_OcorrenciaSistema = id_OcorrenciaSistema;
        this.cd_Ocorrencia = cd_Ocorrencia;
        this.ds_Ocorrencia = ds_Ocorrencia;
        this.tp_BaixarEntrega = tp_BaixarEntrega;
        this.tp_ObrigarFotoMobile = tp_ObrigarFotoMobile;
        this.dt_Gravacao = dt_Gravacao;
    }

    public Long getId_Ocorrencia() {
        return id_Ocorrencia;
    }

    public void setId_Ocorrencia(Long id_Ocorrencia) {
        this.id_Ocorrencia = id_Ocorrencia;
    }

    public Long getId_Cliente() {
        return id_Cliente;
    }

    public void setId_Cliente(Long id_Cliente) {
        this.id_Cliente = id_Cliente;
    }

    public Long getId_OcorrenciaSistema() {
        return id_OcorrenciaSistema;
    }

    public void setId_OcorrenciaSistema(Long id_OcorrenciaSistema) {
        this.id_OcorrenciaSistema = id_OcorrenciaSistema;
    }

    public String getCd_Ocorrencia() {
        return cd_Ocorrencia;
    }

    public void setCd_Ocorrencia(String cd_Ocorrencia) {
        this.cd_Ocorrencia = cd_Ocorrencia;
    }

    public String getDs_Ocorrencia() {
        return ds_Ocorrencia;
    }

    public void setDs_Ocorrencia(String ds_Ocorrencia) {
        this.ds_Ocorrencia = ds_Ocorrencia;
    }

    public String getTp_BaixarEntrega() {
        return tp_BaixarEntrega;
    }

    public void setTp_BaixarEntrega(String tp_BaixarEntrega) {
        this.tp_BaixarEntrega = tp_BaixarEntrega;
    }

    public String getTp_ObrigarFotoMobile() {
        return tp_ObrigarFotoMobile;
    }

    public void setTp_ObrigarFotoMobile(String tp_ObrigarFotoMobile) {
        this.tp_ObrigarFotoMobile = tp_ObrigarFotoMobile;
    }

    /**
     * Returns the stored Date object itself. The setter also keeps the reference it is given, so
     * changing that Date elsewhere changes this record.
     */
    public Date getDt_Gravacao() {
        return dt_Gravacao;
    }

    public void setDt_Gravacao(Date dt_Gravacao) {
        this.dt_Gravacao = dt_Gravacao;
    }

}
