/*
 * Maps ManifestoItemOcorrencia objects to rows of MANIFESTO_ITEM_OCORRENCIA for greenDAO's
 * AbstractDao, which drives the calls below. Properties fixes an ordinal for each of the eighteen
 * columns, and the same ordinal is used everywhere: the bind index in bindValues is ordinal plus
 * one, and the cursor index in readKey and both readEntity methods is offset plus ordinal.
 * createTable and dropTable are static and work on a raw SQLiteDatabase, so they need no Dao
 * instance. After an insert, updateKeyAfterInsert copies the row id into the entity, and getKey
 * reads it back for the base class.
 */
package com.br.dornelin.Entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
* DAO for table "MANIFESTO_ITEM_OCORRENCIA".
*/
public class ManifestoItemOcorrenciaDao extends AbstractDao<ManifestoItemOcorrencia, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name literally instead of using the
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "MANIFESTO_ITEM_OCORRENCIA";

    /**
     * Properties of entity ManifestoItemOcorrencia.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, whether it is the primary key,
         * and the column name; only this first one is marked as the key. The ordinal must equal
         * the column's position in createTable, because binding and reading go by position, not by
         * name.
         */
        public final static Property Id_ManifestoItemOcorrencia = new Property(0, Long.class, "id_ManifestoItemOcorrencia", true, "ID__MANIFESTO_ITEM_OCORRENCIA");
        public final static Property Id_Cliente = new Property(1, Long.class, "id_Cliente", false, "ID__CLIENTE");
        public final static Property Id_Manifesto = new Property(2, Long.class, "id_Manifesto", false, "ID__MANIFESTO");
        public final static Property Id_ManifestoItem = new Property(3, Long.class, "id_ManifestoItem", false, "ID__MANIFESTO_ITEM");
        public final static Property Id_ManifestoNotaFiscal = new Property(4, Long.class, "id_ManifestoNotaFiscal", false, "ID__MANIFESTO_NOTA_FISCAL");
        public final static Property Id_OcorrenciaSistema = new Property(5, Long.class, "id_OcorrenciaSistema", false, "ID__OCORRENCIA_SISTEMA");
        public final static Property Cd_Ocorrencia = new Property(6, String.class, "cd_Ocorrencia", false, "CD__OCORRENCIA");
        public final static Property Ds_Ocorrencia = new Property(7, String.class, "ds_Ocorrencia", false, "DS__OCORRENCIA");
        /**
         * A Date property backed by an INTEGER column. bindValues and readEntity convert it to and
         * from epoch milliseconds.
         */
        public final static Property Dt_Ocorrencia = new Property(8, java.util.Date.class, "dt_Ocorrencia", false, "DT__OCORRENCIA");
        public final static Property Hr_Ocorrencia = new Property(9, String.class, "hr_Ocorrencia", false, "HR__OCORRENCIA");
        public final static Property Ds_Recebedor = new Property(10, String.class, "ds_Recebedor", false, "DS__RECEBEDOR");
        public final static Property Ds_DocumentoRecebedor = new Property(11, String.class, "ds_DocumentoRecebedor", false, "DS__DOCUMENTO_RECEBEDOR");
        public final static Property Cm_Entrega = new Property(12, String.class, "cm_Entrega", false, "CM__ENTREGA");
        public final static Property Nr_Latitude = new Property(13, Double.class, "nr_Latitude", false, "NR__LATITUDE");
        public final static Property Nr_Longitude = new Property(14, Double.class, "nr_Longitude", false, "NR__LONGITUDE");
        public final static Property Tp_Integrado = new Property(15, String.class, "tp_Integrado", false, "TP__INTEGRADO");
        public final static Property Tp_BaixarEntrega = new Property(16, String.class, "tp_BaixarEntrega", false, "TP__BAIXAR_ENTREGA");
        public final static Property Tp_Acao = new Property(17, String.class, "tp_Acao", false, "TP__ACAO");
    };


    public ManifestoItemOcorrenciaDao(DaoConfig config) {
        super(config);
    }
    
    public ManifestoItemOcorrenciaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists. With false, creating an existing table makes execSQL
        // throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. The key is INTEGER PRIMARY KEY AUTOINCREMENT, so
        // inserting with a NULL key makes SQLite assign the next row id and never reuse the id of
        // a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "'MANIFESTO_ITEM_OCORRENCIA' (" +
                "'ID__MANIFESTO_ITEM_OCORRENCIA' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_ManifestoItemOcorrencia
                "'ID__CLIENTE' INTEGER," + // 1: id_Cliente
                "'ID__MANIFESTO' INTEGER," + // 2: id_Manifesto
                "'ID__MANIFESTO_ITEM' INTEGER," + // 3: id_ManifestoItem
                "'ID__MANIFESTO_NOTA_FISCAL' INTEGER," + // 4: id_ManifestoNotaFiscal
                "'ID__OCORRENCIA_SISTEMA' INTEGER," + // 5: id_OcorrenciaSistema
                "'CD__OCORRENCIA' TEXT," + // 6: cd_Ocorrencia
                "'DS__OCORRENCIA' TEXT," + // 7: ds_Ocorrencia
                "'DT__OCORRENCIA' INTEGER," + // 8: dt_Ocorrencia
                "'HR__OCORRENCIA' TEXT," + // 9: hr_Ocorrencia
                "'DS__RECEBEDOR' TEXT," + // 10: ds_Recebedor
                "'DS__DOCUMENTO_RECEBEDOR' TEXT," + // 11: ds_DocumentoRecebedor
                "'CM__ENTREGA' TEXT," + // 12: cm_Entrega
                "'NR__LATITUDE' REAL," + // 13: nr_Latitude
                "'NR__LONGITUDE' REAL," + // 14: nr_Longitude
                "'TP__INTEGRADO' TEXT," + // 15: tp_Integrado
                "'TP__BAIXAR_ENTREGA' TEXT," + // 16: tp_BaixarEntrega
                "'TP__ACAO' TEXT);"); // 17: tp_Acao
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw; with true
        // it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MANIFESTO_ITEM_OCORRENCIA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ManifestoItemOcorrencia entity) {
        // Clears earlier bindings first, so a field that is null on this entity binds SQL NULL
        // instead of a value left on the statement by a previous call.
        stmt.clearBindings();
 
        // Positions are one-based, ordinal plus one: the key at ordinal 0 binds at 1, and tp_Acao
        // at ordinal 17 binds at 18. A null key stays unbound, so on insert the AUTOINCREMENT
        // column gets a fresh id.
        Long id_ManifestoItemOcorrencia = entity.getId_ManifestoItemOcorrencia();
        if (id_ManifestoItemOcorrencia != null) {
            stmt.bindLong(1, id_ManifestoItemOcorrencia);
        }
 
        Long id_Cliente = entity.getId_Cliente();
        if (id_Cliente != null) {
            stmt.bindLong(2, id_Cliente);
        }
 
        Long id_Manifesto = entity.getId_Manifesto();
        if (id_Manifesto != null) {
            stmt.bindLong(3, id_Manifesto);
        }
 
        Long id_ManifestoItem = entity.getId_ManifestoItem();
        if (id_ManifestoItem != null) {
            stmt.bindLong(4, id_ManifestoItem);
        }
 
        Long id_ManifestoNotaFiscal = entity.getId_ManifestoNotaFiscal();
        if (id_ManifestoNotaFiscal != null) {
            stmt.bindLong(5, id_ManifestoNotaFiscal);
        }
 
        Long id_OcorrenciaSistema = entity.getId_OcorrenciaSistema();
        if (id_OcorrenciaSistema != null) {
            stmt.bindLong(6, id_OcorrenciaSistema);
        }
 
        String cd_Ocorrencia = entity.getCd_Ocorrencia();
        if (cd_Ocorrencia != null) {
            stmt.bindString(7, cd_Ocorrencia);
        }
 
        String ds_Ocorrencia = entity.getDs_Ocorrencia();
        if (ds_Ocorrencia != null) {
            stmt.bindString(8, ds_Ocorrencia);
        }
 
        java.util.Date dt_Ocorrencia = entity.getDt_Ocorrencia();
        if (dt_Ocorrencia != null) {
            // Stores the Date as epoch milliseconds; for example, a Date one second after the
            // epoch binds as 1000.
            stmt.bindLong(9, dt_Ocorrencia.getTime());
        }
 
        String hr_Ocorrencia = entity.getHr_Ocorrencia();
        if (hr_Ocorrencia != null) {
            stmt.bindString(10, hr_Ocorrencia);
        }
 
        String ds_Recebedor = entity.getDs_Recebedor();
        if (ds_Recebedor != null) {
            stmt.bindString(11, ds_Recebedor);
        }
 
        String ds_DocumentoRecebedor = entity.getDs_DocumentoRecebedor();
        if (ds_DocumentoRecebedor != null) {
            stmt.bindString(12, ds_DocumentoRecebedor);
        }
 
        String cm_Entrega = entity.getCm_Entrega();
        if (cm_Entrega != null) {
            stmt.bindString(13, cm_Entrega);
        }
 
        Double nr_Latitude = entity.getNr_Latitude();
        if (nr_Latitude != null) {
            stmt.bindDouble(14, nr_Latitude);
        }
 
        Double nr_Longitude = entity.getNr_Longitude();
        if (nr_Longitude != null) {
            stmt.bindDouble(15, nr_Longitude);
        }
 
        String tp_Integrado = entity.getTp_Integrado();
        if (tp_Integrado != null) {
            stmt.bindString(16, tp_Integrado);
        }
 
        String tp_BaixarEntrega = entity.getTp_BaixarEntrega();
        if (tp_BaixarEntrega != null) {
            stmt.bindString(17, tp_BaixarEntrega);
        }
 
        String tp_Acao = entity.getTp_Acao();
        if (tp_Acao != null) {
            stmt.bindString(18, tp_Acao);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at ordinal 0, so it is read at offset itself. A NULL key comes back as null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ManifestoItemOcorrencia readEntity(Cursor cursor, int offset) {
        // Reads column offset + ordinal for each field, so tp_Acao comes from index 17 with offset
        // 0 and from index 22 with offset 5; the offset lets the entity's columns start later in a
        // wider row. Each value is checked with isNull first, because getLong and getDouble return
        // primitives and cannot give null for a NULL column. Values go positionally into the
        // eighteen-argument constructor, whose parameter order must match the ordinals.
        ManifestoItemOcorrencia entity = new ManifestoItemOcorrencia(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_ManifestoItemOcorrencia
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id_Cliente
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id_Manifesto
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // id_ManifestoItem
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // id_ManifestoNotaFiscal
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // id_OcorrenciaSistema
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cd_Ocorrencia
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ds_Ocorrencia
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // dt_Ocorrencia
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hr_Ocorrencia
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ds_Recebedor
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ds_DocumentoRecebedor
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cm_Entrega
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // nr_Latitude
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // nr_Longitude
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // tp_Integrado
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // tp_BaixarEntrega
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // tp_Acao
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ManifestoItemOcorrencia entity, int offset) {
        // Fills an existing entity from the same column positions and overwrites every field, the
        // key included. A NULL column sets the field to null instead of keeping its old value.
        entity.setId_ManifestoItemOcorrencia(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_Cliente(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setId_Manifesto(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setId_ManifestoItem(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setId_ManifestoNotaFiscal(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setId_OcorrenciaSistema(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCd_Ocorrencia(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDs_Ocorrencia(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Rebuilds the Date from the stored milliseconds, reversing the conversion in bindValues.
        entity.setDt_Ocorrencia(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setHr_Ocorrencia(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDs_Recebedor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDs_DocumentoRecebedor(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCm_Entrega(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNr_Latitude(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setNr_Longitude(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setTp_Integrado(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTp_BaixarEntrega(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTp_Acao(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ManifestoItemOcorrencia entity, long rowId) {
        // Writes the SQLite row id into the entity's key and returns it as the key. This works
        // only because the key column is INTEGER PRIMARY KEY, which makes it the row id.
        entity.setId_ManifestoItemOcorrencia(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ManifestoItemOcorrencia entity) {
        // Returns null for a null entity instead of throwing. It also returns null for an entity
        // whose key has not been set.
        if(entity != null) {
            return entity.getId_ManifestoItemOcorrencia();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports to AbstractDao that entities of this Dao are updateable.
        return true;
    }
    
}
