/*
 * Holds one manifest record as nullable fields and, once greenDAO attaches a DaoSession, acts as
 * an active entity. __setDaoSession stores the session and fetches the ManifestoDao from it. That
 * DAO backs delete, update and refresh, and the session is used to load the ManifestoItem list
 * matched by id_Manifesto. All four session-dependent methods throw DaoException until a non-null
 * session has been attached. The loaded item list is cached in the object until
 * resetManifestoItemLista clears it.
 */
package com.br.dornelin.Entities;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class Manifesto extends BaseClass {

    /**
     * The value passed to the ManifestoItem query in getManifestoItemLista; changing it does not
     * change an already cached item list until a reset.
     */
    private Long id_Manifesto;
    private Long id_Cliente;
    private Long id_ManifestoSistema;
    private java.util.Date dt_Manifesto;
    private String ds_FilialOrigem;
    private String ds_FilialDestino;
    private Long id_MotoristaSistema;
    private String ds_Motorista;
    private String cd_Placa;
    private String tp_Manifesto;
    private Long qt_TempoEntrega;
    private java.util.Date dt_PrevisaoEntrega;
    private Long id_ManifestoItemProximaEntrega;
    private String ds_KMProximaEntrega;
    private String ds_TempoProximaEntrega;
    private java.util.Date dt_PrevisaoProximaEntrega;
    private String tp_Agente;
    private Double km_Percorrido;
    private String nr_IDCelular;
    /**
     * A Boolean wrapper, so null is a third state distinct from false.
     */
    private Boolean tp_Finalizado;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ManifestoDao myDao;

    /**
     * Cache for the related items: null means not loaded yet. Edits to this list are not written
     * to the database.
     */
    private List<ManifestoItem> ManifestoItemLista;

    /**
     * Leaves every field null and no session attached, so the active-entity methods throw until a
     * session is set.
     */
    public Manifesto() {
    }

    public Manifesto(Long id_Manifesto) {
        this.id_Manifesto = id_Manifesto;
    }

    /**
     * Arguments follow the field declaration order; any of them may be null.
     */
    public Manifesto(Long id_Manifesto, Long id_Cliente, Long id_ManifestoSistema, java.util.Date dt_Manifesto, String ds_FilialOrigem, String ds_FilialDestino, Long id_MotoristaSistema, String ds_Motorista, String cd_Placa, String tp_Manifesto, Long qt_TempoEntrega, java.util.Date dt_PrevisaoEntrega, Long id_ManifestoItemProximaEntrega, String ds_KMProximaEntrega, String ds_TempoProximaEntrega, java.util.Date dt_PrevisaoProximaEntrega, String tp_Agente, Double km_Percorrido, String nr_IDCelular, java.lang.Boolean tp_Finalizado) {
        this.id_Manifesto = id_Manifesto;
        this.id_Cliente = id_Cliente;
        this.id_ManifestoSistema = id_ManifestoSistema;
        this.dt_Manifesto = dt_Manifesto;
        this.ds_FilialOrigem = ds_FilialOrigem;
        this.ds_FilialDestino = ds_FilialDestino;
        this.id_MotoristaSistema = id_MotoristaSistema;
        this.ds_Motorista = ds_Motorista;
        this.cd_Placa = cd_Placa;
        this.tp_Manifesto = tp_Manifesto;
        this.qt_TempoEntrega = qt_TempoEntrega;
        this.dt_PrevisaoEntrega = dt_PrevisaoEntrega;
        this.id_ManifestoItemProximaEntrega = id_ManifestoItemProximaEntrega;
        this.ds_KMProximaEntrega = ds_KMProximaEntrega;
        this.ds_TempoProximaEntrega = ds_TempoProximaEntrega;
        this.dt_PrevisaoProximaEntrega = dt_PrevisaoProximaEntrega;
        this.tp_Agente = tp_Agente;
        this.km_Percorrido = km_Percorrido;
        this.nr_IDCelular = nr_IDCelular;
        this.tp_Finalizado = tp_Finalizado;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh then throw DaoException.
        myDao = daoSession != null ? daoSession.getManifestoDao() : null;
    }

    public Long getId_Manifesto() {
        return id_Manifesto;
    }

    public void setId_Manifesto(Long id_Manifesto) {
        this.id_Manifesto = id_Manifesto;
    }

    public Long getId_Cliente() {
        return id_Cliente;
    }

    public void setId_Cliente(Long id_Cliente) {
        this.id_Cliente = id_Cliente;
    }

    public Long getId_ManifestoSistema() {
        return id_ManifestoSistema;
    }

    public void setId_ManifestoSistema(Long id_ManifestoSistema) {
        this.id_ManifestoSistema = id_ManifestoSistema;
    }

    public java.util.Date getDt_Manifesto() {
        return dt_Manifesto;
    }

    public void setDt_Manifesto(java.util.Date dt_Manifesto) {
        this.dt_Manifesto = dt_Manifesto;
    }

    public String getDs_FilialOrigem() {
        return ds_FilialOrigem;
    }

    public void setDs_FilialOrigem(String ds_FilialOrigem) {
        this.ds_FilialOrigem = ds_FilialOrigem;
    }

    public String getDs_FilialDestino() {
        return ds_FilialDestino;
    }

    public void setDs_FilialDestino(String ds_FilialDestino) {
        this.ds_FilialDestino = ds_FilialDestino;
    }

    public Long getId_MotoristaSistema() {
        return id_MotoristaSistema;
    }

    public void setId_MotoristaSistema(Long id_MotoristaSistema) {
        this.id_MotoristaSistema = id_MotoristaSistema;
    }

    public String getDs_Motorista() {
        return ds_Motorista;
    }

    public void setDs_Motorista(String ds_Motorista) {
        this.ds_Motorista = ds_Motorista;
    }

    public String getCd_Placa() {
        return cd_Placa;
    }

    public void setCd_Placa(String cd_Placa) {
        this.cd_Placa = cd_Placa;
    }

    public String getTp_Manifesto() {
        return tp_Manifesto;
    }

    public void setTp_Manifesto(String tp_Manifesto) {
        this.tp_Manifesto = tp_Manifesto;
    }

    public Long getQt_TempoEntrega() {
        return qt_TempoEntrega;
    }

    public void setQt_TempoEntrega(Long qt_TempoEntrega) {
        this.qt_TempoEntrega = qt_TempoEntrega;
    }

    public java.util.Date getDt_PrevisaoEntrega() {
        return dt_PrevisaoEntrega;
    }

    public void setDt_PrevisaoEntrega(java.util.Date dt_PrevisaoEntrega) {
        this.dt_PrevisaoEntrega = dt_PrevisaoEntrega;
    }

    public Long getId_ManifestoItemProximaEntrega() {
        return id_ManifestoItemProximaEntrega;
    }

    public void setId_ManifestoItemProximaEntrega(Long id_ManifestoItemProximaEntrega) {
        this.id_ManifestoItemProximaEntrega = id_ManifestoItemProximaEntrega;
    }

    public String getDs_KMProximaEntrega() {
        return ds_KMProximaEntrega;
    }

    public void setDs_KMProximaEntrega(String ds_KMProximaEntrega) {
        this.ds_KMProximaEntrega = ds_KMProximaEntrega;
    }

    public String getDs_TempoProximaEntrega() {
        return ds_TempoProximaEntrega;
    }

    public void setDs_TempoProximaEntrega(String ds_TempoProximaEntrega) {
        this.ds_TempoProximaEntrega = ds_TempoProximaEntrega;
    }

    public java.util.Date getDt_PrevisaoProximaEntrega() {
        return dt_PrevisaoProximaEntrega;
    }

    public void setDt_PrevisaoProximaEntrega(java.util.Date dt_PrevisaoProximaEntrega) {
        this.dt_PrevisaoProximaEntrega = dt_PrevisaoProximaEntrega;
    }

    public String getTp_Agente() {
        return tp_Agente;
    }

    public void setTp_Agente(String tp_Agente) {
        this.tp_Agente = tp_Agente;
    }

    public Double getKm_Percorrido() {
        return km_Percorrido;
    }

    public void setKm_Percorrido(Double km_Percorrido) {
        this.km_Percorrido = km_Percorrido;
    }

    public String getNr_IDCelular() {
        return nr_IDCelular;
    }

    public void setNr_IDCelular(String nr_IDCelular) {
        this.nr_IDCelular = nr_IDCelular;
    }

    public java.lang.Boolean getTp_Finalizado() {
        return tp_Finalizado;
    }

    public void setTp_Finalizado(java.lang.Boolean tp_Finalizado) {
        this.tp_Finalizado = tp_Finalizado;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ManifestoItem> getManifestoItemLista() {
        // Lazy load. The query runs outside the lock, so two threads can both query, but the
        // second check inside synchronized keeps only the first result and both callers return
        // that same stored list.
        if (ManifestoItemLista == null) {
            if (daoSession == null) {
                // Reached when no non-null session was ever attached, for example for an instance
                // built with new and never loaded or inserted through a DAO.
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queries ManifestoItem rows through the session's ManifestoItemDao using this
            // object's current id_Manifesto.
            List<ManifestoItem> ManifestoItemListaNew = daoSession.getManifestoItemDao()._queryManifesto_ManifestoItemLista(id_Manifesto);
            synchronized (this) {
                if(ManifestoItemLista == null) {
                    ManifestoItemLista = ManifestoItemListaNew;
                }
            }
        }
        return ManifestoItemLista;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetManifestoItemLista() {
        // Synchronized on the same monitor as the assignment in getManifestoItemLista, so a reset
        // cannot interleave with storing a freshly loaded list. The next get then queries again.
        ManifestoItemLista = null;
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails fast rather than with a NullPointerException when no DAO was attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes this entity's row through ManifestoDao.
        myDao.delete(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values to the row through ManifestoDao.
        myDao.update(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's fields from the database through ManifestoDao, discarding unsaved
        // in-memory changes.
        myDao.refresh(this);
    }

}
