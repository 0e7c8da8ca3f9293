/*
 * A greenDAO entity holding one manifesto item row as plain fields, plus access to related rows
 * through a DaoSession. The to-one Manifesto is loaded by id_Manifesto and cached alongside the
 * key it was loaded for. The two to-many lists are loaded lazily by id_ManifestoItem and kept
 * until reset. delete(), update() and refresh() hand this instance to its own DAO. __setDaoSession
 * must first attach a non-null session, or every relation getter and active-entity method throws
 * DaoException; the relation caches are written under a lock on this instance.
 */
package com.br.dornelin.Entities;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Setters only change the in-memory fields; nothing reaches the database until update() or a DAO
 * call persists this instance.
 */
public class ManifestoItem extends BaseClass {

    /**
     * Key passed to both to-many queries; changing it through the setter does not clear lists that
     * were already loaded, so call the reset methods afterwards.
     */
    private Long id_ManifestoItem;
    private Long id_DocumentoSistema;
    private String tp_Documento;
    private String nr_Documento;
    private String nr_NotaFiscal;
    private String ds_Remetente;
    private String ds_Destinatario;
    private String ds_Endereco;
    private String ds_Bairro;
    private String ds_Cidade;
    private String cd_CEP;
    private Double nr_Latitude;
    private Double nr_Longitude;
    private Double kg_Mercadoria;
    private Long qt_Volume;
    private Double vl_NotaFiscal;
    private Long nr_Ordem;
    private String tp_VolumeLido;
    private String tp_Status;
    private java.util.Date dt_ChegadaLocal;
    private java.util.Date dt_SaidaLocal;
    private String ds_TipoLocalizacao;
    private String ds_CidadeCompleta;
    private String tp_FotoTirada;
    private Double Distancia;
    private String tp_IntegradoChegada;
    private String tp_IntegradoSaida;
    private String tp_IntegradoLatLong;
    /**
     * Primitive, so it can never be null: entities built with the no-arg or key-only constructor
     * hold 0 here, and getManifesto then loads with key 0.
     */
    private long id_Manifesto;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient ManifestoItemDao myDao;

    /**
     * Cached target of the to-one relation, valid only while manifesto__resolvedKey equals
     * id_Manifesto.
     */
    private Manifesto manifesto;
    /**
     * Key the cached Manifesto was loaded for; null means it was never resolved, so the first
     * getManifesto call always queries.
     */
    private Long manifesto__resolvedKey;

    /**
     * Null means not yet loaded or reset; once filled, the same list is returned until
     * resetManifestoNotaFiscalLista clears it.
     */
    private List<ManifestoNotaFiscal> ManifestoNotaFiscalLista;
    /**
     * Same lazy-cache rule as the fiscal-note list, for the volume rows of this item.
     */
    private List<ManifestoItemVolume> ManifestoItemVolumelLista;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public ManifestoItem() {
    }

    /**
     * Sets only the key; every other wrapper field stays null and id_Manifesto stays 0.
     */
    public ManifestoItem(Long id_ManifestoItem) {
        this.id_ManifestoItem = id_ManifestoItem;
    }

    /**
     * Fills every column but attaches no session, so relation getters and delete/update/refresh
     * throw until __setDaoSession is called.
     */
    public ManifestoItem(Long id_ManifestoItem, Long id_DocumentoSistema, String tp_Documento, String nr_Documento, String nr_NotaFiscal, String ds_Remetente, String ds_Destinatario, String ds_Endereco, String ds_Bairro, String ds_Cidade, String cd_CEP, Double nr_Latitude, Double nr_Longitude, Double kg_Mercadoria, Long qt_Volume, Double vl_NotaFiscal, Long nr_Ordem, String tp_VolumeLido, String tp_Status, java.util.Date dt_ChegadaLocal, java.util.Date dt_SaidaLocal, String ds_TipoLocalizacao, String ds_CidadeCompleta, String tp_FotoTirada, Double Distancia, String tp_IntegradoChegada, String tp_IntegradoSaida, String tp_IntegradoLatLong, long id_Manifesto) {
        this.id_ManifestoItem = id_ManifestoItem;
        this.id_DocumentoSistema = id_DocumentoSistema;
        this.tp_Documento = tp_Documento;
        this.nr_Documento = nr_Documento;
        this.nr_NotaFiscal = nr_NotaFiscal;
        this.ds_Remetente = ds_Remetente;
        this.ds_Destinatario = ds_Destinatario;
        this.ds_Endereco = ds_Endereco;
        this.ds_Bairro = ds_Bairro;
        this.ds_Cidade = ds_Cidade;
        this.cd_CEP = cd_CEP;
        this.nr_Latitude = nr_Latitude;
        this.nr_Longitude = nr_Longitude;
        this.kg_Mercadoria = kg_Mercadoria;
        this.qt_Volume = qt_Volume;
        this.vl_NotaFiscal = vl_NotaFiscal;
        this.nr_Ordem = nr_Ordem;
        this.tp_VolumeLido = tp_VolumeLido;
        this.tp_Status = tp_Status;
        this.dt_ChegadaLocal = dt_ChegadaLocal;
        this.dt_SaidaLocal = dt_SaidaLocal;
        this.ds_TipoLocalizacao = ds_TipoLocalizacao;
        this.ds_CidadeCompleta = ds_CidadeCompleta;
        this.tp_FotoTirada = tp_FotoTirada;
        this.Distancia = Distancia;
        this.tp_IntegradoChegada = tp_IntegradoChegada;
        this.tp_IntegradoSaida = tp_IntegradoSaida;
        this.tp_IntegradoLatLong = tp_IntegradoLatLong;
        this.id_Manifesto = id_Manifesto;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Kept for resolving relations; the DAO below is derived from it, so the two always change
        // together.
        this.daoSession = daoSession;
        // A null session also clears myDao, detaching the entity so delete, update and refresh
        // throw.
        myDao = daoSession != null ? daoSession.getManifestoItemDao() : null;
    }

    public Long getId_ManifestoItem() {
        return id_ManifestoItem;
    }

    public void setId_ManifestoItem(Long id_ManifestoItem) {
        this.id_ManifestoItem = id_ManifestoItem;
    }

    public Long getId_DocumentoSistema() {
        return id_DocumentoSistema;
    }

    public void setId_DocumentoSistema(Long id_DocumentoSistema) {
        this.id_DocumentoSistema = id_DocumentoSistema;
    }

    public String getTp_Documento() {
        return tp_Documento;
    }

    public void setTp_Documento(String tp_Documento) {
        this.tp_Documento = tp_Documento;
    }

    public String getNr_Documento() {
        return nr_Documento;
    }

    public void setNr_Documento(String nr_Documento) {
        this.nr_Documento = nr_Documento;
    }

    public String getNr_NotaFiscal() {
        return nr_NotaFiscal;
    }

    public void setNr_NotaFiscal(String nr_NotaFiscal) {
        this.nr_NotaFiscal = nr_NotaFiscal;
    }

    public String getDs_Remetente() {
        return ds_Remetente;
    }

    public void setDs_Remetente(String ds_Remetente) {
        this.ds_Remetente = ds_Remetente;
    }

    public String getDs_Destinatario() {
        return ds_Destinatario;
    }

    public void setDs_Destinatario(String ds_Destinatario) {
        this.ds_Destinatario = ds_Destinatario;
    }

    public String getDs_Endereco() {
        return ds_Endereco;
    }

    public void setDs_Endereco(String ds_Endereco) {
        this.ds_Endereco = ds_Endereco;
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

    public String getCd_CEP() {
        return cd_CEP;
    }

    public void setCd_CEP(String cd_CEP) {
        this.cd_CEP = cd_CEP;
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

    public Double getKg_Mercadoria() {
        return kg_Mercadoria;
    }

    public void setKg_Mercadoria(Double kg_Mercadoria) {
        this.kg_Mercadoria = kg_Mercadoria;
    }

    public Long getQt_Volume() {
        return qt_Volume;
    }

    public void setQt_Volume(Long qt_Volume) {
        this.qt_Volume = qt_Volume;
    }

    public Double getVl_NotaFiscal() {
        return vl_NotaFiscal;
    }

    public void setVl_NotaFiscal(Double vl_NotaFiscal) {
        this.vl_NotaFiscal = vl_NotaFiscal;
    }

    public Long getNr_Ordem() {
        return nr_Ordem;
    }

    public void setNr_Ordem(Long nr_Ordem) {
        this.nr_Ordem = nr_Ordem;
    }

    public String getTp_VolumeLido() {
        return tp_VolumeLido;
    }

    public void setTp_VolumeLido(String tp_VolumeLido) {
        this.tp_VolumeLido = tp_VolumeLido;
    }

    public String getTp_Status() {
        return tp_Status;
    }

    public void setTp_Status(String tp_Status) {
        this.tp_Status = tp_Status;
    }

    public java.util.Date getDt_ChegadaLocal() {
        return dt_ChegadaLocal;
    }

    public void setDt_ChegadaLocal(java.util.Date dt_ChegadaLocal) {
        this.dt_ChegadaLocal = dt_ChegadaLocal;
    }

    public java.util.Date getDt_SaidaLocal() {
        return dt_SaidaLocal;
    }

    public void setDt_SaidaLocal(java.util.Date dt_SaidaLocal) {
        this.dt_SaidaLocal = dt_SaidaLocal;
    }

    public String getDs_TipoLocalizacao() {
        return ds_TipoLocalizacao;
    }

    public void setDs_TipoLocalizacao(String ds_TipoLocalizacao) {
        this.ds_TipoLocalizacao = ds_TipoLocalizacao;
    }

    public String getDs_CidadeCompleta() {
        return ds_CidadeCompleta;
    }

    public void setDs_CidadeCompleta(String ds_CidadeCompleta) {
        this.ds_CidadeCompleta = ds_CidadeCompleta;
    }

    public String getTp_FotoTirada() {
        return tp_FotoTirada;
    }

    public void setTp_FotoTirada(String tp_FotoTirada) {
        this.tp_FotoTirada = tp_FotoTirada;
    }

    public Double getDistancia() {
        return Distancia;
    }

    public void setDistancia(Double Distancia) {
        this.Distancia = Distancia;
    }

    public String getTp_IntegradoChegada() {
        return tp_IntegradoChegada;
    }

    public void setTp_IntegradoChegada(String tp_IntegradoChegada) {
        this.tp_IntegradoChegada = tp_IntegradoChegada;
    }

    public String getTp_IntegradoSaida() {
        return tp_IntegradoSaida;
    }

    public void setTp_IntegradoSaida(String tp_IntegradoSaida) {
        this.tp_IntegradoSaida = tp_IntegradoSaida;
    }

    public String getTp_IntegradoLatLong() {
        return tp_IntegradoLatLong;
    }

    public void setTp_IntegradoLatLong(String tp_IntegradoLatLong) {
        this.tp_IntegradoLatLong = tp_IntegradoLatLong;
    }

    public long getId_Manifesto() {
        return id_Manifesto;
    }

    /**
     * Does not touch the cached Manifesto, but getManifesto compares keys: after resolving for 5
     * and setting 7 here, the next call sees 5 != 7 and loads key 7.
     */
    public void setId_Manifesto(long id_Manifesto) {
        this.id_Manifesto = id_Manifesto;
    }

    /** To-one relationship, resolved on first access. */
    public Manifesto getManifesto() {
        // Reads the key once so the load and the stored resolved key use the same value even if
        // id_Manifesto changes during the call.
        long __key = this.id_Manifesto;
        // Reloads when never resolved or when the key moved; with resolvedKey 3 and id_Manifesto 3
        // it returns the cached object without a query.
        if (manifesto__resolvedKey == null || !manifesto__resolvedKey.equals(__key)) {
            // The detached check sits inside the reload branch, so an already-resolved Manifesto
            // is still returned after the session is gone.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock, so two threads may both query; the last one to enter
            // the block below wins.
            Manifesto manifestoNew = daoSession.getManifestoDao().load(__key);
            // The object and its key are assigned together under the lock so another synchronized
            // reader never sees one updated without the other.
            synchronized (this) {
                manifesto = manifestoNew;
            	manifesto__resolvedKey = __key;
            }
        }
        return manifesto;
    }

    public void setManifesto(Manifesto manifesto) {
        // Null is refused because id_Manifesto is a primitive with no null state to store.
        if (manifesto == null) {
            throw new DaoException("To-one property 'id_Manifesto' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.manifesto = manifesto;
            // Takes the key from the given Manifesto and marks it resolved, so the next
            // getManifesto returns this object without querying.
            id_Manifesto = manifesto.getId_Manifesto();
            manifesto__resolvedKey = id_Manifesto;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ManifestoNotaFiscal> getManifestoNotaFiscalLista() {
        // First check runs without the lock so the common cached path costs no synchronization.
        if (ManifestoNotaFiscalLista == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queries by id_ManifestoItem outside the lock; a concurrent caller may run the same
            // query.
            List<ManifestoNotaFiscal> ManifestoNotaFiscalListaNew = daoSession.getManifestoNotaFiscalDao()._queryManifestoItem_ManifestoNotaFiscalLista(id_ManifestoItem);
            synchronized (this) {
                // Second check under the lock: if another thread stored a list meanwhile, that one
                // is kept and this result is dropped, so callers share a single list instance.
                if(ManifestoNotaFiscalLista == null) {
                    ManifestoNotaFiscalLista = ManifestoNotaFiscalListaNew;
                }
            }
        }
        return ManifestoNotaFiscalLista;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetManifestoNotaFiscalLista() {
        // Only the next get queries again; lists callers already hold keep their old contents.
        ManifestoNotaFiscalLista = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ManifestoItemVolume> getManifestoItemVolumelLista() {
        // Same double-checked lazy load as the fiscal-note list, using the volume DAO and
        // id_ManifestoItem.
        if (ManifestoItemVolumelLista == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ManifestoItemVolume> ManifestoItemVolumelListaNew = daoSession.getManifestoItemVolumeDao()._queryManifestoItem_ManifestoItemVolumelLista(id_ManifestoItem);
            synchronized (this) {
                // Keeps the first stored list if another thread filled it while this one was
                // querying.
                if(ManifestoItemVolumelLista == null) {
                    ManifestoItemVolumelLista = ManifestoItemVolumelListaNew;
                }
            }
        }
        return ManifestoItemVolumelLista;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetManifestoItemVolumelLista() {
        // Forces the next getManifestoItemVolumelLista call to query again.
        ManifestoItemVolumelLista = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checks myDao rather than daoSession; both are set in __setDaoSession, so the result is
        // the same.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Does not clear the cached Manifesto or the to-many lists held by this instance.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Writes the current field values through this entity's DAO; unsaved setter changes are
        // what get stored.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Overwrites this instance's fields from the database through its DAO, discarding unsaved
        // setter changes.
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
