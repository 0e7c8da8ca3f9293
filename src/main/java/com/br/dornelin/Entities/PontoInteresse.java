/*
 * Data holder for a point of interest: its client, its name, its address in separate parts, its
 * registration date, two pairs of coordinates, city and state ids, and an icon name. Every field
 * is a reference type, so any of them can be null, and the empty constructor leaves them all null.
 * The all-fields constructor and the setters store values as given, without checks or conversion.
 */
package com.br.dornelin.Entities;

/**
 * Point of interest stored by PontoInteresseDao, with id_PontoInteresse as key.
 */
public class PontoInteresse extends BaseClass {

    /**
     * Long rather than long, so the key can be null.
     */
    private Long id_PontoInteresse;
    private Long id_Cliente;
    private String ds_Nome;
    private String ds_Endereco;
    /**
     * Kept as text, like nr_CEP, so the value stays exactly as given, including leading zeros or
     * non-digit characters.
     */
    private String nr_Endereco;
    private String nr_CEP;
    private String ds_Bairro;
    private String ds_Cidade;
    private String ds_Estado;
    /**
     * The getter returns this same Date object, so changing it through a caller also changes the
     * entity.
     */
    private java.util.Date dt_Cadastro;
    /**
     * Each coordinate is a Double, so a point without coordinates keeps null.
     * GPSTracker.getDistance returns 0 when any of its arguments is null.
     */
    private Double nr_LatitudeDD;
    private Double nr_LongitudeDD;
    private Double nr_Latitude;
    private Double nr_Longitude;
    /**
     * The city and state appear both as names (ds_Cidade, ds_Estado) and as ids. Nothing here
     * keeps the two forms consistent.
     */
    private Long id_Cidade;
    private Long id_Estado;
    private String ds_Icone;

    public PontoInteresse() {
    }

    /**
     * The 17 arguments follow the order in which the fields are declared. Many share a type
     * (eleven Strings or Longs, four Doubles), so swapping two of them still compiles and silently
     * stores values in the wrong fields.
     */
    public PontoInteresse(Long id_PontoInteresse, Long id_Cliente, String ds_Nome, String ds_Endereco, String nr_Endereco, String nr_CEP, String ds_Bairro, String ds_Cidade, String ds_Estado, java.util.Date dt_Cadastro, Double nr_LatitudeDD, Double nr_LongitudeDD, Double nr_Latitude, Double nr_Longitude, Long id_Cidade, Long id_Estado, String ds_Icone) {
        this.id_PontoInteresse = id_PontoInteresse;
        this.id_Cliente = id_Cliente;
        this.ds_Nome = ds_Nome;
        this.ds_Endereco = ds_Endereco;
        this.nr_Endereco = nr_Endereco;
        this.nr_CEP = nr_CEP;
        this.ds_Bairro = ds_Bairro;
        this.ds_Cidade = ds_Cidade;
        this.ds_Estado = ds_Estado;
        this.dt_Cadastro = dt_Cadastro;
        this.nr_LatitudeDD = nr_LatitudeDD;
        this.nr_LongitudeDD = nr_LongitudeDD;
        this.nr_Latitude = nr_Latitude;
        this.nr_Longitude = nr_Longitude;
        this.id_Cidade = id_Cidade;
        this.id_Estado = id_Estado;
        this.ds_Icone = ds_Icone;
    }

    public Long getId_PontoInteresse() {
        return id_PontoInteresse;
    }

    public void setId_PontoInteresse(Long id_PontoInteresse) {
        this.id_PontoInteresse = id_PontoInteresse;
    }

    public Long getId_Cliente() {
        return id_Cliente;
    }

    public void setId_Cliente(Long id_Cliente) {
        this.id_Cliente = id_Cliente;
    }

    public String getDs_Nome() {
        return ds_Nome;
    }

    public void setDs_Nome(String ds_Nome) {
        this.ds_Nome = ds_Nome;
    }

    public String getDs_Endereco() {
        return ds_Endereco;
    }

    public void setDs_Endereco(String ds_Endereco) {
        this.ds_Endereco = ds_Endereco;
    }

    public String getNr_Endereco() {
        return nr_Endereco;
    }

    public void setNr_Endereco(String nr_Endereco) {
        this.nr_Endereco = nr_Endereco;
    }

    public String getNr_CEP() {
        return nr_CEP;
    }

    public void setNr_CEP(String nr_CEP) {
        this.nr_CEP = nr_CEP;
    }

    public String getDs_Bairro() {
        return ds_Bairro;
    }

    public void setDs_Bairro(String ds_Bairro) {
        this.ds_Bairro = ds_Bairro;
    }

    public String getDs_Cidade() {
        return ds_Cidade;
    }

    public void setDs_Cidade(String ds_Cidade) {
        this.ds_Cidade = ds_Cidade;
    }

    public String getDs_Estado() {
        return ds_Estado;
    }

    public void setDs_Estado(String ds_Estado) {
        this.ds_Estado = ds_Estado;
    }

    public java.util.Date getDt_Cadastro() {
        return dt_Cadastro;
    }

    public void setDt_Cadastro(java.util.Date dt_Cadastro) {
        this.dt_Cadastro = dt_Cadastro;
    }

    public Double getNr_LatitudeDD() {
        return nr_LatitudeDD;
    }

    public void setNr_LatitudeDD(Double nr_LatitudeDD) {
        this.nr_LatitudeDD = nr_LatitudeDD;
    }

    public Double getNr_LongitudeDD() {
        return nr_LongitudeDD;
    }

    public void setNr_LongitudeDD(Double nr_LongitudeDD) {
        this.nr_LongitudeDD = nr_LongitudeDD;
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

    public Long getId_Cidade() {
        return id_Cidade;
    }

    public void setId_Cidade(Long id_Cidade) {
        this.id_Cidade = id_Cidade;
    }

    public Long getId_Estado() {
        return id_Estado;
    }

    public void setId_Estado(Long id_Estado) {
        this.id_Estado = id_Estado;
    }

    public String getDs_Icone() {
        return ds_Icone;
    }

    public void setDs_Icone(String ds_Icone) {
        this.ds_Icone = ds_Icone;
    }

}
