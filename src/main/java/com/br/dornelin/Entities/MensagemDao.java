/*
 * Maps Mensagem objects to and from the MENSAGEM SQLite table for the greenDAO framework, which
 * calls the overridden hooks here when it inserts, updates, loads and keys entities. Properties,
 * createTable, bindValues and both readEntity methods share one column order of twenty columns, id
 * at position 0 and tp_Integrado at 19: a Property with ordinal n is statement parameter n+1 and
 * cursor column offset+n. Dates are stored as epoch milliseconds in INTEGER columns, and every
 * column accepts NULL, so null fields come back as null. Adding or moving a column means changing
 * all of these places together.
 */
package com.br.dornelin.Entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table {@link Mensagem}.
 */
public class MensagemDao extends AbstractDao<Mensagem, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out as a literal, so renaming the
     * table means changing those strings as well as this constant.
     */
    public static final String TABLENAME = "MENSAGEM";

    /**
     * Properties of entity Mensagem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal must equal the column's position in createTable and in readEntity.
         * Only Id is flagged as the primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Id_Mensagem = new Property(1, Long.class, "id_Mensagem", false, "ID__MENSAGEM");
        public final static Property Id_Cliente = new Property(2, Long.class, "id_Cliente", false, "ID__CLIENTE");
        public final static Property Id_Manifesto = new Property(3, Long.class, "id_Manifesto", false, "ID__MANIFESTO");
        public final static Property Id_ManifestoItem = new Property(4, Long.class, "id_ManifestoItem", false, "ID__MANIFESTO_ITEM");
        public final static Property Ds_Cabecalho = new Property(5, String.class, "ds_Cabecalho", false, "DS__CABECALHO");
        public final static Property Ds_Mensagem = new Property(6, String.class, "ds_Mensagem", false, "DS__MENSAGEM");
        /**
         * These three Date properties live in INTEGER columns. The conversion to and from
         * milliseconds happens in bindValues and readEntity, not in the Property.
         */
        public final static Property Dt_Mensagem = new Property(7, java.util.Date.class, "dt_Mensagem", false, "DT__MENSAGEM");
        public final static Property Dt_Envio = new Property(8, java.util.Date.class, "dt_Envio", false, "DT__ENVIO");
        public final static Property Dt_Leitura = new Property(9, java.util.Date.class, "dt_Leitura", false, "DT__LEITURA");
        public final static Property Tp_Dispositivo = new Property(10, String.class, "tp_Dispositivo", false, "TP__DISPOSITIVO");
        public final static Property Id_Motorista = new Property(11, Long.class, "id_Motorista", false, "ID__MOTORISTA");
        /**
         * NR_COMANDO has a single underscore, unlike the doubled underscores of the other column
         * names, so raw SQL must use this exact spelling.
         */
        public final static Property Nr_comando = new Property(12, Long.class, "nr_comando", false, "NR_COMANDO");
        public final static Property Ds_Extra = new Property(13, String.class, "ds_Extra", false, "DS__EXTRA");
        public final static Property Id_Remetente = new Property(14, String.class, "id_Remetente", false, "ID__REMETENTE");
        public final static Property Id_Destinatario = new Property(15, String.class, "id_Destinatario", false, "ID__DESTINATARIO");
        public final static Property Tp_Destinatario = new Property(16, String.class, "tp_Destinatario", false, "TP__DESTINATARIO");
        public final static Property Tp_Remetente = new Property(17, String.class, "tp_Remetente", false, "TP__REMETENTE");
        public final static Property Tp_StatusEnvio = new Property(18, String.class, "tp_StatusEnvio", false, "TP__STATUS_ENVIO");
        public final static Property Tp_Integrado = new Property(19, String.class, "tp_Integrado", false, "TP__INTEGRADO");
    };


    public MensagemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the session to AbstractDao together with the table config.
     */
    public MensagemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'MENSAGEM' (...),
        // so running it against a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id keeps SQLite from reusing ids of deleted rows. No other column has
        // NOT NULL, a default or an index.
        db.execSQL("CREATE TABLE " + constraint + "'MENSAGEM' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ID__MENSAGEM' INTEGER," + // 1: id_Mensagem
                "'ID__CLIENTE' INTEGER," + // 2: id_Cliente
                "'ID__MANIFESTO' INTEGER," + // 3: id_Manifesto
                "'ID__MANIFESTO_ITEM' INTEGER," + // 4: id_ManifestoItem
                "'DS__CABECALHO' TEXT," + // 5: ds_Cabecalho
                "'DS__MENSAGEM' TEXT," + // 6: ds_Mensagem
                "'DT__MENSAGEM' INTEGER," + // 7: dt_Mensagem
                "'DT__ENVIO' INTEGER," + // 8: dt_Envio
                "'DT__LEITURA' INTEGER," + // 9: dt_Leitura
                "'TP__DISPOSITIVO' TEXT," + // 10: tp_Dispositivo
                "'ID__MOTORISTA' INTEGER," + // 11: id_Motorista
                "'NR_COMANDO' INTEGER," + // 12: nr_comando
                "'DS__EXTRA' TEXT," + // 13: ds_Extra
                "'ID__REMETENTE' TEXT," + // 14: id_Remetente
                "'ID__DESTINATARIO' TEXT," + // 15: id_Destinatario
                "'TP__DESTINATARIO' TEXT," + // 16: tp_Destinatario
                "'TP__REMETENTE' TEXT," + // 17: tp_Remetente
                "'TP__STATUS_ENVIO' TEXT," + // 18: tp_StatusEnvio
                "'TP__INTEGRADO' TEXT);"); // 19: tp_Integrado
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw. With
        // true, that case is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MENSAGEM'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Mensagem entity) {
        // Clearing first leaves every parameter NULL, so a null field skipped below is stored as
        // NULL. Without this, a value bound for an earlier entity on the same statement would
        // carry over.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based: id binds to 1 while its cursor column is offset+0. A null
        // id leaves parameter 1 NULL, which lets SQLite pick the next _id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long id_Mensagem = entity.getId_Mensagem();
        if (id_Mensagem != null) {
            stmt.bindLong(2, id_Mensagem);
        }
 
        Long id_Cliente = entity.getId_Cliente();
        if (id_Cliente != null) {
            stmt.bindLong(3, id_Cliente);
        }
 
        Long id_Manifesto = entity.getId_Manifesto();
        if (id_Manifesto != null) {
            stmt.bindLong(4, id_Manifesto);
        }
 
        Long id_ManifestoItem = entity.getId_ManifestoItem();
        if (id_ManifestoItem != null) {
            stmt.bindLong(5, id_ManifestoItem);
        }
 
        String ds_Cabecalho = entity.getDs_Cabecalho();
        if (ds_Cabecalho != null) {
            stmt.bindString(6, ds_Cabecalho);
        }
 
        String ds_Mensagem = entity.getDs_Mensagem();
        if (ds_Mensagem != null) {
            stmt.bindString(7, ds_Mensagem);
        }
 
        // Dates bind as milliseconds from getTime, so a Date of 1500 ms binds 1500. readEntity
        // rebuilds it with new Date(1500).
        java.util.Date dt_Mensagem = entity.getDt_Mensagem();
        if (dt_Mensagem != null) {
            stmt.bindLong(8, dt_Mensagem.getTime());
        }
 
        java.util.Date dt_Envio = entity.getDt_Envio();
        if (dt_Envio != null) {
            stmt.bindLong(9, dt_Envio.getTime());
        }
 
        java.util.Date dt_Leitura = entity.getDt_Leitura();
        if (dt_Leitura != null) {
            stmt.bindLong(10, dt_Leitura.getTime());
        }
 
        String tp_Dispositivo = entity.getTp_Dispositivo();
        if (tp_Dispositivo != null) {
            stmt.bindString(11, tp_Dispositivo);
        }
 
        Long id_Motorista = entity.getId_Motorista();
        if (id_Motorista != null) {
            stmt.bindLong(12, id_Motorista);
        }
 
        Long nr_comando = entity.getNr_comando();
        if (nr_comando != null) {
            stmt.bindLong(13, nr_comando);
        }
 
        String ds_Extra = entity.getDs_Extra();
        if (ds_Extra != null) {
            stmt.bindString(14, ds_Extra);
        }
 
        String id_Remetente = entity.getId_Remetente();
        if (id_Remetente != null) {
            stmt.bindString(15, id_Remetente);
        }
 
        String id_Destinatario = entity.getId_Destinatario();
        if (id_Destinatario != null) {
            stmt.bindString(16, id_Destinatario);
        }
 
        String tp_Destinatario = entity.getTp_Destinatario();
        if (tp_Destinatario != null) {
            stmt.bindString(17, tp_Destinatario);
        }
 
        String tp_Remetente = entity.getTp_Remetente();
        if (tp_Remetente != null) {
            stmt.bindString(18, tp_Remetente);
        }
 
        String tp_StatusEnvio = entity.getTp_StatusEnvio();
        if (tp_StatusEnvio != null) {
            stmt.bindString(19, tp_StatusEnvio);
        }
 
        String tp_Integrado = entity.getTp_Integrado();
        if (tp_Integrado != null) {
            // tp_Integrado is the last column: parameter 20 for Property ordinal 19.
            stmt.bindString(20, tp_Integrado);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block. offset is where that block
        // starts in the cursor row: 0 for a plain query, larger when these columns follow other
        // columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Mensagem readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order, so this depends on the Mensagem constructor taking
        // the twenty values in exactly the order of Properties. Each column is checked with isNull
        // first because the Cursor contract leaves the result of getLong or getString on SQL NULL
        // to the implementation. The check keeps NULL as null.
        Mensagem entity = new Mensagem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id_Mensagem
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id_Cliente
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // id_Manifesto
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // id_ManifestoItem
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ds_Cabecalho
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ds_Mensagem
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // dt_Mensagem
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // dt_Envio
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // dt_Leitura
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tp_Dispositivo
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // id_Motorista
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // nr_comando
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ds_Extra
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // id_Remetente
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // id_Destinatario
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // tp_Destinatario
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // tp_Remetente
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // tp_StatusEnvio
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // tp_Integrado
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Mensagem entity, int offset) {
        // Fills an existing object in place instead of creating one. Every field is overwritten,
        // with null where the column is NULL, so nothing from the object's old state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_Mensagem(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setId_Cliente(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setId_Manifesto(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setId_ManifestoItem(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDs_Cabecalho(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDs_Mensagem(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // A stored 1500 in DT__MENSAGEM becomes new Date(1500). A NULL becomes a null field, never
        // the epoch.
        entity.setDt_Mensagem(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setDt_Envio(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setDt_Leitura(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setTp_Dispositivo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setId_Motorista(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setNr_comando(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setDs_Extra(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setId_Remetente(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setId_Destinatario(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTp_Destinatario(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTp_Remetente(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTp_StatusEnvio(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTp_Integrado(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Mensagem entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so SQLite's rowid is the _id value. Writing it back, for
        // example rowId 7 giving id 7, gives the inserted object the key that later updates and
        // deletes need.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Mensagem entity) {
        // Returns null both for a null entity and for an entity not yet inserted, whose id is
        // still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the framework run UPDATE statements on Mensagem rows through this
        // DAO.
        return true;
    }
    
}
