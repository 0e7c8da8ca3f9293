/*
 * Holds one client configuration record as nullable Long and String fields, filled and persisted
 * column by column by ConfiguracaoClienteDao. Because every field is boxed, a missing value stays
 * null instead of becoming 0 or an empty string. Through BaseClass, getTableName yields
 * ConfiguracaoCliente, and getContentValues keeps only the String fields because no field is int
 * or Date.
 */
package com.br.dornelin.Entities;

public class ConfiguracaoCliente extends BaseClass {

    /**
     * Primary key, stored in column ID__CLIENTE. It is left null before an insert so SQLite
     * assigns the row id, which the DAO then writes back through setId_Cliente.
     */
    private Long id_Cliente;
    private Long id_OcorrenciaPadraoEntrega;
    private Long id_OcorrenciaPadraoTransferencia;
    private String ds_Cliente;
    private String ds_Senha;
    private Long qt_TempoAtualizacaoPosicao;
    private Long qt_RaioAvisoProximidade;
    private String tp_CapturarFoto;
    private String tp_LeituraVolume;
    private String tp_PariarLeitorPorServico;
    private String tp_CalcularProximaEntrega;
    private Long qt_RaioBaixa;
    private String tp_ControlaEntradaSaida;

    /**
     * Every field starts null, and the DAO's in-place readEntity can then fill each field from a
     * cursor.
     */
    public ConfiguracaoCliente() {
    }

    /**
     * Sets only the key and leaves the twelve other fields null.
     */
    public ConfiguracaoCliente(Long id_Cliente) {
        this.id_Cliente = id_Cliente;
    }

    /**
     * Parameter order must match the DAO's column ordinals 0 to 12, because readEntity passes
     * cursor values by position. Swapping two parameters of the same type would still compile and
     * would silently exchange their values.
     */
    public ConfiguracaoCliente(Long id_Cliente, Long id_OcorrenciaPadraoEntrega, Long id_OcorrenciaPadraoTransferencia, String ds_Cliente, String ds_Senha, Long qt_TempoAtualizacaoPosicao, Long qt_RaioAvisoProximidade, String tp_CapturarFoto, String tp_LeituraVolume, String tp_PariarLeitorPorServico, String tp_CalcularProximaEntrega, Long qt_RaioBaixa, String tp_ControlaEntradaSaida) {
        this.id_Cliente = id_Cliente;
        this.id_OcorrenciaPadraoEntrega = id_OcorrenciaPadraoEntrega;
        this.id_OcorrenciaPadraoTransferencia = id_OcorrenciaPadraoTransferencia;
        this.ds_Cliente = ds_Cliente;
        this.ds_Senha = ds_Senha;
        this.qt_TempoAtualizacaoPosicao = qt_TempoAtualizacaoPosicao;
        this.qt_RaioAvisoProximidade = qt_RaioAvisoProximidade;
        this.tp_CapturarFoto = tp_CapturarFoto;
        this.tp_LeituraVolume = tp_LeituraVolume;
        this.tp_PariarLeitorPorServico = tp_PariarLeitorPorServico;
        this.tp_CalcularProximaEntrega = tp_CalcularProximaEntrega;
        this.qt_RaioBaixa = qt_RaioBaixa;
        this.tp_ControlaEntradaSaida = tp_ControlaEntradaSaida;
    }

    public Long getId_Cliente() {
        return id_Cliente;
    }

    /**
     * The DAO also calls this after an insert, passing the new row id.
     */
    public void setId_Cliente(Long id_Cliente) {
        this.id_Cliente = id_Cliente;
    }

    public Long getId_OcorrenciaPadraoEntrega() {
        return id_OcorrenciaPadraoEntrega;
    }

    public void setId_OcorrenciaPadraoEntrega(Long id_OcorrenciaPadraoEntrega) {
        this.id_OcorrenciaPadraoEntrega = id_OcorrenciaPadraoEntrega;
    }

    public Long getId_OcorrenciaPadraoTransferencia() {
        return id_OcorrenciaPadraoTransferencia;
    }

    public void setId_OcorrenciaPadraoTransferencia(Long id_OcorrenciaPadraoTransferencia) {
        this.id_OcorrenciaPadraoTransferencia = id_OcorrenciaPadraoTransferencia;
    }

    public String getDs_Cliente() {
        return ds_Cliente;
    }

    public void setDs_Cliente(String ds_Cliente) {
        this.ds_Cliente = ds_Cliente;
    }

    public String getDs_Senha() {
        return ds_Senha;
    }

    public void setDs_Senha(String ds_Senha) {
        this.ds_Senha = ds_Senha;
    }

    /**
     * Returns null when the column is NULL, so unboxing the result straight into a long throws
     * NullPointerException.
     */
    public Long getQt_TempoAtualizacaoPosicao() {
        return qt_TempoAtualizacaoPosicao;
    }

    public void setQt_TempoAtualizacaoPosicao(Long qt_TempoAtualizacaoPosicao) {
        this.qt_TempoAtualizacaoPosicao = qt_TempoAtualizacaoPosicao;
    }

    public Long getQt_RaioAvisoProximidade() {
        return qt_RaioAvisoProximidade;
    }

    public void setQt_RaioAvisoProximidade(Long qt_RaioAvisoProximidade) {
        this.qt_RaioAvisoProximidade = qt_RaioAvisoProximidade;
    }

    public String getTp_CapturarFoto() {
        return tp_CapturarFoto;
    }

    public void setTp_CapturarFoto(String tp_CapturarFoto) {
        this.tp_CapturarFoto = tp_CapturarFoto;
    }

    public String getTp_LeituraVolume() {
        return tp_LeituraVolume;
    }

    public void setTp_LeituraVolume(String tp_LeituraVolume) {
        this.tp_LeituraVolume = tp_LeituraVolume;
    }

    public String getTp_PariarLeitorPorServico() {
        return tp_PariarLeitorPorServico;
    }

    public void setTp_PariarLeitorPorServico(String tp_PariarLeitorPorServico) {
        this.tp_PariarLeitorPorServico = tp_PariarLeitorPorServico;
    }

    public String getTp_CalcularProximaEntrega() {
        return tp_CalcularProximaEntrega;
    }

    public void setTp_CalcularProximaEntrega(String tp_CalcularProximaEntrega) {
        this.tp_CalcularProximaEntrega = tp_CalcularProximaEntrega;
    }

    public Long getQt_RaioBaixa() {
        return qt_RaioBaixa;
    }

    public void setQt_RaioBaixa(Long qt_RaioBaixa) {
        this.qt_RaioBaixa = qt_RaioBaixa;
    }

    public String getTp_ControlaEntradaSaida() {
        return tp_ControlaEntradaSaida;
    }

    /**
     * Stores the value as given, and the DAO writes a null as SQL NULL.
     */
    public void setTp_ControlaEntradaSaida(String tp_ControlaEntradaSaida) {
        this.tp_ControlaEntradaSaida = tp_ControlaEntradaSaida;
    }
}
