/*
 * Holds one row of the MANIFESTO_ITEM_OCORRENCIA table as plain fields with getters and setters
 * and no logic of its own. ManifestoItemOcorrenciaDao builds instances through the
 * eighteen-argument constructor when it reads a cursor. It reads them back through the getters
 * when it binds insert or update statements, and after an insert it writes the new row id in with
 * setId_ManifestoItemOcorrencia. Every field is a boxed type, so any of them can be null, which
 * the Dao stores as SQL NULL.
 */
package com.br.dornelin.Entities;

/**
 * Entity mapped to table "MANIFESTO_ITEM_OCORRENCIA".
 */
public class ManifestoItemOcorrencia extends BaseClass {

    /**
     * Primary key. It stays null until the row is inserted, and then the Dao sets it to the row id
     * that SQLite assigned through the AUTOINCREMENT column.
     */
    private Long id_ManifestoItemOcorrencia;
    private Long id_Cliente;
    private Long id_Manifesto;
    private Long id_ManifestoItem;
    private Long id_ManifestoNotaFiscal;
    private Long id_OcorrenciaSistema;
    private String cd_Ocorrencia;
    private String ds_Ocorrencia;
    /**
     * The Dao stores this as milliseconds since the epoch in an INTEGER column, so only
     * millisecond precision survives a round trip. The separate hr_Ocorrencia string is stored as
     * is and is not derived from this value.
     */
    private java.util.Date dt_Ocorrencia;
    private String hr_Ocorrencia;
    private String ds_Recebedor;
    private String ds_DocumentoRecebedor;
    private String cm_Entrega;
    /**
     * Latitude and longitude map to REAL columns. Null here leaves the column NULL rather than
     * storing 0.
     */
    private Double nr_Latitude;
    private Double nr_Longitude;
    private String tp_Integrado;
    private String tp_BaixarEntrega;
    private String tp_Acao;

    /**
     * Leaves every field null, including the key.
     */
    public ManifestoItemOcorrencia() {
    }

    /**
     * Sets only the key and leaves the other seventeen fields null.
     */
    public ManifestoItemOcorrencia(Long id_ManifestoItemOcorrencia) {
        this.id_ManifestoItemOcorrencia = id_ManifestoItemOcorrencia;
    }

    /**
     * Parameter order matches the Dao's column ordinals 0 to 17, and readEntity relies on this
     * when it passes cursor values positionally. Reordering these parameters without changing
     * readEntity would put values in the wrong fields, and a swap between two fields of the same
     * type would not be caught at compile time.
     */
    public ManifestoItemOcorrencia(Long id_ManifestoItemOcorrencia, Long id_Cliente, Long id_Manifesto, Long id_ManifestoItem, Long id_ManifestoNotaFiscal, Long id_OcorrenciaSistema, String cd_Ocorrencia, String ds_Ocorrencia, java.util.Date dt_Ocorrencia, String hr_Ocorrencia, String ds_Recebedor, String ds_DocumentoRecebedor, String cm_Entrega, Double nr_Latitude, Double nr_Longitude, String tp_Integrado, String tp_BaixarEntrega, String tp_Acao) {
        this.id_ManifestoItemOcorrencia = id_ManifestoItemOcorrencia;
        this.id_Cliente = id_Cliente;
        this.id_Manifesto = id_Manifesto;
        this.id_ManifestoItem = id_ManifestoItem;
        this.id_ManifestoNotaFiscal = id_ManifestoNotaFiscal;
        this.id_OcorrenciaSistema = id_OcorrenciaSistema;
        this.cd_Ocorrencia = cd_Ocorrencia;
        this.ds_Ocorrencia = ds_Ocorrencia;
        this.dt_Ocorrencia = dt_Ocorrencia;
        this.hr_Ocorrencia = hr_Ocorrencia;
        this.ds_Recebedor = ds_Recebedor;
        this.ds_DocumentoRecebedor = ds_DocumentoRecebedor;
        this.cm_Entrega = cm_Entrega;
        this.nr_Latitude = nr_Latitude;
        this.nr_Longitude = nr_Longitude;
        this.tp_Integrado = tp_Integrado;
        this.tp_BaixarEntrega = tp_BaixarEntrega;
        this.tp_Acao = tp_Acao;
    }

    public Long getId_ManifestoItemOcorrencia() {
        return id_ManifestoItemOcorrencia;
    }

    /**
     * The Dao also calls this after an insert with the new row id, so the caller sees the key
     * without reloading the row.
     */
    public void setId_ManifestoItemOcorrencia(Long id_ManifestoItemOcorrencia) {
        this.id_ManifestoItemOcorrencia = id_ManifestoItemOcorrencia;
    }

    public Long getId_Cliente() {
        return id_Cliente;
    }

    public void setId_Cliente(Long id_Cliente) {
        this.id_Cliente = id_Cliente;
    }

    public Long getId_Manifesto() {
        return id_Manifesto;
    }

    public void setId_Manifesto(Long id_Manifesto) {
        this.id_Manifesto = id_Manifesto;
    }

    public Long getId_ManifestoItem() {
        return id_ManifestoItem;
    }

    public void setId_ManifestoItem(Long id_ManifestoItem) {
        this.id_ManifestoItem = id_ManifestoItem;
    }

    public Long getId_ManifestoNotaFiscal() {
        return id_ManifestoNotaFiscal;
    }

    public void setId_ManifestoNotaFiscal(Long id_ManifestoNotaFiscal) {
        this.id_ManifestoNotaFiscal = id_ManifestoNotaFiscal;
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

    /**
     * Returns the stored Date instance itself, so changing that object also changes this entity's
     * value.
     */
    public java.util.Date getDt_Ocorrencia() {
        return dt_Ocorrencia;
    }

    /**
     * Keeps the given Date instance itself rather than a copy.
     */
    public void setDt_Ocorrencia(java.util.Date dt_Ocorrencia) {
        this.dt_Ocorrencia = dt_Ocorrencia;
    }

    public String getHr_Ocorrencia() {
        return hr_Ocorrencia;
    }

    public void setHr_Ocorrencia(String hr_Ocorrencia) {
        this.hr_Ocorrencia = hr_Ocorrencia;
    }

    public String getDs_Recebedor() {
        return ds_Recebedor;
    }

    public void setDs_Recebedor(String ds_Recebedor) {
        this.ds_Recebedor = ds_Recebedor;
    }

    public String getDs_DocumentoRecebedor() {
        return ds_DocumentoRecebedor;
    }

    public void setDs_DocumentoRecebedor(String ds_DocumentoRecebedor) {
        this.ds_DocumentoRecebedor = ds_DocumentoRecebedor;
    }

    public String getCm_Entrega() {
        return cm_Entrega;
    }

    public void setCm_Entrega(String cm_Entrega) {
        this.cm_Entrega = cm_Entrega;
    }

    public Double getNr_Latitude() {
        return nr_Latitude;
    }

    public void setNr_Latitude(Double nr_Latitude) {
        this.nr_Latitude = nr_Latitude;
    }

    public Double getNr_Longitude() {
        return nr_Longitude;
    }

    public void setNr_Longitude(Double nr_Longitude) {
        this.nr_Longitude = nr_Longitude;
    }

    public String getTp_Integrado() {
        return tp_Integrado;
    }

    public void setTp_Integrado(String tp_Integrado) {
        this.tp_Integrado = tp_Integrado;
    }

    public String getTp_BaixarEntrega() {
        return tp_BaixarEntrega;
    }

    public void setTp_BaixarEntrega(String tp_BaixarEntrega) {
        this.tp_BaixarEntrega = tp_BaixarEntrega;
    }

    public String getTp_Acao() {
        return tp_Acao;
    }

    public void setTp_Acao(String tp_Acao) {
        this.tp_Acao = tp_Acao;
    }

}
