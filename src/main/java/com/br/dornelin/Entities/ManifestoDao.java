/*
 * Maps Manifesto objects to and from the MANIFESTO table in SQLite through greenDAO's AbstractDao.
 * Static methods create and drop the table. bindValues writes an entity's twenty fields into a
 * prepared statement, and the two readEntity methods build or refill an entity from a cursor row
 * that starts at a given offset. The field order in Properties, createTable, bindValues and
 * readEntity must stay in step: the field at position n binds at index n+1 and is read at cursor
 * offset+n. Dates are stored as epoch milliseconds and the Boolean as 0 or 1, and attachEntity
 * hands the DAO's session to each entity it attaches.
 */
package com.br.dornelin.Entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MANIFESTO".
*/
public class ManifestoDao extends AbstractDao<Manifesto, Long> {

    /**
     * createTable and dropTable write this name as a literal rather than using this constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "MANIFESTO";

    /**
     * Properties of entity Manifesto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, property name, primary-key flag and
         * column name. Ordinal 0 with the true flag makes id_Manifesto the key, and every ordinal
         * must match its cursor offset in readEntity and its bind index minus one in bindValues.
         */
        public final static Property Id_Manifesto = new Property(0, Long.class, "id_Manifesto", true, "ID__MANIFESTO");
        public final static Property Id_Cliente = new Property(1, Long.class, "id_Cliente", false, "ID__CLIENTE");
        public final static Property Id_ManifestoSistema = new Property(2, Long.class, "id_ManifestoSistema", false, "ID__MANIFESTO_SISTEMA");
        /**
         * Date properties map to INTEGER columns that hold milliseconds since the epoch, converted
         * in bindValues and readEntity.
         */
        public final static Property Dt_Manifesto = new Property(3, java.util.Date.class, "dt_Manifesto", false, "DT__MANIFESTO");
        public final static Property Ds_FilialOrigem = new Property(4, String.class, "ds_FilialOrigem", false, "DS__FILIAL_ORIGEM");
        public final static Property Ds_FilialDestino = new Property(5, String.class, "ds_FilialDestino", false, "DS__FILIAL_DESTINO");
        public final static Property Id_MotoristaSistema = new Property(6, Long.class, "id_MotoristaSistema", false, "ID__MOTORISTA_SISTEMA");
        public final static Property Ds_Motorista = new Property(7, String.class, "ds_Motorista", false, "DS__MOTORISTA");
        public final static Property Cd_Placa = new Property(8, String.class, "cd_Placa", false, "CD__PLACA");
        public final static Property Tp_Manifesto = new Property(9, String.class, "tp_Manifesto", false, "TP__MANIFESTO");
        public final static Property Qt_TempoEntrega = new Property(10, Long.class, "qt_TempoEntrega", false, "QT__TEMPO_ENTREGA");
        public final static Property Dt_PrevisaoEntrega = new Property(11, java.util.Date.class, "dt_PrevisaoEntrega", false, "DT__PREVISAO_ENTREGA");
        public final static Property Id_ManifestoItemProximaEntrega = new Property(12, Long.class, "id_ManifestoItemProximaEntrega", false, "ID__MANIFESTO_ITEM_PROXIMA_ENTREGA");
        public final static Property Ds_KMProximaEntrega = new Property(13, String.class, "ds_KMProximaEntrega", false, "DS__KMPROXIMA_ENTREGA");
        public final static Property Ds_TempoProximaEntrega = new Property(14, String.class, "ds_TempoProximaEntrega", false, "DS__TEMPO_PROXIMA_ENTREGA");
        public final static Property Dt_PrevisaoProximaEntrega = new Property(15, java.util.Date.class, "dt_PrevisaoProximaEntrega", false, "DT__PREVISAO_PROXIMA_ENTREGA");
        public final static Property Tp_Agente = new Property(16, String.class, "tp_Agente", false, "TP__AGENTE");
        /**
         * This is the only REAL column, bound with bindDouble and read with getDouble.
         */
        public final static Property Km_Percorrido = new Property(17, Double.class, "km_Percorrido", false, "KM__PERCORRIDO");
        public final static Property Nr_IDCelular = new Property(18, String.class, "nr_IDCelular", false, "NR__IDCELULAR");
        /**
         * The Boolean maps to an INTEGER column that holds 1 for true and 0 for false.
         */
        public final static Property Tp_Finalizado = new Property(19, Boolean.class, "tp_Finalizado", false, "TP__FINALIZADO");
    };

    /**
     * This is set only by the two-argument constructor and stays null otherwise, in which case
     * attachEntity passes null to each entity.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so the entities it attaches receive a null session.
     */
    public ManifestoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session, which attachEntity needs and which the one-argument
     * constructor leaves null.
     */
    public ManifestoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table is already there; without it,
        // creating an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column stands for the rowid, so an insert with a null
        // id receives a new row number, which updateKeyAfterInsert then copies back into the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "'MANIFESTO' (" + //
                "'ID__MANIFESTO' INTEGER PRIMARY KEY ," + // 0: id_Manifesto
                "'ID__CLIENTE' INTEGER," + // 1: id_Cliente
                "'ID__MANIFESTO_SISTEMA' INTEGER," + // 2: id_ManifestoSistema
                "'DT__MANIFESTO' INTEGER," + // 3: dt_Manifesto
                "'DS__FILIAL_ORIGEM' TEXT," + // 4: ds_FilialOrigem
                "'DS__FILIAL_DESTINO' TEXT," + // 5: ds_FilialDestino
                "'ID__MOTORISTA_SISTEMA' INTEGER," + // 6: id_MotoristaSistema
                "'DS__MOTORISTA' TEXT," + // 7: ds_Motorista
                "'CD__PLACA' TEXT," + // 8: cd_Placa
                "'TP__MANIFESTO' TEXT," + // 9: tp_Manifesto
                "'QT__TEMPO_ENTREGA' INTEGER," + // 10: qt_TempoEntrega
                "'DT__PREVISAO_ENTREGA' INTEGER," + // 11: dt_PrevisaoEntrega
                "'ID__MANIFESTO_ITEM_PROXIMA_ENTREGA' INTEGER," + // 12: id_ManifestoItemProximaEntrega
                "'DS__KMPROXIMA_ENTREGA' TEXT," + // 13: ds_KMProximaEntrega
                "'DS__TEMPO_PROXIMA_ENTREGA' TEXT," + // 14: ds_TempoProximaEntrega
                "'DT__PREVISAO_PROXIMA_ENTREGA' INTEGER," + // 15: dt_PrevisaoProximaEntrega
                "'TP__AGENTE' TEXT," + // 16: tp_Agente
                "'KM__PERCORRIDO' REAL," + // 17: km_Percorrido
                "'NR__IDCELULAR' TEXT," + // 18: nr_IDCelular
                "'TP__FINALIZADO' INTEGER);"); // 19: tp_Finalizado
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MANIFESTO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Manifesto entity) {
        // The statement is reused across entities and null fields are skipped below, so without
        // clearing, a null field would keep the previous entity's value; cleared parameters bind
        // as SQL NULL.
        stmt.clearBindings();
 
        Long id_Manifesto = entity.getId_Manifesto();
        if (id_Manifesto != null) {
            // Statement parameters are 1-based, so id_Manifesto at property ordinal 0 binds at
            // index 1.
            stmt.bindLong(1, id_Manifesto);
        }
 
        Long id_Cliente = entity.getId_Cliente();
        if (id_Cliente != null) {
            stmt.bindLong(2, id_Cliente);
        }
 
        Long id_ManifestoSistema = entity.getId_ManifestoSistema();
        if (id_ManifestoSistema != null) {
            stmt.bindLong(3, id_ManifestoSistema);
        }
 
        java.util.Date dt_Manifesto = entity.getDt_Manifesto();
        if (dt_Manifesto != null) {
            // Only the millisecond value is stored, so any time zone in the object is lost;
            // readEntity rebuilds the Date from the same long.
            stmt.bindLong(4, dt_Manifesto.getTime());
        }
 
        String ds_FilialOrigem = entity.getDs_FilialOrigem();
        if (ds_FilialOrigem != null) {
            stmt.bindString(5, ds_FilialOrigem);
        }
 
        String ds_FilialDestino = entity.getDs_FilialDestino();
        if (ds_FilialDestino != null) {
            stmt.bindString(6, ds_FilialDestino);
        }
 
        Long id_MotoristaSistema = entity.getId_MotoristaSistema();
        if (id_MotoristaSistema != null) {
            stmt.bindLong(7, id_MotoristaSistema);
        }
 
        String ds_Motorista = entity.getDs_Motorista();
        if (ds_Motorista != null) {
            stmt.bindString(8, ds_Motorista);
        }
 
        String cd_Placa = entity.getCd_Placa();
        if (cd_Placa != null) {
            stmt.bindString(9, cd_Placa);
        }
 
        String tp_Manifesto = entity.getTp_Manifesto();
        if (tp_Manifesto != null) {
            stmt.bindString(10, tp_Manifesto);
        }
 
        Long qt_TempoEntrega = entity.getQt_TempoEntrega();
        if (qt_TempoEntrega != null) {
            stmt.bindLong(11, qt_TempoEntrega);
        }
 
        java.util.Date dt_PrevisaoEntrega = entity.getDt_PrevisaoEntrega();
        if (dt_PrevisaoEntrega != null) {
            stmt.bindLong(12, dt_PrevisaoEntrega.getTime());
        }
 
        Long id_ManifestoItemProximaEntrega = entity.getId_ManifestoItemProximaEntrega();
        if (id_ManifestoItemProximaEntrega != null) {
            stmt.bindLong(13, id_ManifestoItemProximaEntrega);
        }
 
        String ds_KMProximaEntrega = entity.getDs_KMProximaEntrega();
        if (ds_KMProximaEntrega != null) {
            stmt.bindString(14, ds_KMProximaEntrega);
        }
 
        String ds_TempoProximaEntrega = entity.getDs_TempoProximaEntrega();
        if (ds_TempoProximaEntrega != null) {
            stmt.bindString(15, ds_TempoProximaEntrega);
        }
 
        java.util.Date dt_PrevisaoProximaEntrega = entity.getDt_PrevisaoProximaEntrega();
        if (dt_PrevisaoProximaEntrega != null) {
            stmt.bindLong(16, dt_PrevisaoProximaEntrega.getTime());
        }
 
        String tp_Agente = entity.getTp_Agente();
        if (tp_Agente != null) {
            stmt.bindString(17, tp_Agente);
        }
 
        Double km_Percorrido = entity.getKm_Percorrido();
        if (km_Percorrido != null) {
            // Unboxing is safe here because the null check above skips a missing distance.
            stmt.bindDouble(18, km_Percorrido);
        }
 
        String nr_IDCelular = entity.getNr_IDCelular();
        if (nr_IDCelular != null) {
            stmt.bindString(19, nr_IDCelular);
        }
 
        Boolean tp_Finalizado = entity.getTp_Finalizado();
        if (tp_Finalizado != null) {
            // true binds as 1 and false as 0; a null Boolean leaves the parameter cleared, so the
            // column is NULL and reads back as null.
            stmt.bindLong(20, tp_Finalizado ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(Manifesto entity) {
        // The base class registers the entity first, then the entity gets the session it uses for
        // its own session-based calls.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the row's offset, giving null when it is NULL, for example
        // in a row where the key was never set.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Manifesto readEntity(Cursor cursor, int offset) {
        // The arguments follow the Manifesto constructor's order, which matches the column order,
        // so each offset+n feeds the nth parameter. Every NULL column becomes a null field rather
        // than 0, false or an empty string.
        Manifesto entity = new Manifesto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_Manifesto
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id_Cliente
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id_ManifestoSistema
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // dt_Manifesto
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ds_FilialOrigem
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ds_FilialDestino
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // id_MotoristaSistema
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ds_Motorista
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cd_Placa
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tp_Manifesto
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // qt_TempoEntrega
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // dt_PrevisaoEntrega
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // id_ManifestoItemProximaEntrega
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ds_KMProximaEntrega
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ds_TempoProximaEntrega
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // dt_PrevisaoProximaEntrega
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // tp_Agente
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // km_Percorrido
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // nr_IDCelular
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0 // tp_Finalizado
        );
        // For the last column, any nonzero stored value reads as true, so 1 gives true, 0 gives
        // false and NULL gives null.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Manifesto entity, int offset) {
        // Overwrites every field of an existing entity from the row, setting null where a column
        // is NULL, so no earlier value survives a refresh.
        entity.setId_Manifesto(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_Cliente(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setId_ManifestoSistema(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDt_Manifesto(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setDs_FilialOrigem(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDs_FilialDestino(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setId_MotoristaSistema(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDs_Motorista(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCd_Placa(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTp_Manifesto(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setQt_TempoEntrega(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setDt_PrevisaoEntrega(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setId_ManifestoItemProximaEntrega(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setDs_KMProximaEntrega(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDs_TempoProximaEntrega(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // A stored value such as 0 becomes a Date at the epoch and not null, because only SQL NULL
        // maps to null.
        entity.setDt_PrevisaoProximaEntrega(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setTp_Agente(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setKm_Percorrido(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setNr_IDCelular(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Like the constructor form, any nonzero short gives true.
        entity.setTp_Finalizado(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Manifesto entity, long rowId) {
        // Copies the rowid returned by the insert into the entity, so a new Manifesto saved with a
        // null id ends up with its assigned key.
        entity.setId_Manifesto(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Manifesto entity) {
        // A null entity gives a null key instead of a NullPointerException, and an entity not yet
        // inserted also gives null because its id is unset.
        if(entity != null) {
            return entity.getId_Manifesto();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this table and not just
        // inserts and deletes.
        return true;
    }
    
}
