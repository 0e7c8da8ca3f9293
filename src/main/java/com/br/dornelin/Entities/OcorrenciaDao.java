/*
 * greenDAO data access object that maps Ocorrencia entities to the OCORRENCIA table, keyed by
 * id_Ocorrencia. The eight columns keep one order everywhere: in Properties, in the createTable
 * column list, in bindValues' 1-based parameters and in the 0-based cursor offsets of the readers.
 * Dates travel as epoch milliseconds in INTEGER columns, and a null field becomes SQL NULL and
 * comes back as null. After an insert, updateKeyAfterInsert writes the new row id back into the
 * entity.
 */
package com.br.dornelin.Entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "OCORRENCIA".
*/
public class OcorrenciaDao extends AbstractDao<Ocorrencia, Long> {

    public static final String TABLENAME = "OCORRENCIA";

    /**
     * Properties of entity Ocorrencia.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are the ordinal (the column's position), the Java type, the field name,
         * whether it is the primary key, and the column name.
         */
        public final static Property Id_Ocorrencia = new Property(0, Long.class, "id_Ocorrencia", true, "ID__OCORRENCIA");
        public final static Property Id_Cliente = new Property(1, Long.class, "id_Cliente", false, "ID__CLIENTE");
        public final static Property Id_OcorrenciaSistema = new Property(2, Long.class, "id_OcorrenciaSistema", false, "ID__OCORRENCIA_SISTEMA");
        public final static Property Cd_Ocorrencia = new Property(3, String.class, "cd_Ocorrencia", false, "CD__OCORRENCIA");
        public final static Property Ds_Ocorrencia = new Property(4, String.class, "ds_Ocorrencia", false, "DS__OCORRENCIA");
        public final static Property Tp_BaixarEntrega = new Property(5, String.class, "tp_BaixarEntrega", false, "TP__BAIXAR_ENTREGA");
        public final static Property Tp_ObrigarFotoMobile = new Property(6, String.class, "tp_ObrigarFotoMobile", false, "TP__OBRIGAR_FOTO_MOBILE");
        public final static Property Dt_Gravacao = new Property(7, java.util.Date.class, "dt_Gravacao", false, "DT__GRAVACAO");
    };


    public OcorrenciaDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor for use with a DaoSession; the other constructor takes no session.
     */
    public OcorrenciaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts "CREATE TABLE IF NOT EXISTS 'OCORRENCIA' (".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes the key SQLite's rowid alias, so inserting a null key gets a
        // new id.
        db.execSQL("CREATE TABLE " + constraint + "'OCORRENCIA' (" + //
                "'ID__OCORRENCIA' INTEGER PRIMARY KEY ," + // 0: id_Ocorrencia
                "'ID__CLIENTE' INTEGER," + // 1: id_Cliente
                "'ID__OCORRENCIA_SISTEMA' INTEGER," + // 2: id_OcorrenciaSistema
                "'CD__OCORRENCIA' TEXT," + // 3: cd_Ocorrencia
                "'DS__OCORRENCIA' TEXT," + // 4: ds_Ocorrencia
                "'TP__BAIXAR_ENTREGA' TEXT," + // 5: tp_BaixarEntrega
                "'TP__OBRIGAR_FOTO_MOBILE' TEXT," + // 6: tp_ObrigarFotoMobile
                "'DT__GRAVACAO' INTEGER);"); // 7: dt_Gravacao
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OCORRENCIA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Ocorrencia entity) {
        // The statement is reused, so stale values are cleared first. Without this, a null field
        // would keep the previous entity's value instead of being bound as NULL.
        stmt.clearBindings();
 
        Long id_Ocorrencia = entity.getId_Ocorrencia();
        if (id_Ocorrencia != null) {
            // Statement parameters are 1-based, so each property binds at its ordinal plus one;
            // id_Ocorrencia, ordinal 0, binds at 1.
            stmt.bindLong(1, id_Ocorrencia);
        }
 
        Long id_Cliente = entity.getId_Cliente();
        if (id_Cliente != null) {
            stmt.bindLong(2, id_Cliente);
        }
 
        Long id_OcorrenciaSistema = entity.getId_OcorrenciaSistema();
        if (id_OcorrenciaSistema != null) {
            stmt.bindLong(3, id_OcorrenciaSistema);
        }
 
        String cd_Ocorrencia = entity.getCd_Ocorrencia();
        if (cd_Ocorrencia != null) {
            stmt.bindString(4, cd_Ocorrencia);
        }
 
        String ds_Ocorrencia = entity.getDs_Ocorrencia();
        if (ds_Ocorrencia != null) {
            stmt.bindString(5, ds_Ocorrencia);
        }
 
        String tp_BaixarEntrega = entity.getTp_BaixarEntrega();
        if (tp_BaixarEntrega != null) {
            stmt.bindString(6, tp_BaixarEntrega);
        }
 
        String tp_ObrigarFotoMobile = entity.getTp_ObrigarFotoMobile();
        if (tp_ObrigarFotoMobile != null) {
            stmt.bindString(7, tp_ObrigarFotoMobile);
        }
 
        java.util.Date dt_Gravacao = entity.getDt_Gravacao();
        if (dt_Gravacao != null) {
            // A Date is stored as its milliseconds since the epoch; a Date 1500 ms after the epoch
            // binds 1500.
            stmt.bindLong(8, dt_Gravacao.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: 0 for a plain query, larger when
        // the columns follow other ones.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Ocorrencia readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL comes back as null rather than as a
        // number or an empty value.
        Ocorrencia entity = new Ocorrencia( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_Ocorrencia
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id_Cliente
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id_OcorrenciaSistema
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cd_Ocorrencia
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ds_Ocorrencia
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tp_BaixarEntrega
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tp_ObrigarFotoMobile
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // dt_Gravacao
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Ocorrencia entity, int offset) {
        // Overwrites every field of an existing entity in place, reading the same columns as the
        // constructor path above.
        entity.setId_Ocorrencia(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_Cliente(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setId_OcorrenciaSistema(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCd_Ocorrencia(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDs_Ocorrencia(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTp_BaixarEntrega(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTp_ObrigarFotoMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDt_Gravacao(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Ocorrencia entity, long rowId) {
        // Because the key column is the rowid alias, the insert's row id is the key itself.
        entity.setId_Ocorrencia(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Ocorrencia entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId_Ocorrencia();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated through this DAO.
        return true;
    }
    
}
