/*
 * Maps LogSistema entities to and from rows of the SQLite table LOG_SISTEMA for greenDAO's
 * AbstractDao, which drives the callbacks here during inserts, updates, loads and refreshes.
 * createTable and dropTable manage the schema. bindValues writes an entity's 15 fields into
 * statement parameters 1 to 15. readKey and both readEntity methods read the same fields back from
 * cursor columns offset+0 to offset+14. The column order in the CREATE TABLE, the Property
 * ordinals, the bind positions and the cursor offsets all have to line up, so a column added or
 * moved must be changed in every one of them.
 */
package com.br.dornelin.Entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LOG_SISTEMA".
*/
public class LogSistemaDao extends AbstractDao<LogSistema, Long> {

    /**
     * The table name is also written out as a literal inside createTable and dropTable, so
     * renaming the table means changing those strings as well as this constant.
     */
    public static final String TABLENAME = "LOG_SISTEMA";

    /**
     * Properties of entity LogSistema.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position: ordinal n is bound at parameter
         * n+1 in bindValues and read at offset+n in readEntity. Only Id is flagged as the primary
         * key, mapped to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Id_Usuario = new Property(1, Long.class, "id_Usuario", false, "ID__USUARIO");
        public final static Property Id_Cliente = new Property(2, Long.class, "id_Cliente", false, "ID__CLIENTE");
        public final static Property Id_Motorista = new Property(3, Long.class, "id_Motorista", false, "ID__MOTORISTA");
        public final static Property Id_Manifesto = new Property(4, Long.class, "id_Manifesto", false, "ID__MANIFESTO");
        public final static Property Id_ManifestoItem = new Property(5, Long.class, "id_ManifestoItem", false, "ID__MANIFESTO_ITEM");
        /**
         * A Date property stored in an INTEGER column as epoch milliseconds, converted with
         * getTime when binding and new Date(long) when reading.
         */
        public final static Property Dt_Log = new Property(6, java.util.Date.class, "dt_Log", false, "DT__LOG");
        public final static Property Ds_Level = new Property(7, String.class, "ds_Level", false, "DS__LEVEL");
        public final static Property Tp_Usuario = new Property(8, String.class, "tp_Usuario", false, "TP__USUARIO");
        public final static Property Tp_Sistema = new Property(9, String.class, "tp_Sistema", false, "TP__SISTEMA");
        public final static Property Ds_Mensagem = new Property(10, String.class, "ds_Mensagem", false, "DS__MENSAGEM");
        public final static Property Ds_Dispositivo = new Property(11, String.class, "ds_Dispositivo", false, "DS__DISPOSITIVO");
        public final static Property Nr_VersaoSistema = new Property(12, Long.class, "nr_VersaoSistema", false, "NR__VERSAO_SISTEMA");
        public final static Property Ds_VersaoAndroid = new Property(13, String.class, "ds_VersaoAndroid", false, "DS__VERSAO_ANDROID");
        public final static Property Tp_Integrado = new Property(14, String.class, "tp_Integrado", false, "TP__INTEGRADO");
    }


    public LogSistemaDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the config-only constructor, but also passes the DaoSession on to the base class.
     */
    public LogSistemaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS 'LOG_SISTEMA'
        // (...", so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id has a constraint (INTEGER PRIMARY KEY AUTOINCREMENT); every other column
        // accepts NULL, which matches the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "'LOG_SISTEMA' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ID__USUARIO' INTEGER," + // 1: id_Usuario
                "'ID__CLIENTE' INTEGER," + // 2: id_Cliente
                "'ID__MOTORISTA' INTEGER," + // 3: id_Motorista
                "'ID__MANIFESTO' INTEGER," + // 4: id_Manifesto
                "'ID__MANIFESTO_ITEM' INTEGER," + // 5: id_ManifestoItem
                "'DT__LOG' INTEGER," + // 6: dt_Log
                "'DS__LEVEL' TEXT," + // 7: ds_Level
                "'TP__USUARIO' TEXT," + // 8: tp_Usuario
                "'TP__SISTEMA' TEXT," + // 9: tp_Sistema
                "'DS__MENSAGEM' TEXT," + // 10: ds_Mensagem
                "'DS__DISPOSITIVO' TEXT," + // 11: ds_Dispositivo
                "'NR__VERSAO_SISTEMA' INTEGER," + // 12: nr_VersaoSistema
                "'DS__VERSAO_ANDROID' TEXT," + // 13: ds_VersaoAndroid
                "'TP__INTEGRADO' TEXT);"); // 14: tp_Integrado
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOG_SISTEMA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LogSistema entity) {
        // The statement may be reused from one entity to the next, and null fields below are
        // skipped rather than bound. Clearing resets every parameter to NULL first, so a null
        // field is stored as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next AUTOINCREMENT
        // rowid, which updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long id_Usuario = entity.getId_Usuario();
        if (id_Usuario != null) {
            stmt.bindLong(2, id_Usuario);
        }
 
        Long id_Cliente = entity.getId_Cliente();
        if (id_Cliente != null) {
            stmt.bindLong(3, id_Cliente);
        }
 
        Long id_Motorista = entity.getId_Motorista();
        if (id_Motorista != null) {
            stmt.bindLong(4, id_Motorista);
        }
 
        Long id_Manifesto = entity.getId_Manifesto();
        if (id_Manifesto != null) {
            stmt.bindLong(5, id_Manifesto);
        }
 
        Long id_ManifestoItem = entity.getId_ManifestoItem();
        if (id_ManifestoItem != null) {
            stmt.bindLong(6, id_ManifestoItem);
        }
 
        java.util.Date dt_Log = entity.getDt_Log();
        if (dt_Log != null) {
            // Stored as milliseconds since the epoch, for example new Date(0) is written as 0.
            stmt.bindLong(7, dt_Log.getTime());
        }
 
        String ds_Level = entity.getDs_Level();
        if (ds_Level != null) {
            stmt.bindString(8, ds_Level);
        }
 
        String tp_Usuario = entity.getTp_Usuario();
        if (tp_Usuario != null) {
            stmt.bindString(9, tp_Usuario);
        }
 
        String tp_Sistema = entity.getTp_Sistema();
        if (tp_Sistema != null) {
            stmt.bindString(10, tp_Sistema);
        }
 
        String ds_Mensagem = entity.getDs_Mensagem();
        if (ds_Mensagem != null) {
            stmt.bindString(11, ds_Mensagem);
        }
 
        String ds_Dispositivo = entity.getDs_Dispositivo();
        if (ds_Dispositivo != null) {
            stmt.bindString(12, ds_Dispositivo);
        }
 
        Long nr_VersaoSistema = entity.getNr_VersaoSistema();
        if (nr_VersaoSistema != null) {
            stmt.bindLong(13, nr_VersaoSistema);
        }
 
        String ds_VersaoAndroid = entity.getDs_VersaoAndroid();
        if (ds_VersaoAndroid != null) {
            stmt.bindString(14, ds_VersaoAndroid);
        }
 
        String tp_Integrado = entity.getTp_Integrado();
        if (tp_Integrado != null) {
            stmt.bindString(15, tp_Integrado);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the key is at
        // offset+0. The NULL check is needed because getLong returns 0 for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LogSistema readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the constructor's positional arguments. Each field is checked
        // for NULL first so that an absent value comes back as null rather than 0 or an empty
        // Date.
        LogSistema entity = new LogSistema( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id_Usuario
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id_Cliente
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // id_Motorista
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // id_Manifesto
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // id_ManifestoItem
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // dt_Log
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ds_Level
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tp_Usuario
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tp_Sistema
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ds_Mensagem
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ds_Dispositivo
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // nr_VersaoSistema
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ds_VersaoAndroid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // tp_Integrado
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LogSistema entity, int offset) {
        // Overwrites every field of an existing instance in place, with the same column mapping as
        // the constructor form, including setting fields back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_Usuario(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setId_Cliente(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setId_Motorista(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setId_Manifesto(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setId_ManifestoItem(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDt_Log(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setDs_Level(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTp_Usuario(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTp_Sistema(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDs_Mensagem(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDs_Dispositivo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNr_VersaoSistema(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setDs_VersaoAndroid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTp_Integrado(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LogSistema entity, long rowId) {
        // Stores the rowid returned by the insert as the entity's id, so later update, delete or
        // refresh calls on this object target the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LogSistema entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations for this entity type.
        return true;
    }
    
}
