/*
 * Maps Dog objects to the table DOG, which has an INTEGER PRIMARY KEY _id and two NOT NULL text
 * columns, NAME and BREED. The column order agrees across Properties, createTable, bindValues and
 * readEntity: property ordinals 0 to 2, statement parameters 1 to 3, and cursor positions offset+0
 * to offset+2. An insert leaves the id unbound when it is null, so SQLite assigns a row id, and
 * updateKeyAfterInsert then writes that id back into the entity.
 */
package com.br.dornelin.Entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DOG".
*/
public class DogDao extends AbstractDao<Dog, Long> {

    public static final String TABLENAME = "DOG";

    /**
     * Properties of entity Dog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal must match the position that createTable gives the column and that
         * readEntity reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Breed = new Property(2, String.class, "breed", false, "BREED");
    };


    public DogDao(DaoConfig config) {
        super(config);
    }
    
    public DogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With IF NOT EXISTS the call does nothing when DOG is already present, and without it a
        // second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DOG' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT NOT NULL ," + // 1: name
                "'BREED' TEXT NOT NULL );"); // 2: breed
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DOG'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Dog entity) {
        // The statement is reused between entities, so clearing stops the previous entity's id
        // from staying bound when the current id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's bindString rejects null, so name and breed must be set before insert, in line
        // with their NOT NULL columns.
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getBreed());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, which keeps a missing key apart from a real 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * The offset lets the cursor carry other columns first: with offset 3, id is read from column
     * 3, name from 4 and breed from 5.
     */
    public Dog readEntity(Cursor cursor, int offset) {
        Dog entity = new Dog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // name
            cursor.getString(offset + 2) // breed
        );
        return entity;
    }
     
    /**
     * Overwrites all three fields of an existing object in place instead of allocating a new one.
     */
    public void readEntity(Cursor cursor, Dog entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setBreed(cursor.getString(offset + 2));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Dog entity, long rowId) {
        // Since _id is an INTEGER PRIMARY KEY, the SQLite row id returned by the insert is the key
        // value itself.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Dog entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // True allows update calls on existing Dog rows.
        return true;
    }
    
}
