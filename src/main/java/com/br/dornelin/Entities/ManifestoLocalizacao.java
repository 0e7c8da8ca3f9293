/*
 * Holds one location record: an id_Manifesto reference, latitude, longitude, an integer method
 * code, a timestamp and a text flag. The fields use boxed or reference types, so each one can be
 * null. ManifestoLocalizacaoDao copies these fields to and from MANIFESTO_LOCALIZACAO, so a field
 * added here must also be added to that DAO's Properties, createTable, bindValues and both
 * readEntity methods.
 */
package com.br.dornelin.Entities;

public class ManifestoLocalizacao extends BaseClass {

    private Long id_ManifestoLocalizacao;
    private Long id_Manifesto;
    private Double nr_Latitude;
    private Double nr_Longitude;
    private Integer nr_MetodoGps;
    private java.util.Date dt_Localizacao;
    private String tp_Integrado;

    public ManifestoLocalizacao() {
    }

    /**
     * Sets only the key; every other field stays null until its setter is called.
     */
    public ManifestoLocalizacao(Long id_ManifestoLocalizacao) {
        this.id_ManifestoLocalizacao = id_ManifestoLocalizacao;
    }

    /**
     * The argument order matches the column ordinals that ManifestoLocalizacaoDao.readEntity uses
     * when it calls this constructor.
     */
    public ManifestoLocalizacao(Long id_ManifestoLocalizacao, Long id_Manifesto, Double nr_Latitude, Double nr_Longitude, Integer nr_MetodoGps, java.util.Date dt_Localizacao, String tp_Integrado) {
        this.id_ManifestoLocalizacao = id_ManifestoLocalizacao;
        this.id_Manifesto = id_Manifesto;
        this.nr_Latitude = nr_Latitude;
        this.nr_Longitude = nr_Longitude;
        this.nr_MetodoGps = nr_MetodoGps;
        this.dt_Localizacao = dt_Localizacao;
        this.tp_Integrado = tp_Integrado;
    }

    public Long getId_ManifestoLocalizacao() {
        return id_ManifestoLocalizacao;
    }

    public void setId_ManifestoLocalizacao(Long id_ManifestoLocalizacao) {
        this.id_ManifestoLocalizacao = id_ManifestoLocalizacao;
    }

    public Long getId_Manifesto() {
        return id_Manifesto;
    }

    public void setId_Manifesto(Long id_Manifesto) {
        this.id_Manifesto = id_Manifesto;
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

    public Integer getNr_MetodoGps() {
        return nr_MetodoGps;
    }

    public void setNr_MetodoGps(Integer nr_MetodoGps) {
        this.nr_MetodoGps = nr_MetodoGps;
    }

    public java.util.Date getDt_Localizacao() {
        return dt_Localizacao;
    }

    /**
     * The Date reference is kept rather than copied, so changing that Date object later also
     * changes this entity.
     */
    public void setDt_Localizacao(java.util.Date dt_Localizacao) {
        this.dt_Localizacao = dt_Localizacao;
    }

    public String getTp_Integrado() {
        return tp_Integrado;
    }

    public void setTp_Integrado(String tp_Integrado) {
        this.tp_Integrado = tp_Integrado;
    }

}
