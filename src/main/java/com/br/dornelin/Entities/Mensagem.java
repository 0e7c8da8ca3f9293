/*
 * Holds one message record as plain fields, with no logic: numeric ids for the message, client,
 * manifest, manifest item and driver, header and body text, three dates, a device type, a command
 * number, an extra text, and string ids and types for sender and recipient. Objects are built
 * empty, with only id, or with every field at once, and are then read and changed through getters
 * and setters. No setter validates its input or copies it.
 */
package com.br.dornelin.Entities;

import java.util.Date;

public class Mensagem extends BaseClass {

	/**
	 * id and id_Mensagem are separate fields with separate accessors, and both may be null.
	 */
	private Long id;
	private Long id_Mensagem;
	private Long id_Cliente;
	private Long id_Manifesto;
	private Long id_ManifestoItem;
	private String ds_Cabecalho;
	private String ds_Mensagem;
	/**
	 * The three Date fields keep the exact instance passed in, so changing that Date later also
	 * changes the value stored here.
	 */
	private Date dt_Mensagem;
	private Date dt_Envio;
	private Date dt_Leitura;
	private String tp_Dispositivo;
	private Long id_Motorista;
	private Long nr_comando;
	private String ds_Extra;	
	/**
	 * Sender and recipient ids are Strings, while every other id field in this class is a Long.
	 */
	private String id_Remetente;
	private String id_Destinatario;
	private String tp_Destinatario;
	private String tp_Remetente;
	private String tp_StatusEnvio;
	private String tp_Integrado;

	/**
	 * Leaves every field null.
	 */
	public Mensagem() {
	}

	/**
	 * Sets only id; all other fields stay null.
	 */
	public Mensagem(Long id) {
		this.id = id;
	}

	/**
	 * The parameters follow the field order except that id_Destinatario and tp_Destinatario come
	 * before tp_Remetente; since many neighbouring parameters share a type, arguments given in the
	 * wrong order still compile and land in the wrong fields.
	 */
	public Mensagem(Long id, Long id_Mensagem, Long id_Cliente,
			Long id_Manifesto, Long id_ManifestoItem, String ds_Cabecalho,
			String ds_Mensagem, Date dt_Mensagem, Date dt_Envio,
			Date dt_Leitura, String tp_Dispositivo, Long id_Motorista,
			Long nr_comando, String ds_Extra,
			String id_Remetente,
			String id_Destinatario, String tp_Destinatario, 
			String tp_Remetente, String tp_StatusEnvio, String tp_Integrado) {
		this.id = id;
		this.id_Mensagem = id_Mensagem;
		this.id_Cliente = id_Cliente;
		this.id_Manifesto = id_Manifesto;
		this.id_ManifestoItem = id_ManifestoItem;
		this.ds_Cabecalho = ds_Cabecalho;
		this.ds_Mensagem = ds_Mensagem;
		this.dt_Mensagem = dt_Mensagem;
		this.dt_Envio = dt_Envio;
		this.dt_Leitura = dt_Leitura;
		this.tp_Dispositivo = tp_Dispositivo;
		this.id_Motorista = id_Motorista;
		this.nr_comando = nr_comando;
		this.ds_Extra = ds_Extra;		
		this.id_Remetente = id_Remetente;
		this.id_Destinatario = id_Destinatario;
		this.tp_Destinatario = tp_Destinatario;
		this.tp_Remetente = tp_Remetente;
		this.tp_StatusEnvio = tp_StatusEnvio;
		this.tp_Integrado = tp_Integrado;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getId_Mensagem() {
		return id_Mensagem;
	}

	public void setId_Mensagem(Long id_Mensagem) {
		this.id_Mensagem = id_Mensagem;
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

	public String getDs_Cabecalho() {
		return ds_Cabecalho;
	}

	public void setDs_Cabecalho(String ds_Cabecalho) {
		this.ds_Cabecalho = ds_Cabecalho;
	}

	public String getDs_Mensagem() {
		return ds_Mensagem;
	}

	public void setDs_Mensagem(String ds_Mensagem) {
		this.ds_Mensagem = ds_Mensagem;
	}

	/**
	 * Returns the stored Date instance, not a copy.
	 */
	public Date getDt_Mensagem() {
		return dt_Mensagem;
	}

	public void setDt_Mensagem(Date dt_Mensagem) {
		this.dt_Mensagem = dt_Mensagem;
	}

	public Date getDt_Envio() {
		return dt_Envio;
	}

	/**
	 * A null argument is stored as null; nothing checks it against dt_Mensagem or dt_Leitura.
	 */
	public void setDt_Envio(Date dt_Envio) {
		this.dt_Envio = dt_Envio;
	}

	public Date getDt_Leitura() {
		return dt_Leitura;
	}

	public void setDt_Leitura(Date dt_Leitura) {
		this.dt_Leitura = dt_Leitura;
	}

	public String getTp_Dispositivo() {
		return tp_Dispositivo;
	}

	public void setTp_Dispositivo(String tp_Dispositivo) {
		this.tp_Dispositivo = tp_Dispositivo;
	}

	public Long getId_Motorista() {
		return id_Motorista;
	}

	public void setId_Motorista(Long id_Motorista) {
		this.id_Motorista = id_Motorista;
	}

	/**
	 * nr_comando is a nullable Long like the id fields, so callers must handle null before
	 * unboxing it.
	 */
	public Long getNr_comando() {
		return nr_comando;
	}
	
	public void setNr_comando(Long nr_comando) {
		this.nr_comando = nr_comando;
	}	

	public String getDs_Extra() {
		return ds_Extra;
	}

	public void setDs_Extra(String ds_Extra) {
		this.ds_Extra = ds_Extra;
	}

	public String getId_Remetente() {
		return id_Remetente;
	}

	public void setId_Remetente(String id_Remetente) {
		this.id_Remetente = id_Remetente;
	}

	public String getId_Destinatario() {
		return id_Destinatario;
	}

	public void setId_Destinatario(String id_Destinatario) {
		this.id_Destinatario = id_Destinatario;
	}

	public String getTp_Destinatario() {
		return tp_Destinatario;
	}

	public void setTp_Destinatario(String tp_Destinatario) {
		this.tp_Destinatario = tp_Destinatario;
	}

	public String getTp_Remetente() {
		return tp_Remetente;
	}

	public void setTp_Remetente(String tp_Remetente) {
		this.tp_Remetente = tp_Remetente;
	}

	public String getTp_StatusEnvio() {
		return tp_StatusEnvio;
	}

	public void setTp_StatusEnvio(String tp_StatusEnvio) {
		this.tp_StatusEnvio = tp_StatusEnvio;
	}

	public String getTp_Integrado() {
		return tp_Integrado;
	}

	public void setTp_Integrado(String tp_Integrado) {
		this.tp_Integrado = tp_Integrado;
	}	
	
}
