/*
 * Sets up the database schema and hands out sessions for twelve entity tables. The static helpers
 * create or drop every table by calling each DAO's static createTable or dropTable in one fixed
 * order. OpenHelper runs that creation when Android first builds the database file, and
 * DevOpenHelper meets any version change by dropping every table and creating it again, so stored
 * rows are lost. The DaoMaster constructor registers each DAO class with the base class, and
 * newSession passes the resulting config map to a new DaoSession. A DAO class that is missing from
 * that registration has no config for DaoSession to read.
 */
package com.br.dornelin.Entities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to the base class; raising it makes Android call
     * onUpgrade on a database created under a lower number.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        ConfiguracaoClienteDao.createTable(db, ifNotExists);
        ManifestoDao.createTable(db, ifNotExists);
        ManifestoItemDao.createTable(db, ifNotExists);
        ManifestoItemOcorrenciaDao.createTable(db, ifNotExists);
        ManifestoItemVolumeDao.createTable(db, ifNotExists);
        ManifestoNotaFiscalDao.createTable(db, ifNotExists);
        OcorrenciaDao.createTable(db, ifNotExists);
        PontoInteresseDao.createTable(db, ifNotExists);
        UsuarioDao.createTable(db, ifNotExists);
        ManifestoLocalizacaoDao.createTable(db, ifNotExists);
        MensagemDao.createTable(db, ifNotExists);
        LogSistemaDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        ConfiguracaoClienteDao.dropTable(db, ifExists);
        ManifestoDao.dropTable(db, ifExists);
        ManifestoItemDao.dropTable(db, ifExists);
        ManifestoItemOcorrenciaDao.dropTable(db, ifExists);
        ManifestoItemVolumeDao.dropTable(db, ifExists);
        ManifestoNotaFiscalDao.dropTable(db, ifExists);
        OcorrenciaDao.dropTable(db, ifExists);
        PontoInteresseDao.dropTable(db, ifExists);
        UsuarioDao.dropTable(db, ifExists);
        ManifestoLocalizacaoDao.dropTable(db, ifExists);
        MensagemDao.dropTable(db, ifExists);
        LogSistemaDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it supplies onCreate but not the onUpgrade that SQLiteOpenHelper
     * requires, so each subclass must choose its own upgrade policy.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False gives a plain CREATE TABLE, so a table that already exists makes execSQL
            // throw; Android only calls onCreate for a database that has no version yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS lets the drop succeed even when a table was never created. For example,
            // opening a version 2 database with version 3 calls onUpgrade(db, 2, 3), which empties
            // the schema, and onCreate then rebuilds all twelve tables with no rows.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each registerDaoClass call builds a DaoConfig keyed by the DAO class in daoConfigMap;
     * DaoSession looks up exactly these twelve keys.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ConfiguracaoClienteDao.class);
        registerDaoClass(ManifestoDao.class);
        registerDaoClass(ManifestoItemDao.class);
        registerDaoClass(ManifestoItemOcorrenciaDao.class);
        registerDaoClass(ManifestoItemVolumeDao.class);
        registerDaoClass(ManifestoNotaFiscalDao.class);
        registerDaoClass(OcorrenciaDao.class);
        registerDaoClass(PontoInteresseDao.class);
        registerDaoClass(UsuarioDao.class);
        registerDaoClass(ManifestoLocalizacaoDao.class);
        registerDaoClass(MensagemDao.class);
        registerDaoClass(LogSistemaDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope gives each session its own entity cache, so loading the same key twice in
        // one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None for no
        // entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
