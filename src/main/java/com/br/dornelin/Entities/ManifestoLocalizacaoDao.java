/*
 * Maps ManifestoLocalizacao objects to the seven-column MANIFESTO_LOCALIZACAO table through
 * greenDAO's AbstractDao. On insert or update the base class calls bindValues, which binds each
 * non-null field at its ordinal plus one and leaves nulls unbound. On load it calls readEntity,
 * which reads each column at offset plus ordinal and turns SQL NULL back into null. After an
 * insert, updateKeyAfterInsert writes the new row id into the entity, so getKey can find that row
 * for later updates and deletes. createTable, Properties, bindValues and both readEntity methods
 * must agree on one column order.
 */
package com.br.dornelin.Entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ManifestoLocalizacaoDao extends AbstractDao<ManifestoLocalizacao, Long> {

    public static final String TABLENAME = "MANIFESTO_LOCALIZACAO";

    /**
     * Properties of entity ManifestoLocalizacao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set is the column that readKey and
         * updateKeyAfterInsert work on.
         */
        public final static Property Id_ManifestoLocalizacao = new Property(0, Long.class, "id_ManifestoLocalizacao", true, "ID__MANIFESTO_LOCALIZACAO");
        public final static Property Id_Manifesto = new Property(1, Long.class, "id_Manifesto", false, "ID__MANIFESTO");
        public final static Property Nr_Latitude = new Property(2, Double.class, "nr_Latitude", false, "NR__LATITUDE");
        public final static Property Nr_Longitude = new Property(3, Double.class, "nr_Longitude", false, "NR__LONGITUDE");
        public final static Property Nr_MetodoGps = new Property(4, Integer.class, "nr_MetodoGps", false, "NR__METODO_GPS");
        public final static Property Dt_Localizacao = new Property(5, java.util.Date.class, "dt_Localizacao", false, "DT__LOCALIZACAO");
        public final static Property Tp_Integrado = new Property(6, String.class, "tp_Integrado", false, "TP__INTEGRADO");
    };


    public ManifestoLocalizacaoDao(DaoConfig config) {
        super(config);
    }
    
    public ManifestoLocalizacaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite issue ids larger than any ever used in this table, so the ids
        // of deleted rows are not reused. The Date field is kept in an INTEGER column as
        // milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "'MANIFESTO_LOCALIZACAO' (" + //
                "'ID__MANIFESTO_LOCALIZACAO' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_ManifestoLocalizacao
                "'ID__MANIFESTO' INTEGER," + // 1: id_Manifesto
                "'NR__LATITUDE' REAL," + // 2: nr_Latitude
                "'NR__LONGITUDE' REAL," + // 3: nr_Longitude
                "'NR__METODO_GPS' INTEGER," + // 4: nr_MetodoGps
                "'DT__LOCALIZACAO' INTEGER," + // 5: dt_Localizacao
                "'TP__INTEGRADO' TEXT);"); // 6: tp_Integrado
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MANIFESTO_LOCALIZACAO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ManifestoLocalizacao entity) {
        // Clears the values left by the previous entity on this reused statement, so every null
        // field below ends up as NULL.
        stmt.clearBindings();
 
        Long id_ManifestoLocalizacao = entity.getId_ManifestoLocalizacao();
        if (id_ManifestoLocalizacao != null) {
            // When the id is null nothing is bound, so SQLite generates the key during the insert.
            stmt.bindLong(1, id_ManifestoLocalizacao);
        }
 
        Long id_Manifesto = entity.getId_Manifesto();
        if (id_Manifesto != null) {
            stmt.bindLong(2, id_Manifesto);
        }
 
        Double nr_Latitude = entity.getNr_Latitude();
        if (nr_Latitude != null) {
            stmt.bindDouble(3, nr_Latitude);
        }
 
        Double nr_Longitude = entity.getNr_Longitude();
        if (nr_Longitude != null) {
            stmt.bindDouble(4, nr_Longitude);
        }
 
        Integer nr_MetodoGps = entity.getNr_MetodoGps();
        if (nr_MetodoGps != null) {
            // The Integer is widened to long for binding; readEntity narrows it back with getInt.
            stmt.bindLong(5, nr_MetodoGps);
        }
 
        java.util.Date dt_Localizacao = entity.getDt_Localizacao();
        if (dt_Localizacao != null) {
            // Stored as milliseconds since the epoch. A Date 1500 ms after the epoch is written as
            // 1500 and read back as new Date(1500).
            stmt.bindLong(6, dt_Localizacao.getTime());
        }
 
        String tp_Integrado = entity.getTp_Integrado();
        if (tp_Integrado != null) {
            stmt.bindString(7, tp_Integrado);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's part of the row, and returns
        // null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ManifestoLocalizacao readEntity(Cursor cursor, int offset) {
        // offset lets this entity's seven columns begin partway through a wider cursor row; each
        // column is checked for NULL before it is read.
        ManifestoLocalizacao entity = new ManifestoLocalizacao( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_ManifestoLocalizacao
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id_Manifesto
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // nr_Latitude
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // nr_Longitude
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // nr_MetodoGps
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // dt_Localizacao
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // tp_Integrado
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ManifestoLocalizacao entity, int offset) {
        // Fills an existing object in place. A NULL column sets its field to null rather than
        // keeping the old value.
        entity.setId_ManifestoLocalizacao(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_Manifesto(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNr_Latitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setNr_Longitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setNr_MetodoGps(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDt_Localizacao(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setTp_Integrado(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ManifestoLocalizacao entity, long rowId) {
        // Called by the base class after an insert. Without it the entity would keep a null id,
        // and getKey would return null.
        entity.setId_ManifestoLocalizacao(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ManifestoLocalizacao entity) {
        if(entity != null) {
            // A null entity gives a null key instead of throwing.
            return entity.getId_ManifestoLocalizacao();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for this entity type.
        return true;
    }
    
}
