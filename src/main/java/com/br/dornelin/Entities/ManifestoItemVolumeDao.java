/*
 * Maps ManifestoItemVolume objects to rows of the MANIFESTO_ITEM_VOLUME table through greenDAO's
 * AbstractDao. The base class calls bindValues to fill insert and update statements, readEntity
 * and readKey to turn cursor rows back into objects, and updateKeyAfterInsert to copy the new row
 * id into the entity. createTable, Properties, bindValues and both readEntity methods must keep
 * the same three-column order. The one extra query lists the rows that share an Id_ManifestoItem
 * value; it is built once and then reused.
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

public class ManifestoItemVolumeDao extends AbstractDao<ManifestoItemVolume, Long> {

    public static final String TABLENAME = "MANIFESTO_ITEM_VOLUME";

    /**
     * Properties of entity ManifestoItemVolume.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the key; cursors read each column at offset plus ordinal, and bindValues
         * binds at ordinal plus one.
         */
        public final static Property Id_manifestoItemVolume = new Property(0, Long.class, "id_manifestoItemVolume", true, "ID_MANIFESTO_ITEM_VOLUME");
        public final static Property Nr_Volume = new Property(1, Long.class, "nr_Volume", false, "NR__VOLUME");
        public final static Property Id_ManifestoItem = new Property(2, long.class, "id_ManifestoItem", false, "ID__MANIFESTO_ITEM");
    };

    /**
     * Stays null until the first call of _queryManifestoItem_ManifestoItemVolumelLista, which
     * builds it and reuses it afterwards.
     */
    private Query<ManifestoItemVolume> manifestoItem_ManifestoItemVolumelListaQuery;

    public ManifestoItemVolumeDao(DaoConfig config) {
        super(config);
    }
    
    public ManifestoItemVolumeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY without AUTOINCREMENT lets SQLite fill a NULL key from the rowid and
        // possibly reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'MANIFESTO_ITEM_VOLUME' (" + //
                "'ID_MANIFESTO_ITEM_VOLUME' INTEGER PRIMARY KEY ," + // 0: id_manifestoItemVolume
                "'NR__VOLUME' INTEGER," + // 1: nr_Volume
                "'ID__MANIFESTO_ITEM' INTEGER NOT NULL );"); // 2: id_ManifestoItem
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MANIFESTO_ITEM_VOLUME'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ManifestoItemVolume entity) {
        // The statement is reused across entities, so clearing it means any parameter skipped
        // below becomes NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id_manifestoItemVolume = entity.getId_manifestoItemVolume();
        if (id_manifestoItemVolume != null) {
            // A null id is left unbound, so on insert SQLite assigns the rowid, and
            // updateKeyAfterInsert writes it back.
            stmt.bindLong(1, id_manifestoItemVolume);
        }
 
        Long nr_Volume = entity.getNr_Volume();
        if (nr_Volume != null) {
            stmt.bindLong(2, nr_Volume);
        }
        // Always bound because the getter returns a primitive long; an unset value is stored as 0,
        // which fits the NOT NULL column.
        stmt.bindLong(3, entity.getId_ManifestoItem());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ManifestoItemVolume readEntity(Cursor cursor, int offset) {
        ManifestoItemVolume entity = new ManifestoItemVolume( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_manifestoItemVolume
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // nr_Volume
            cursor.getLong(offset + 2) // id_ManifestoItem
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ManifestoItemVolume entity, int offset) {
        entity.setId_manifestoItemVolume(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNr_Volume(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setId_ManifestoItem(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ManifestoItemVolume entity, long rowId) {
        entity.setId_manifestoItemVolume(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ManifestoItemVolume entity) {
        if(entity != null) {
            return entity.getId_manifestoItemVolume();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query listing the volumes that belong to a ManifestoItem. */
    public List<ManifestoItemVolume> _queryManifestoItem_ManifestoItemVolumelLista(long id_ManifestoItem) {
        // The lock covers only the one-time build, so two threads making the first call cannot
        // both build and overwrite the cached query.
        synchronized (this) {
            if (manifestoItem_ManifestoItemVolumelListaQuery == null) {
                QueryBuilder<ManifestoItemVolume> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real value is set on each call below.
                queryBuilder.where(Properties.Id_ManifestoItem.eq(null));
                manifestoItem_ManifestoItemVolumelListaQuery = queryBuilder.build();
            }
        }
        // The copy returned by forCurrentThread belongs to this thread, so setParameter cannot
        // disturb another thread's run. For example, passing 7 lists every row whose
        // ID__MANIFESTO_ITEM is 7, or an empty list if there are none.
        Query<ManifestoItemVolume> query = manifestoItem_ManifestoItemVolumelListaQuery.forCurrentThread();
        query.setParameter(0, id_ManifestoItem);
        return query.list();
    }

}
