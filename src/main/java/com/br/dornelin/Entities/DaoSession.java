/*
 * Builds and holds one DAO per entity for a single session. The constructor clones each config
 * from the map built by DaoMaster and gives the copy its own identity scope. It then builds the
 * DAO on that copy and registers the DAO under its entity class with the base session. Because the
 * configs are cloned, the entity caches belong to this session alone and are not shared with other
 * sessions from the same DaoMaster. clear empties those caches without touching the database, and
 * the getters return the DAOs made once in the constructor.
 */
package com.br.dornelin.Entities;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configs; each carries the identity scope that this
     * session's DAO reads and writes, and that clear empties.
     */
    private final DaoConfig configuracaoClienteDaoConfig;
    private final DaoConfig manifestoDaoConfig;
    private final DaoConfig manifestoItemDaoConfig;
    private final DaoConfig manifestoItemOcorrenciaDaoConfig;
    private final DaoConfig manifestoItemVolumeDaoConfig;
    private final DaoConfig manifestoNotaFiscalDaoConfig;
    private final DaoConfig ocorrenciaDaoConfig;
    private final DaoConfig pontoInteresseDaoConfig;
    private final DaoConfig usuarioDaoConfig;
    private final DaoConfig manifestoLocalizacaoDaoConfig;
    private final DaoConfig mensagemDaoConfig;
    private final DaoConfig logSistemaDaoConfig;

    /**
     * Built once in the constructor on the matching config above, so every DAO of this session
     * works against the same database and its own cache.
     */
    private final ConfiguracaoClienteDao configuracaoClienteDao;
    private final ManifestoDao manifestoDao;
    private final ManifestoItemDao manifestoItemDao;
    private final ManifestoItemOcorrenciaDao manifestoItemOcorrenciaDao;
    private final ManifestoItemVolumeDao manifestoItemVolumeDao;
    private final ManifestoNotaFiscalDao manifestoNotaFiscalDao;
    private final OcorrenciaDao ocorrenciaDao;
    private final PontoInteresseDao pontoInteresseDao;
    private final UsuarioDao usuarioDao;
    private final ManifestoLocalizacaoDao manifestoLocalizacaoDao;
    private final MensagemDao mensagemDao;
    private final LogSistemaDao logSistemaDao;

    /**
     * daoConfigMap must hold an entry for each of the twelve DAO classes; a missing key returns
     * null from get, and the clone that follows throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the scope set here off the map entry owned by
        // DaoMaster, which later sessions clone again.
        configuracaoClienteDaoConfig = daoConfigMap.get(ConfiguracaoClienteDao.class).clone();
        configuracaoClienteDaoConfig.initIdentityScope(type);

        manifestoDaoConfig = daoConfigMap.get(ManifestoDao.class).clone();
        manifestoDaoConfig.initIdentityScope(type);

        manifestoItemDaoConfig = daoConfigMap.get(ManifestoItemDao.class).clone();
        manifestoItemDaoConfig.initIdentityScope(type);

        manifestoItemOcorrenciaDaoConfig = daoConfigMap.get(ManifestoItemOcorrenciaDao.class).clone();
        manifestoItemOcorrenciaDaoConfig.initIdentityScope(type);

        manifestoItemVolumeDaoConfig = daoConfigMap.get(ManifestoItemVolumeDao.class).clone();
        manifestoItemVolumeDaoConfig.initIdentityScope(type);

        manifestoNotaFiscalDaoConfig = daoConfigMap.get(ManifestoNotaFiscalDao.class).clone();
        manifestoNotaFiscalDaoConfig.initIdentityScope(type);

        ocorrenciaDaoConfig = daoConfigMap.get(OcorrenciaDao.class).clone();
        ocorrenciaDaoConfig.initIdentityScope(type);

        pontoInteresseDaoConfig = daoConfigMap.get(PontoInteresseDao.class).clone();
        pontoInteresseDaoConfig.initIdentityScope(type);

        usuarioDaoConfig = daoConfigMap.get(UsuarioDao.class).clone();
        usuarioDaoConfig.initIdentityScope(type);

        manifestoLocalizacaoDaoConfig = daoConfigMap.get(ManifestoLocalizacaoDao.class).clone();
        manifestoLocalizacaoDaoConfig.initIdentityScope(type);

        mensagemDaoConfig = daoConfigMap.get(MensagemDao.class).clone();
        mensagemDaoConfig.initIdentityScope(type);

        logSistemaDaoConfig = daoConfigMap.get(LogSistemaDao.class).clone();
        logSistemaDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its identity scope. Passing this lets
        // each DAO reach the session it belongs to.
        configuracaoClienteDao = new ConfiguracaoClienteDao(configuracaoClienteDaoConfig, this);
        manifestoDao = new ManifestoDao(manifestoDaoConfig, this);
        manifestoItemDao = new ManifestoItemDao(manifestoItemDaoConfig, this);
        manifestoItemOcorrenciaDao = new ManifestoItemOcorrenciaDao(manifestoItemOcorrenciaDaoConfig, this);
        manifestoItemVolumeDao = new ManifestoItemVolumeDao(manifestoItemVolumeDaoConfig, this);
        manifestoNotaFiscalDao = new ManifestoNotaFiscalDao(manifestoNotaFiscalDaoConfig, this);
        ocorrenciaDao = new OcorrenciaDao(ocorrenciaDaoConfig, this);
        pontoInteresseDao = new PontoInteresseDao(pontoInteresseDaoConfig, this);
        usuarioDao = new UsuarioDao(usuarioDaoConfig, this);
        manifestoLocalizacaoDao = new ManifestoLocalizacaoDao(manifestoLocalizacaoDaoConfig, this);
        mensagemDao = new MensagemDao(mensagemDaoConfig, this);
        logSistemaDao = new LogSistemaDao(logSistemaDaoConfig, this);

        // Maps each entity class to its DAO, so the base session's generic methods can pick the
        // DAO from the class of the entity they are given.
        registerDao(ConfiguracaoCliente.class, configuracaoClienteDao);
        registerDao(Manifesto.class, manifestoDao);
        registerDao(ManifestoItem.class, manifestoItemDao);
        registerDao(ManifestoItemOcorrencia.class, manifestoItemOcorrenciaDao);
        registerDao(ManifestoItemVolume.class, manifestoItemVolumeDao);
        registerDao(ManifestoNotaFiscal.class, manifestoNotaFiscalDao);
        registerDao(Ocorrencia.class, ocorrenciaDao);
        registerDao(PontoInteresse.class, pontoInteresseDao);
        registerDao(Usuario.class, usuarioDao);
        registerDao(ManifestoLocalizacao.class, manifestoLocalizacaoDao);
        registerDao(Mensagem.class, mensagemDao);
        registerDao(LogSistema.class, logSistemaDao);
    }
    
    /**
     * Only the in-memory caches are emptied: the next load reads fresh rows from the database.
     * Objects loaded earlier stay with their holders but are no longer the instances the session
     * returns.
     */
    public void clear() {
        configuracaoClienteDaoConfig.getIdentityScope().clear();
        manifestoDaoConfig.getIdentityScope().clear();
        manifestoItemDaoConfig.getIdentityScope().clear();
        manifestoItemOcorrenciaDaoConfig.getIdentityScope().clear();
        manifestoItemVolumeDaoConfig.getIdentityScope().clear();
        manifestoNotaFiscalDaoConfig.getIdentityScope().clear();
        ocorrenciaDaoConfig.getIdentityScope().clear();
        pontoInteresseDaoConfig.getIdentityScope().clear();
        usuarioDaoConfig.getIdentityScope().clear();
        manifestoLocalizacaoDaoConfig.getIdentityScope().clear();
        mensagemDaoConfig.getIdentityScope().clear();
        logSistemaDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same DAO instance for the life of this session.
     */
    public ConfiguracaoClienteDao getConfiguracaoClienteDao() {
        return configuracaoClienteDao;
    }

    public ManifestoDao getManifestoDao() {
        return manifestoDao;
    }

    public ManifestoItemDao getManifestoItemDao() {
        return manifestoItemDao;
    }

    public ManifestoItemOcorrenciaDao getManifestoItemOcorrenciaDao() {
        return manifestoItemOcorrenciaDao;
    }

    public ManifestoItemVolumeDao getManifestoItemVolumeDao() {
        return manifestoItemVolumeDao;
    }

    public ManifestoNotaFiscalDao getManifestoNotaFiscalDao() {
        return manifestoNotaFiscalDao;
    }

    public OcorrenciaDao getOcorrenciaDao() {
        return ocorrenciaDao;
    }

    public PontoInteresseDao getPontoInteresseDao() {
        return pontoInteresseDao;
    }

    public UsuarioDao getUsuarioDao() {
        return usuarioDao;
    }

    public ManifestoLocalizacaoDao getManifestoLocalizacaoDao() {
        return manifestoLocalizacaoDao;
    }

    public MensagemDao getMensagemDao() {
        return mensagemDao;
    }

    public LogSistemaDao getLogSistemaDao() {
        return logSistemaDao;
    }

}
