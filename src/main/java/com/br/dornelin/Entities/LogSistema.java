/*
 * Plain data holder for one system log record. It stores the ids id_Usuario, id_Cliente,
 * id_Motorista, id_Manifesto and id_ManifestoItem, a timestamp, a level, two type strings, a
 * message, a device, a system version number, an Android version string and an integration flag.
 * Every field is an object type, so any of them can be null. The no-arg and id-only constructors
 * leave everything else null, while the full constructor sets every field. DaoMaster and
 * DaoSession register LogSistemaDao for this class.
 */
package com.br.dornelin.Entities;

import java.util.Date;

public class LogSistema {

    /**
     * A Long, so the record can exist with no id; the id-only constructor sets just this field.
     */
    private Long id;
    private Long id_Usuario;
    private Long id_Cliente;
    private Long id_Motorista;
    private Long id_Manifesto;
    private Long id_ManifestoItem;
    /**
     * Written fully qualified but the same java.util.Date type as the imported Date in the
     * constructor.
     */
    private java.util.Date dt_Log;
    private String ds_Level;
    private String tp_Usuario;
    private String tp_Sistema;
    private String ds_Mensagem;
    private String ds_Dispositivo;
    /**
     * A number, unlike ds_VersaoAndroid just below, which is kept as text.
     */
    private Long nr_VersaoSistema;
    private String ds_VersaoAndroid;
    /**
     * A String here, while Foto keeps a field of the same name as a Boolean, so values are
     * compared as text.
     */
    private String tp_Integrado;

    public LogSistema() {
    }

    /**
     * Sets only the id, leaving every other field null.
     */
    public LogSistema(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow field order exactly. Five Long ids come in a row, so passing them in the
     * wrong order still compiles and silently fills the wrong fields.
     */
    public LogSistema(Long id, Long id_Usuario, Long id_Cliente, Long id_Motorista, Long id_Manifesto, Long id_ManifestoItem, Date dt_Log, String ds_Level, String tp_Usuario, String tp_Sistema, String ds_Mensagem, String ds_Dispositivo, Long nr_VersaoSistema, String ds_VersaoAndroid, String tp_Integrado) {
        this.id = id;
        this.id_Usuario = id_Usuario;
        this.id_Cliente = id_Cliente;
        this.id_Motorista = id_Motorista;
        this.id_Manifesto = id_Manifesto;
        this.id_ManifestoItem = id_ManifestoItem;
        this.dt_Log = dt_Log;
        this.ds_Level = ds_Level;
        this.tp_Usuario = tp_Usuario;
        this.tp_Sistema = tp_Sistema;
        this.ds_Mensagem = ds_Mensagem;
        this.ds_Dispositivo = ds_Dispositivo;
        this.nr_VersaoSistema = nr_VersaoSistema;
        this.ds_VersaoAndroid = ds_VersaoAndroid;
        this.tp_Integrado = tp_Integrado;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId_Usuario() {
        return id_Usuario;
    }

    public void setId_Usuario(Long id_Usuario) {
        this.id_Usuario = id_Usuario;
    }

    public Long getId_Cliente() {
        return id_Cliente;
    }

    public void setId_Cliente(Long id_Cliente) {
        this.id_Cliente = id_Cliente;
    }

    public Long getId_Motorista() {
        return id_Motorista;
    }

    public void setId_Motorista(Long id_Motorista) {
        this.id_Motorista = id_Motorista;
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

    /**
     * Returns the stored Date itself, not a copy, so changing the returned object changes this
     * record.
     */
    public java.util.Date getDt_Log() {
        return dt_Log;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that object show up here.
     */
    public void setDt_Log(java.util.Date dt_Log) {
        this.dt_Log = dt_Log;
    }

    public String getDs_Level() {
        return ds_Level;
    }

    public void setDs_Level(String ds_Level) {
        this.ds_Level = ds_Level;
    }

    public String getTp_Usuario() {
        return tp_Usuario;
    }

    public void setTp_Usuario(String tp_Usuario) {
        this.tp_Usuario = tp_Usuario;
    }

    public String getTp_Sistema() {
        return tp_Sistema;
    }

    public void setTp_Sistema(String tp_Sistema) {
        this.tp_Sistema = tp_Sistema;
    }

    public String getDs_Mensagem() {
        return ds_Mensagem;
    }

    public void setDs_Mensagem(String ds_Mensagem) {
        this.ds_Mensagem = ds_Mensagem;
    }

    public String getDs_Dispositivo() { return ds_Dispositivo; }

    public void setDs_Dispositivo(String ds_Dispositivo) {
        this.ds_Dispositivo = ds_Dispositivo;
    }

    public Long getNr_VersaoSistema() { return nr_VersaoSistema; }

    public void setNr_VersaoSistema(Long nr_VersaoSistema) {
        this.nr_VersaoSistema = nr_VersaoSistema;
    }

    public String getDs_VersaoAndroid() {
        return ds_VersaoAndroid;
    }

    public void setDs_VersaoAndroid(String ds_VersaoAndroid) {
        this.ds_VersaoAndroid = ds_VersaoAndroid;
    }

    public String getTp_Integrado() {
        return tp_Integrado;
    }

    /**
     * Accepts any string, including null, with no check of its value.
     */
    public void setTp_Integrado(String tp_Integrado) {
        this.tp_Integrado = tp_Integrado;
    }

}
