/*
 * Holds one user record as nullable fields with plain getters and setters that do no checks or
 * conversion, so every value, null included, is stored exactly as passed. An instance can be built
 * empty, with only id_Usuario, or with all thirty-one fields in one constructor call.
 */
package com.br.dornelin.Entities;

/**
 * entity "Usuario".
 */
public class Usuario extends BaseClass {

    /**
     * Every field is a wrapper or reference type, so each can be null to mean not set; id_Usuario
     * stays null after the no-argument constructor.
     */
    private Long id_Usuario;
    private Long id_Cliente;
    private String ds_Usuario;
    private String ds_Login;
    private String ds_Senha;
    /**
     * Kept as a free String; nothing here limits it to a set of allowed values.
     */
    private String tp_Usuario;
    private Long id_Motorista;
    private String nr_Celular;
    private String cd_Email;
    private String cd_CPFCNPJ;
    /**
     * The three Date fields keep the caller's Date object itself, so changing that Date after
     * passing it in changes this user's value too.
     */
    private java.util.Date dt_Inclusao;
    private java.util.Date dt_ConfirmacaoEmail;
    private java.util.Date dt_Nascimento;
    private String ds_Endereco;
    private String nr_Endereco;
    private String ds_Bairro;
    private String ds_NomePai;
    private String ds_NomeMae;
    private String cd_Cep;
    private String cd_RG;
    private String ds_Cidade;
    private String cd_Estado;
    /**
     * Each of the four Uri...Local fields pairs with the Uri...Remote field of the same prefix
     * below. They are separate strings, and nothing here keeps a pair in step.
     */
    private String UriFotoLocal;
    private String UriComprovanteLocal;
    private String UriDocumentoLocal;
    private String UriThumbLocal;
    private String UriFotoRemoto;
    private String UriComprovanteRemoto;
    private String UriDocumentoRemoto;
    private String UriThumbRemoto;
    /**
     * Like tp_Usuario, this is a plain String with no validation.
     */
    private String tp_Status;

    /**
     * Leaves every field null, to be filled in through the setters.
     */
    public Usuario() {
    }

    /**
     * Sets only the id; every other field stays null.
     */
    public Usuario(Long id_Usuario) {
        this.id_Usuario = id_Usuario;
    }

    /**
     * Parameters follow the field declaration order. Most of them are adjacent Strings, so
     * swapping two arguments still compiles but silently stores values in the wrong fields;
     * callers must match this order exactly.
     */
    public Usuario(Long id_Usuario, Long id_Cliente, String ds_Usuario, String ds_Login, String ds_Senha, String tp_Usuario, Long id_Motorista, String nr_Celular, String cd_Email, String cd_CPFCNPJ, java.util.Date dt_Inclusao, java.util.Date dt_ConfirmacaoEmail, java.util.Date dt_Nascimento, String ds_Endereco, String nr_Endereco, String ds_Bairro, String ds_NomePai, String ds_NomeMae, String cd_Cep, String cd_RG, String ds_Cidade, String cd_Estado, String UriFotoLocal, String UriComprovanteLocal, String UriDocumentoLocal, String UriThumbLocal, String UriFotoRemoto, String UriComprovanteRemoto, String UriDocumentoRemoto, String UriThumbRemoto, String tp_Status) {
        this.id_Usuario = id_Usuario;
        this.id_Cliente = id_Cliente;
        this.ds_Usuario = ds_Usuario;
        this.ds_Login = ds_Login;
        this.ds_Senha = ds_Senha;
        this.tp_Usuario = tp_Usuario;
        this.id_Motorista = id_Motorista;
        this.nr_Celular = nr_Celular;
        this.cd_Email = cd_Email;
        this.cd_CPFCNPJ = cd_CPFCNPJ;
        this.dt_Inclusao = dt_Inclusao;
        this.dt_ConfirmacaoEmail = dt_ConfirmacaoEmail;
        this.dt_Nascimento = dt_Nascimento;
        this.ds_Endereco = ds_Endereco;
        this.nr_Endereco = nr_Endereco;
        this.ds_Bairro = ds_Bairro;
        this.ds_NomePai = ds_NomePai;
        this.ds_NomeMae = ds_NomeMae;
        this.cd_Cep = cd_Cep;
        this.cd_RG = cd_RG;
        this.ds_Cidade = ds_Cidade;
        this.cd_Estado = cd_Estado;
        this.UriFotoLocal = UriFotoLocal;
        this.UriComprovanteLocal = UriComprovanteLocal;
        this.UriDocumentoLocal = UriDocumentoLocal;
        this.UriThumbLocal = UriThumbLocal;
        this.UriFotoRemoto = UriFotoRemoto;
        this.UriComprovanteRemoto = UriComprovanteRemoto;
        this.UriDocumentoRemoto = UriDocumentoRemoto;
        this.UriThumbRemoto = UriThumbRemoto;
        this.tp_Status = tp_Status;
    }

    /**
     * Returns null for a user built without an id or never given one.
     */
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

    public String getDs_Usuario() {
        return ds_Usuario;
    }

    public void setDs_Usuario(String ds_Usuario) {
        this.ds_Usuario = ds_Usuario;
    }

    public String getDs_Login() {
        return ds_Login;
    }

    public void setDs_Login(String ds_Login) {
        this.ds_Login = ds_Login;
    }

    public String getDs_Senha() {
        return ds_Senha;
    }

    public void setDs_Senha(String ds_Senha) {
        this.ds_Senha = ds_Senha;
    }

    public String getTp_Usuario() {
        return tp_Usuario;
    }

    public void setTp_Usuario(String tp_Usuario) {
        this.tp_Usuario = tp_Usuario;
    }

    public Long getId_Motorista() {
        return id_Motorista;
    }

    public void setId_Motorista(Long id_Motorista) {
        this.id_Motorista = id_Motorista;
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

    public String getCd_CPFCNPJ() {
        return cd_CPFCNPJ;
    }

    public void setCd_CPFCNPJ(String cd_CPFCNPJ) {
        this.cd_CPFCNPJ = cd_CPFCNPJ;
    }

    /**
     * Returns the stored Date object itself, not a copy, so changes made by the caller reach this
     * user.
     */
    public java.util.Date getDt_Inclusao() {
        return dt_Inclusao;
    }

    public void setDt_Inclusao(java.util.Date dt_Inclusao) {
        this.dt_Inclusao = dt_Inclusao;
    }

    /**
     * Null until a value is set; the getter does no defaulting.
     */
    public java.util.Date getDt_ConfirmacaoEmail() {
        return dt_ConfirmacaoEmail;
    }

    public void setDt_ConfirmacaoEmail(java.util.Date dt_ConfirmacaoEmail) {
        this.dt_ConfirmacaoEmail = dt_ConfirmacaoEmail;
    }

    /**
     * Returns the same Date object that was passed to the constructor or setter.
     */
    public java.util.Date getDt_Nascimento() {
        return dt_Nascimento;
    }

    public void setDt_Nascimento(java.util.Date dt_Nascimento) {
        this.dt_Nascimento = dt_Nascimento;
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
     * Each Local and Remote accessor below touches only its own field; setting one side of a pair
     * leaves the other unchanged.
     */
    public String getUriFotoLocal() { return UriFotoLocal; }

    public void setUriFotoLocal(String uriFotoLocal) { UriFotoLocal = uriFotoLocal; }

    public String getUriComprovanteLocal() { return UriComprovanteLocal; }

    public void setUriComprovanteLocal(String uriComprovanteLocal) { UriComprovanteLocal = uriComprovanteLocal; }

    public String getUriDocumentoLocal() { return UriDocumentoLocal; }

    public void setUriDocumentoLocal(String uriDocumentoLocal) { UriDocumentoLocal = uriDocumentoLocal; }

    public String getUriThumbLocal() {  return UriThumbLocal; }

    public void setUriThumbLocal(String uriThumbLocal) { UriThumbLocal = uriThumbLocal; }

    public String getUriFotoRemoto() {  return UriFotoRemoto; }

    public void setUriFotoRemoto(String uriFotoRemoto) {UriFotoRemoto = uriFotoRemoto; }

    public String getUriComprovanteRemoto() { return UriComprovanteRemoto; }

    public void setUriComprovanteRemoto(String uriComprovanteRemoto) { UriComprovanteRemoto = uriComprovanteRemoto; }

    public String getUriDocumentoRemoto() { return UriDocumentoRemoto; }

    public void setUriDocumentoRemoto(String uriDocumentoRemoto) { UriDocumentoRemoto = uriDocumentoRemoto; }

    /**
     * Returns null unless the value was given in the full constructor or set through the setter.
     */
    public String getUriThumbRemoto() { return UriThumbRemoto; }

    public void setUriThumbRemoto(String uriThumbRemoto) {  UriThumbRemoto = uriThumbRemoto; }

    public String getTp_Status() { return tp_Status;  }

    /**
     * Accepts any string, null included, and stores it unchanged.
     */
    public void setTp_Status(String tp_Status) { this.tp_Status = tp_Status; }

}
