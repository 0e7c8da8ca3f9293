/*
 * Maps ManifestoNotaFiscal objects to and from the SQLite table MANIFESTO_NOTA_FISCAL through
 * greenDAO's AbstractDao, with the id column as the Long key. One column order is shared by four
 * places: the Properties ordinals 0 to 6, the createTable column list, the statement positions 1
 * to 7 in bindValues and the cursor offsets 0 to 6 in readKey and readEntity. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity. A query that loads every row
 * for one manifesto item id is built once, cached in a field, and handed to each thread as its own
 * copy.
 */
package com.br.dornelin.Entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "MANIFESTO_NOTA_FISCAL".
*/
public class ManifestoNotaFiscalDao extends AbstractDao<ManifestoNotaFiscal, Long> {

    public static final String TABLENAME = "MANIFESTO_NOTA_FISCAL";

    /**
     * Properties of entity ManifestoNotaFiscal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column's ordinal and must match its position in
         * createTable, in bindValues (ordinal plus one) and in the readEntity offsets; only this
         * property has the primary-key flag set to true.
         */
        public final static Property Id_ManifestoNotaFiscal = new Property(0, Long.class, "id_ManifestoNotaFiscal", true, "ID__MANIFESTO_NOTA_FISCAL");
        public final static Property Nr_NotaFiscal = new Property(1, String.class, "nr_NotaFiscal", false, "NR__NOTA_FISCAL");
        public final static Property Kg_Mercadoria = new Property(2, Double.class, "kg_Mercadoria", false, "KG__MERCADORIA");
        public final static Property Qt_Volume = new Property(3, Long.class, "qt_Volume", false, "QT__VOLUME");
        public final static Property Vl_NotaFiscal = new Property(4, Double.class, "vl_NotaFiscal", false, "VL__NOTA_FISCAL");
        public final static Property Id_Movimento = new Property(5, Long.class, "id_Movimento", false, "ID__MOVIMENTO");
        /**
         * The type is primitive long because the column is NOT NULL, so this value is never null,
         * unlike the other six.
         */
        public final static Property Id_ManifestoItem = new Property(6, long.class, "id_ManifestoItem", false, "ID__MANIFESTO_ITEM");
    };

    /**
     * This field stays null until the first call to _queryManifestoItem_ManifestoNotaFiscalLista
     * and is then reused by every later call from any thread.
     */
    private Query<ManifestoNotaFiscal> manifestoItem_ManifestoNotaFiscalListaQuery;

    public ManifestoNotaFiscalDao(DaoConfig config) {
        super(config);
    }
    
    public ManifestoNotaFiscalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS
        // 'MANIFESTO_NOTA_FISCAL' (", so calling it again on an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column stands in for the rowid, so inserting a row
        // whose id is left unbound lets SQLite assign the next id.
        db.execSQL("CREATE TABLE " + constraint + "'MANIFESTO_NOTA_FISCAL' (" + //
                "'ID__MANIFESTO_NOTA_FISCAL' INTEGER PRIMARY KEY ," + // 0: id_ManifestoNotaFiscal
                "'NR__NOTA_FISCAL' TEXT," + // 1: nr_NotaFiscal
                "'KG__MERCADORIA' REAL," + // 2: kg_Mercadoria
                "'QT__VOLUME' INTEGER," + // 3: qt_Volume
                "'VL__NOTA_FISCAL' REAL," + // 4: vl_NotaFiscal
                "'ID__MOVIMENTO' INTEGER," + // 5: id_Movimento
                "'ID__MANIFESTO_ITEM' INTEGER NOT NULL );"); // 6: id_ManifestoItem
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MANIFESTO_NOTA_FISCAL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ManifestoNotaFiscal entity) {
        // The statement is reused across entities, and null fields below are simply not bound;
        // clearing first makes those parameters NULL instead of keeping the previous entity's
        // values.
        stmt.clearBindings();
 
        Long id_ManifestoNotaFiscal = entity.getId_ManifestoNotaFiscal();
        if (id_ManifestoNotaFiscal != null) {
            stmt.bindLong(1, id_ManifestoNotaFiscal);
        }
 
        String nr_NotaFiscal = entity.getNr_NotaFiscal();
        if (nr_NotaFiscal != null) {
            stmt.bindString(2, nr_NotaFiscal);
        }
 
        Double kg_Mercadoria = entity.getKg_Mercadoria();
        if (kg_Mercadoria != null) {
            stmt.bindDouble(3, kg_Mercadoria);
        }
 
        Long qt_Volume = entity.getQt_Volume();
        if (qt_Volume != null) {
            stmt.bindLong(4, qt_Volume);
        }
 
        Double vl_NotaFiscal = entity.getVl_NotaFiscal();
        if (vl_NotaFiscal != null) {
            stmt.bindDouble(5, vl_NotaFiscal);
        }
 
        Long id_Movimento = entity.getId_Movimento();
        if (id_Movimento != null) {
            stmt.bindLong(6, id_Movimento);
        }
        // This value is bound without a null check because the getter's value is stored in a NOT
        // NULL column.
        stmt.bindLong(7, entity.getId_ManifestoItem());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start at any cursor position; with offset 3 the key
        // is read from column 3 and id_ManifestoItem from column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ManifestoNotaFiscal readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, so a NULL in the database becomes a
        // Java null rather than a number.
        ManifestoNotaFiscal entity = new ManifestoNotaFiscal( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_ManifestoNotaFiscal
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nr_NotaFiscal
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // kg_Mercadoria
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // qt_Volume
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // vl_NotaFiscal
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // id_Movimento
            cursor.getLong(offset + 6) // id_ManifestoItem
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ManifestoNotaFiscal entity, int offset) {
        // This overload fills an existing object in place, in the same column order as the
        // constructor call above.
        entity.setId_ManifestoNotaFiscal(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNr_NotaFiscal(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKg_Mercadoria(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setQt_Volume(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setVl_NotaFiscal(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setId_Movimento(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setId_ManifestoItem(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ManifestoNotaFiscal entity, long rowId) {
        // For a table with an INTEGER PRIMARY KEY the rowid returned by the insert equals the key,
        // so the entity now holds its database id.
        entity.setId_ManifestoNotaFiscal(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ManifestoNotaFiscal entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId_ManifestoNotaFiscal();
        } else {
            return null;
        }
    }

    /** Internal query to resolve the "Id_ManifestoItem" to-many relationship of ManifestoItem. */
    public List<ManifestoNotaFiscal> _queryManifestoItem_ManifestoNotaFiscalLista(long Id_ManifestoItem) {
        // The lock ensures only one thread builds and stores the shared query; later calls find it
        // already set and skip the build.
        synchronized (this) {
            if (manifestoItem_ManifestoNotaFiscalListaQuery == null) {
                QueryBuilder<ManifestoNotaFiscal> queryBuilder = queryBuilder();
                // eq(null) only creates parameter slot 0; the real id is set in that slot on each
                // call.
                queryBuilder.where(Properties.Id_ManifestoItem.eq(null));
                manifestoItem_ManifestoNotaFiscalListaQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so the setParameter call below does not
        // change a query being run on another thread.
        Query<ManifestoNotaFiscal> query = manifestoItem_ManifestoNotaFiscalListaQuery.forCurrentThread();
        query.setParameter(0, Id_ManifestoItem);
        // Returns every row whose ID__MANIFESTO_ITEM equals the argument, or an empty list when
        // there are none.
        return query.list();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
