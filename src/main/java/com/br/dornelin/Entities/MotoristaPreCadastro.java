/*
 * Holds a pre-registration record as plain strings plus four image Uris, and exports it as an
 * Android ContentValues map through the IBaseClass contract. The numeric id is taken from the
 * clock at construction. getNomeFoto, getNomeThumb and getNomeComprovante build image file names
 * from that id, so changing it with setId_MotoristaPreCadastro changes those names too. Values are
 * stored as given, with no parsing or checks; dt_Nascimento, for instance, stays a String.
 */
package com.br.dornelin.Entities;

import android.content.ContentValues;
import android.net.Uri;

public class MotoristaPreCadastro implements IBaseClass {

    /**
     * Starts as System.currentTimeMillis() at construction, so two objects built in the same
     * millisecond begin with equal ids until one is set explicitly.
     */
    private long id_MotoristaPreCadastro;
    private long id_MotoristaPreCadastroCelular;
    private String ds_Motorista;
    private String dt_Nascimento;
    private String cd_IM;
    private String ds_Endereco;
    private String nr_Endereco;
    private String ds_Bairro;
    private String nr_Celular;
    private String cd_Email;
    private String ds_Cidade;
    private String cd_Estado;
    private String cd_Cep;
    private String cd_CPF;
    private String cd_RG;
    private String ds_NomePai;
    private String ds_NomeMae;

    /**
     * These four Uris are kept separately from the generated file names below, and
     * getContentValues does not export them.
     */
    private Uri pathFoto;
    private Uri pathThumb;
    private Uri pathComprovante;
    private Uri pathDocumento;

    public Uri getPathThumb() {
        return pathThumb;
    }

    public void setPathThumb(Uri pathThumb) {
        this.pathThumb = pathThumb;
    }

    public String getNomeThumb(){
        // For id 42 this gives p42_thumb.jpg, while getNomeFoto gives p42.jpg. The two share the p
        // prefix and differ only in the suffix.
        return "p" + String.valueOf(this.id_MotoristaPreCadastro) + "_thumb.jpg";
    }

    public String getNomeFoto(){
        return "p" + String.valueOf(this.id_MotoristaPreCadastro) + ".jpg";
    }

    public String getNomeComprovante(){
        // Uses the c prefix, so id 42 gives c42.jpg. No method builds a name for pathDocumento.
        return "c" + String.valueOf(this.id_MotoristaPreCadastro) + ".jpg";
    }

    public Uri getPathFoto() {
        return pathFoto;
    }

    public void setPathFoto(Uri pathFoto) {
        this.pathFoto = pathFoto;
    }

    public Uri getPathComprovante() {
        return pathComprovante;
    }

    public void setPathComprovante(Uri pathComprovante) {
        this.pathComprovante = pathComprovante;
    }

    public Uri getPathDocumento() {
        return pathDocumento;
    }

    public void setPathDocumento(Uri pathDocumento) {
        this.pathDocumento = pathDocumento;
    }

    public String getCd_Cep() {
        return cd_Cep;
    }

    public void setCd_Cep(String cd_Cep) {
        this.cd_Cep = cd_Cep;
    }

    public String getCd_RG() {
        return cd_RG;
    }

    public void setCd_RG(String cd_RG) {
        this.cd_RG = cd_RG;
    }

    public String getCd_CPF() {
        return cd_CPF;
    }

    public void setCd_CPF(String cd_CPF) {
        this.cd_CPF = cd_CPF;
    }

    public String getDs_Cidade() {
        return ds_Cidade;
    }

    public void setDs_Cidade(String ds_Cidade) {
        this.ds_Cidade = ds_Cidade;
    }

    public String getCd_Estado() {
        return cd_Estado;
    }

    public void setCd_Estado(String cd_Estado) {
        this.cd_Estado = cd_Estado;
    }

    /**
     * This is the only constructor, so every instance starts with a time-based id.
     */
    public MotoristaPreCadastro(){
        this.id_MotoristaPreCadastro = System.currentTimeMillis();
    }

    public long getId_MotoristaPreCadastro() {
        return id_MotoristaPreCadastro;
    }

    public void setId_MotoristaPreCadastro(long id_MotoristaPreCadastro) {
        this.id_MotoristaPreCadastro = id_MotoristaPreCadastro;
    }

    public String getDs_Motorista() {
        return ds_Motorista;
    }

    public void setDs_Motorista(String ds_Motorista) {
        this.ds_Motorista = ds_Motorista;
    }

    public String getDt_Nascimento() {
        return dt_Nascimento;
    }

    public void setDt_Nascimento(String dt_Nascimento) {
        this.dt_Nascimento = dt_Nascimento;
    }

    public String getCd_IM() {
        return cd_IM;
    }

    public void setCd_IM(String cd_IM) {
        this.cd_IM = cd_IM;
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

    public String getDs_Bairro() {
        return ds_Bairro;
    }

    public void setDs_Bairro(String ds_Bairro) {
        this.ds_Bairro = ds_Bairro;
    }

    public String getNr_Celular() {
        return nr_Celular;
    }

    public void setNr_Celular(String nr_Celular) {
        this.nr_Celular = nr_Celular;
    }

    public String getCd_Email() {
        return cd_Email;
    }

    public void setCd_Email(String cd_Email) {
        this.cd_Email = cd_Email;
    }

    public String getDs_NomePai() {
        return ds_NomePai;
    }

    public void setDs_NomePai(String ds_NomePai) {
        this.ds_NomePai = ds_NomePai;
    }

    public String getDs_NomeMae() {
        return ds_NomeMae;
    }

    public void setDs_NomeMae(String ds_NomeMae) {
        this.ds_NomeMae = ds_NomeMae;
    }
    @Override
    public ContentValues getContentValues() {
        // Keys match the field names exactly: 16 entries, the id plus fifteen String fields. The
        // four Uris and id_MotoristaPreCadastroCelular are left out. A null String is still put
        // under its key with a null value. The id goes in as a long.
        ContentValues cv = new ContentValues();
        cv.put("id_MotoristaPreCadastro", id_MotoristaPreCadastro);
        cv.put("ds_Motorista",ds_Motorista);
        cv.put("dt_Nascimento",dt_Nascimento);
        cv.put("cd_IM",cd_IM);
        cv.put("ds_Endereco",ds_Endereco);
        cv.put("nr_Endereco",nr_Endereco);
        cv.put("ds_Bairro",ds_Bairro);
        cv.put("nr_Celular",nr_Celular);
        cv.put("cd_Email",cd_Email);
        cv.put("ds_Cidade",ds_Cidade);
        cv.put("cd_Estado",cd_Estado);
        cv.put("cd_Cep",cd_Cep);
        cv.put("cd_CPF",cd_CPF);
        cv.put("cd_RG",cd_RG);
        cv.put("ds_NomePai",ds_NomePai);
        cv.put("ds_NomeMae",ds_NomeMae);
        return cv;
    }

    @Override
    public String getTableName() {
        return "";
    }

    @Override
    public String[] getColumns() {
        // Returns a zero-length array rather than null, so callers can loop over it without a null
        // check.
        return new String[0];
    }
}
