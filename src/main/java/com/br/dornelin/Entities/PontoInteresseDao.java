/*
 * Maps PontoInteresse objects to and from the PONTO_INTERESSE SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id_PontoInteresse. The static createTable and dropTable run DDL
 * directly on a SQLiteDatabase. The instance methods are callbacks that AbstractDao invokes:
 * bindValues fills an insert or update statement from an entity, readKey and the two readEntity
 * methods build or refill an entity from a cursor row, and updateKeyAfterInsert copies the new row
 * id back into the entity. All of them rely on one column order, 0 to 16, shared by Properties,
 * the CREATE TABLE text, the bind indexes (one higher) and the cursor offsets, so adding or moving
 * a column means changing every one of them together.
 */
package com.br.dornelin.Entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PONTO_INTERESSE".
*/
public class PontoInteresseDao extends AbstractDao<PontoInteresse, Long> {

    /**
     * Table name exposed for greenDAO; createTable and dropTable write the literal
     * 'PONTO_INTERESSE' themselves instead of reading this constant, so a rename must touch all
     * three places.
     */
    public static final String TABLENAME = "PONTO_INTERESSE";

    /**
     * Properties of entity PontoInteresse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, entity field name, primary-key flag and
         * column name. Only this one is flagged as the key, and its ordinal 0 is the cursor offset
         * that readKey reads.
         */
        public final static Property Id_PontoInteresse = new Property(0, Long.class, "id_PontoInteresse", true, "ID__PONTO_INTERESSE");
        public final static Property Id_Cliente = new Property(1, Long.class, "id_Cliente", false, "ID__CLIENTE");
        public final static Property Ds_Nome = new Property(2, String.class, "ds_Nome", false, "DS__NOME");
        public final static Property Ds_Endereco = new Property(3, String.class, "ds_Endereco", false, "DS__ENDERECO");
        public final static Property Nr_Endereco = new Property(4, String.class, "nr_Endereco", false, "NR__ENDERECO");
        public final static Property Nr_CEP = new Property(5, String.class, "nr_CEP", false, "NR__CEP");
        public final static Property Ds_Bairro = new Property(6, String.class, "ds_Bairro", false, "DS__BAIRRO");
        public final static Property Ds_Cidade = new Property(7, String.class, "ds_Cidade", false, "DS__CIDADE");
        public final static Property Ds_Estado = new Property(8, String.class, "ds_Estado", false, "DS__ESTADO");
        /**
         * Declared as Date but kept in an INTEGER column as epoch milliseconds; bindValues and
         * both readEntity methods do the conversion.
         */
        public final static Property Dt_Cadastro = new Property(9, java.util.Date.class, "dt_Cadastro", false, "DT__CADASTRO");
        public final static Property Nr_LatitudeDD = new Property(10, Double.class, "nr_LatitudeDD", false, "NR__LATITUDE_DD");
        public final static Property Nr_LongitudeDD = new Property(11, Double.class, "nr_LongitudeDD", false, "NR__LONGITUDE_DD");
        public final static Property Nr_Latitude = new Property(12, Double.class, "nr_Latitude", false, "NR__LATITUDE");
        public final static Property Nr_Longitude = new Property(13, Double.class, "nr_Longitude", false, "NR__LONGITUDE");
        public final static Property Id_Cidade = new Property(14, Long.class, "id_Cidade", false, "ID__CIDADE");
        public final static Property Id_Estado = new Property(15, Long.class, "id_Estado", false, "ID__ESTADO");
        /**
         * Ordinal 16 is the last; a new property would take ordinal 17, bind index 18 and a column
         * appended at the end of createTable.
         */
        public final static Property Ds_Icone = new Property(16, String.class, "ds_Icone", false, "DS__ICONE");
    };


    public PontoInteresseDao(DaoConfig config) {
        // Builds the DAO from the config alone, which supplies the table and property metadata.
        super(config);
    }
    
    public PontoInteresseDao(DaoConfig config, DaoSession daoSession) {
        // Hands the session to AbstractDao together with the config.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'PONTO_INTERESSE'
        // (...), so running it on a database that already has the table leaves that table
        // untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id column is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid alias, so
        // an insert that leaves it unbound gets a key from the database. Column order here must
        // follow the Property ordinals.
        db.execSQL("CREATE TABLE " + constraint + "'PONTO_INTERESSE' (" +
                "'ID__PONTO_INTERESSE' INTEGER PRIMARY KEY ," + // 0: id_PontoInteresse
                "'ID__CLIENTE' INTEGER," + // 1: id_Cliente
                "'DS__NOME' TEXT," + // 2: ds_Nome
                "'DS__ENDERECO' TEXT," + // 3: ds_Endereco
                "'NR__ENDERECO' TEXT," + // 4: nr_Endereco
                "'NR__CEP' TEXT," + // 5: nr_CEP
                "'DS__BAIRRO' TEXT," + // 6: ds_Bairro
                "'DS__CIDADE' TEXT," + // 7: ds_Cidade
                "'DS__ESTADO' TEXT," + // 8: ds_Estado
                "'DT__CADASTRO' INTEGER," + // 9: dt_Cadastro
                "'NR__LATITUDE_DD' REAL," + // 10: nr_LatitudeDD
                "'NR__LONGITUDE_DD' REAL," + // 11: nr_LongitudeDD
                "'NR__LATITUDE' REAL," + // 12: nr_Latitude
                "'NR__LONGITUDE' REAL," + // 13: nr_Longitude
                "'ID__CIDADE' INTEGER," + // 14: id_Cidade
                "'ID__ESTADO' INTEGER," + // 15: id_Estado
                "'DS__ICONE' TEXT);"); // 16: ds_Icone
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error; with true it does
        // nothing. If the table exists, its rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PONTO_INTERESSE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PontoInteresse entity) {
        // A compiled statement is reused from one entity to the next, so old bindings are cleared
        // first. Every null field below is then skipped and goes in as SQL NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        Long id_PontoInteresse = entity.getId_PontoInteresse();
        if (id_PontoInteresse != null) {
            // Bind indexes are 1-based, one above the Property ordinal. A null id stays unbound,
            // which lets SQLite choose the key on insert.
            stmt.bindLong(1, id_PontoInteresse);
        }
 
        Long id_Cliente = entity.getId_Cliente();
        if (id_Cliente != null) {
            stmt.bindLong(2, id_Cliente);
        }
 
        String ds_Nome = entity.getDs_Nome();
        if (ds_Nome != null) {
            stmt.bindString(3, ds_Nome);
        }
 
        String ds_Endereco = entity.getDs_Endereco();
        if (ds_Endereco != null) {
            stmt.bindString(4, ds_Endereco);
        }
 
        String nr_Endereco = entity.getNr_Endereco();
        if (nr_Endereco != null) {
            stmt.bindString(5, nr_Endereco);
        }
 
        String nr_CEP = entity.getNr_CEP();
        if (nr_CEP != null) {
            stmt.bindString(6, nr_CEP);
        }
 
        String ds_Bairro = entity.getDs_Bairro();
        if (ds_Bairro != null) {
            stmt.bindString(7, ds_Bairro);
        }
 
        String ds_Cidade = entity.getDs_Cidade();
        if (ds_Cidade != null) {
            stmt.bindString(8, ds_Cidade);
        }
 
        String ds_Estado = entity.getDs_Estado();
        if (ds_Estado != null) {
            stmt.bindString(9, ds_Estado);
        }
 
        java.util.Date dt_Cadastro = entity.getDt_Cadastro();
        if (dt_Cadastro != null) {
            // Stored as milliseconds since the epoch: a Date whose getTime() is 1000 is bound as
            // 1000 and read back as new Date(1000).
            stmt.bindLong(10, dt_Cadastro.getTime());
        }
 
        Double nr_LatitudeDD = entity.getNr_LatitudeDD();
        if (nr_LatitudeDD != null) {
            stmt.bindDouble(11, nr_LatitudeDD);
        }
 
        Double nr_LongitudeDD = entity.getNr_LongitudeDD();
        if (nr_LongitudeDD != null) {
            stmt.bindDouble(12, nr_LongitudeDD);
        }
 
        Double nr_Latitude = entity.getNr_Latitude();
        if (nr_Latitude != null) {
            stmt.bindDouble(13, nr_Latitude);
        }
 
        Double nr_Longitude = entity.getNr_Longitude();
        if (nr_Longitude != null) {
            stmt.bindDouble(14, nr_Longitude);
        }
 
        Long id_Cidade = entity.getId_Cidade();
        if (id_Cidade != null) {
            stmt.bindLong(15, id_Cidade);
        }
 
        Long id_Estado = entity.getId_Estado();
        if (id_Estado != null) {
            stmt.bindLong(16, id_Estado);
        }
 
        String ds_Icone = entity.getDs_Icone();
        if (ds_Icone != null) {
            // Index 17 is the last placeholder, matching the seventeenth and final column of the
            // table.
            stmt.bindString(17, ds_Icone);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. The offset lets the entity's columns start anywhere in a
        // wider cursor: with offset 5 the id comes from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PontoInteresse readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the seventeen columns starting at offset, in constructor
        // parameter order; with offset 5, ds_Icone comes from column 21. Each isNull check turns
        // SQL NULL into a Java null, which the primitive results of getLong and getDouble cannot
        // express.
        PontoInteresse entity = new PontoInteresse(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_PontoInteresse
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id_Cliente
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ds_Nome
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ds_Endereco
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nr_Endereco
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nr_CEP
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ds_Bairro
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ds_Cidade
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ds_Estado
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // dt_Cadastro
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // nr_LatitudeDD
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // nr_LongitudeDD
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // nr_Latitude
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // nr_Longitude
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // id_Cidade
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // id_Estado
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // ds_Icone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PontoInteresse entity, int offset) {
        // Refills an existing entity in place using the same column mapping as the constructor
        // form. It overwrites every field, setting null wherever the column is NULL.
        entity.setId_PontoInteresse(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_Cliente(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDs_Nome(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDs_Endereco(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNr_Endereco(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNr_CEP(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDs_Bairro(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDs_Cidade(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDs_Estado(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The column holds epoch milliseconds, so the long is wrapped back into a Date.
        entity.setDt_Cadastro(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setNr_LatitudeDD(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setNr_LongitudeDD(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setNr_Latitude(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setNr_Longitude(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setId_Cidade(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setId_Estado(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setDs_Icone(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PontoInteresse entity, long rowId) {
        // Receives the row id that SQLite returned for the insert. Because the key column is the
        // rowid alias, this is the stored key, and writing it back lets later updates and deletes
        // find the row.
        entity.setId_PontoInteresse(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PontoInteresse entity) {
        // A null entity yields a null key instead of an exception. An entity whose id was never
        // set also yields null.
        if(entity != null) {
            return entity.getId_PontoInteresse();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates against this table.
        return true;
    }
    
}
