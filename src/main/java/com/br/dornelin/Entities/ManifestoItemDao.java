/*
 * Maps ManifestoItem objects to rows of the MANIFESTO_ITEM SQLite table on top of greenDAO's
 * AbstractDao. The column order is shared by four places: the Properties ordinals, the createTable
 * column list, the bindValues bind indexes (ordinal + 1) and the readEntity cursor offsets (offset
 * + ordinal). Changing any one of them means changing all of them. Writes flow entity → bindValues
 * → statement. Reads flow cursor → readEntity or readKey. After an insert, updateKeyAfterInsert
 * writes the generated row id back onto the entity. Deep loads use a cached SELECT prefix that
 * left-joins MANIFESTO, so each item comes back with its Manifesto attached, and a lazily built
 * query lists the items belonging to one manifesto id.
 */
package com.br.dornelin.Entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DAO for table "MANIFESTO_ITEM".
*/
public class ManifestoItemDao extends AbstractDao<ManifestoItem, Long> {

    /**
     * The SQL strings in createTable, dropTable and getSelectDeep write this table name out
     * literally instead of using this constant, so a rename has to touch each of them.
     */
    public static final String TABLENAME = "MANIFESTO_ITEM";

    /**
     * Properties of entity ManifestoItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal doubles as the column's position in a row read by readEntity and as its
         * bind index minus one in bindValues. Only this property has the primary-key flag set, and
         * its column name must match the one declared in createTable.
         */
        public final static Property Id_ManifestoItem = new Property(0, Long.class, "id_ManifestoItem", true, "ID__MANIFESTO_ITEM");
        public final static Property Id_DocumentoSistema = new Property(1, Long.class, "id_DocumentoSistema", false, "ID__DOCUMENTO_SISTEMA");
        public final static Property Tp_Documento = new Property(2, String.class, "tp_Documento", false, "TP__DOCUMENTO");
        public final static Property Nr_Documento = new Property(3, String.class, "nr_Documento", false, "NR__DOCUMENTO");
        public final static Property Nr_NotaFiscal = new Property(4, String.class, "nr_NotaFiscal", false, "NR__NOTA_FISCAL");
        public final static Property Ds_Remetente = new Property(5, String.class, "ds_Remetente", false, "DS__REMETENTE");
        public final static Property Ds_Destinatario = new Property(6, String.class, "ds_Destinatario", false, "DS__DESTINATARIO");
        public final static Property Ds_Endereco = new Property(7, String.class, "ds_Endereco", false, "DS__ENDERECO");
        public final static Property Ds_Bairro = new Property(8, String.class, "ds_Bairro", false, "DS__BAIRRO");
        public final static Property Ds_Cidade = new Property(9, String.class, "ds_Cidade", false, "DS__CIDADE");
        public final static Property Cd_CEP = new Property(10, String.class, "cd_CEP", false, "CD__CEP");
        public final static Property Nr_Latitude = new Property(11, Double.class, "nr_Latitude", false, "NR__LATITUDE");
        public final static Property Nr_Longitude = new Property(12, Double.class, "nr_Longitude", false, "NR__LONGITUDE");
        public final static Property Kg_Mercadoria = new Property(13, Double.class, "kg_Mercadoria", false, "KG__MERCADORIA");
        public final static Property Qt_Volume = new Property(14, Long.class, "qt_Volume", false, "QT__VOLUME");
        public final static Property Vl_NotaFiscal = new Property(15, Double.class, "vl_NotaFiscal", false, "VL__NOTA_FISCAL");
        public final static Property Nr_Ordem = new Property(16, Long.class, "nr_Ordem", false, "NR__ORDEM");
        public final static Property Tp_VolumeLido = new Property(17, String.class, "tp_VolumeLido", false, "TP__VOLUME_LIDO");
        public final static Property Tp_Status = new Property(18, String.class, "tp_Status", false, "TP__STATUS");
        /**
         * Both date properties are stored as INTEGER columns holding Date.getTime() milliseconds;
         * they are not stored as SQL date text.
         */
        public final static Property Dt_ChegadaLocal = new Property(19, java.util.Date.class, "dt_ChegadaLocal", false, "DT__CHEGADA_LOCAL");
        public final static Property Dt_SaidaLocal = new Property(20, java.util.Date.class, "dt_SaidaLocal", false, "DT__SAIDA_LOCAL");
        public final static Property Ds_TipoLocalizacao = new Property(21, String.class, "ds_TipoLocalizacao", false, "DS__TIPO_LOCALIZACAO");
        public final static Property Ds_CidadeCompleta = new Property(22, String.class, "ds_CidadeCompleta", false, "DS__CIDADE_COMPLETA");
        public final static Property Tp_FotoTirada = new Property(23, String.class, "tp_FotoTirada", false, "TP__FOTO_TIRADA");
        public final static Property Distancia = new Property(24, Double.class, "Distancia", false, "DISTANCIA");
        public final static Property Tp_IntegradoChegada = new Property(25, String.class, "tp_IntegradoChegada", false, "TP__INTEGRADO_CHEGADA");
        public final static Property Tp_IntegradoSaida = new Property(26, String.class, "tp_IntegradoSaida", false, "TP__INTEGRADO_SAIDA");
        public final static Property Tp_IntegradoLatLong = new Property(27, String.class, "tp_IntegradoLatLong", false, "TP__INTEGRADO_LAT_LONG");
        /**
         * This is the only primitive property, matching the NOT NULL column. bindValues always
         * binds it, and readEntity reads it without a null check.
         */
        public final static Property Id_Manifesto = new Property(28, long.class, "id_Manifesto", false, "ID__MANIFESTO");
    };

    /**
     * Stays null when the single-argument constructor is used. In that case attachEntity hands
     * null to every entity, and getSelectDeep and loadCurrentDeep dereference it, so deep loading
     * needs the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by _queryManifesto_ManifestoItemLista and then reused for every manifesto
     * id. Only the parameter value changes between calls.
     */
    private Query<ManifestoItem> manifesto_ManifestoItemListaQuery;

    /**
     * Leaves daoSession null, so entities get no session and the deep-loading methods cannot be
     * used with this instance.
     */
    public ManifestoItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session both for attachEntity and for reaching the ManifestoDao column list during
     * deep joins.
     */
    public ManifestoItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'MANIFESTO_ITEM'
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Properties ordinal order. ID__MANIFESTO_ITEM is an INTEGER PRIMARY
        // KEY, which makes SQLite use it as the rowid: an insert that binds NULL there gets a new
        // id assigned.
        db.execSQL("CREATE TABLE " + constraint + "'MANIFESTO_ITEM' (" + //
                "'ID__MANIFESTO_ITEM' INTEGER PRIMARY KEY ," + // 0: id_ManifestoItem
                "'ID__DOCUMENTO_SISTEMA' INTEGER," + // 1: id_DocumentoSistema
                "'TP__DOCUMENTO' TEXT," + // 2: tp_Documento
                "'NR__DOCUMENTO' TEXT," + // 3: nr_Documento
                "'NR__NOTA_FISCAL' TEXT," + // 4: nr_NotaFiscal
                "'DS__REMETENTE' TEXT," + // 5: ds_Remetente
                "'DS__DESTINATARIO' TEXT," + // 6: ds_Destinatario
                "'DS__ENDERECO' TEXT," + // 7: ds_Endereco
                "'DS__BAIRRO' TEXT," + // 8: ds_Bairro
                "'DS__CIDADE' TEXT," + // 9: ds_Cidade
                "'CD__CEP' TEXT," + // 10: cd_CEP
                "'NR__LATITUDE' REAL," + // 11: nr_Latitude
                "'NR__LONGITUDE' REAL," + // 12: nr_Longitude
                "'KG__MERCADORIA' REAL," + // 13: kg_Mercadoria
                "'QT__VOLUME' INTEGER," + // 14: qt_Volume
                "'VL__NOTA_FISCAL' REAL," + // 15: vl_NotaFiscal
                "'NR__ORDEM' INTEGER," + // 16: nr_Ordem
                "'TP__VOLUME_LIDO' TEXT," + // 17: tp_VolumeLido
                "'TP__STATUS' TEXT," + // 18: tp_Status
                "'DT__CHEGADA_LOCAL' INTEGER," + // 19: dt_ChegadaLocal
                "'DT__SAIDA_LOCAL' INTEGER," + // 20: dt_SaidaLocal
                "'DS__TIPO_LOCALIZACAO' TEXT," + // 21: ds_TipoLocalizacao
                "'DS__CIDADE_COMPLETA' TEXT," + // 22: ds_CidadeCompleta
                "'TP__FOTO_TIRADA' TEXT," + // 23: tp_FotoTirada
                "'DISTANCIA' REAL," + // 24: Distancia
                "'TP__INTEGRADO_CHEGADA' TEXT," + // 25: tp_IntegradoChegada
                "'TP__INTEGRADO_SAIDA' TEXT," + // 26: tp_IntegradoSaida
                "'TP__INTEGRADO_LAT_LONG' TEXT," + // 27: tp_IntegradoLatLong
                "'ID__MANIFESTO' INTEGER NOT NULL );"); // 28: id_Manifesto
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Produces either DROP TABLE 'MANIFESTO_ITEM' or DROP TABLE IF EXISTS 'MANIFESTO_ITEM'.
        // Without the flag, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MANIFESTO_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ManifestoItem entity) {
        // The statement is reused across entities, and null fields are skipped instead of being
        // bound. Clearing first turns every skipped slot into NULL; without it, a null field would
        // silently keep the previous entity's value.
        stmt.clearBindings();

        // Bind index is ordinal + 1, so ordinal 0 binds at 1. A null id leaves slot 1 NULL, which
        // lets SQLite generate the row id on insert.
        Long id_ManifestoItem = entity.getId_ManifestoItem();
        if (id_ManifestoItem != null) {
            stmt.bindLong(1, id_ManifestoItem);
        }
 
        Long id_DocumentoSistema = entity.getId_DocumentoSistema();
        if (id_DocumentoSistema != null) {
            stmt.bindLong(2, id_DocumentoSistema);
        }
 
        String tp_Documento = entity.getTp_Documento();
        if (tp_Documento != null) {
            stmt.bindString(3, tp_Documento);
        }
 
        String nr_Documento = entity.getNr_Documento();
        if (nr_Documento != null) {
            stmt.bindString(4, nr_Documento);
        }
 
        String nr_NotaFiscal = entity.getNr_NotaFiscal();
        if (nr_NotaFiscal != null) {
            stmt.bindString(5, nr_NotaFiscal);
        }
 
        String ds_Remetente = entity.getDs_Remetente();
        if (ds_Remetente != null) {
            stmt.bindString(6, ds_Remetente);
        }
 
        String ds_Destinatario = entity.getDs_Destinatario();
        if (ds_Destinatario != null) {
            stmt.bindString(7, ds_Destinatario);
        }
 
        String ds_Endereco = entity.getDs_Endereco();
        if (ds_Endereco != null) {
            stmt.bindString(8, ds_Endereco);
        }
 
        String ds_Bairro = entity.getDs_Bairro();
        if (ds_Bairro != null) {
            stmt.bindString(9, ds_Bairro);
        }
 
        String ds_Cidade = entity.getDs_Cidade();
        if (ds_Cidade != null) {
            stmt.bindString(10, ds_Cidade);
        }
 
        String cd_CEP = entity.getCd_CEP();
        if (cd_CEP != null) {
            stmt.bindString(11, cd_CEP);
        }
 
        // Boxed Doubles are unboxed only after the null check. Reversing that order would throw
        // NullPointerException for missing coordinates.
        Double nr_Latitude = entity.getNr_Latitude();
        if (nr_Latitude != null) {
            stmt.bindDouble(12, nr_Latitude);
        }
 
        Double nr_Longitude = entity.getNr_Longitude();
        if (nr_Longitude != null) {
            stmt.bindDouble(13, nr_Longitude);
        }
 
        Double kg_Mercadoria = entity.getKg_Mercadoria();
        if (kg_Mercadoria != null) {
            stmt.bindDouble(14, kg_Mercadoria);
        }
 
        Long qt_Volume = entity.getQt_Volume();
        if (qt_Volume != null) {
            stmt.bindLong(15, qt_Volume);
        }
 
        Double vl_NotaFiscal = entity.getVl_NotaFiscal();
        if (vl_NotaFiscal != null) {
            stmt.bindDouble(16, vl_NotaFiscal);
        }
 
        Long nr_Ordem = entity.getNr_Ordem();
        if (nr_Ordem != null) {
            stmt.bindLong(17, nr_Ordem);
        }
 
        String tp_VolumeLido = entity.getTp_VolumeLido();
        if (tp_VolumeLido != null) {
            stmt.bindString(18, tp_VolumeLido);
        }
 
        String tp_Status = entity.getTp_Status();
        if (tp_Status != null) {
            stmt.bindString(19, tp_Status);
        }
 
        // Dates are bound as epoch milliseconds. For example, a Date at 1000 ms past the epoch is
        // stored as the integer 1000, and readEntity rebuilds it with new Date(1000).
        java.util.Date dt_ChegadaLocal = entity.getDt_ChegadaLocal();
        if (dt_ChegadaLocal != null) {
            stmt.bindLong(20, dt_ChegadaLocal.getTime());
        }
 
        java.util.Date dt_SaidaLocal = entity.getDt_SaidaLocal();
        if (dt_SaidaLocal != null) {
            stmt.bindLong(21, dt_SaidaLocal.getTime());
        }
 
        String ds_TipoLocalizacao = entity.getDs_TipoLocalizacao();
        if (ds_TipoLocalizacao != null) {
            stmt.bindString(22, ds_TipoLocalizacao);
        }
 
        String ds_CidadeCompleta = entity.getDs_CidadeCompleta();
        if (ds_CidadeCompleta != null) {
            stmt.bindString(23, ds_CidadeCompleta);
        }
 
        String tp_FotoTirada = entity.getTp_FotoTirada();
        if (tp_FotoTirada != null) {
            stmt.bindString(24, tp_FotoTirada);
        }
 
        Double Distancia = entity.getDistancia();
        if (Distancia != null) {
            stmt.bindDouble(25, Distancia);
        }
 
        String tp_IntegradoChegada = entity.getTp_IntegradoChegada();
        if (tp_IntegradoChegada != null) {
            stmt.bindString(26, tp_IntegradoChegada);
        }
 
        String tp_IntegradoSaida = entity.getTp_IntegradoSaida();
        if (tp_IntegradoSaida != null) {
            stmt.bindString(27, tp_IntegradoSaida);
        }
 
        String tp_IntegradoLatLong = entity.getTp_IntegradoLatLong();
        if (tp_IntegradoLatLong != null) {
            stmt.bindString(28, tp_IntegradoLatLong);
        }
        // Bound without a null check because getId_Manifesto returns a primitive. Slot 29 is
        // ordinal 28, the last column.
        stmt.bindLong(29, entity.getId_Manifesto());
    }

    @Override
    protected void attachEntity(ManifestoItem entity) {
        // The base class registers the entity first. Giving it the session afterwards lets the
        // entity resolve its relations through this DaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, so it is read at offset + 0. Offset is non-zero when the
        // item's columns sit after other columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ManifestoItem readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow ordinal order exactly. Each nullable column maps SQL
        // NULL to a Java null rather than letting the cursor return 0 or an empty value.
        ManifestoItem entity = new ManifestoItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_ManifestoItem
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id_DocumentoSistema
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tp_Documento
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nr_Documento
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nr_NotaFiscal
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ds_Remetente
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ds_Destinatario
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ds_Endereco
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ds_Bairro
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ds_Cidade
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cd_CEP
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // nr_Latitude
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // nr_Longitude
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // kg_Mercadoria
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // qt_Volume
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // vl_NotaFiscal
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // nr_Ordem
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // tp_VolumeLido
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // tp_Status
            cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)), // dt_ChegadaLocal
            cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // dt_SaidaLocal
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ds_TipoLocalizacao
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ds_CidadeCompleta
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // tp_FotoTirada
            cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24), // Distancia
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // tp_IntegradoChegada
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // tp_IntegradoSaida
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // tp_IntegradoLatLong
            cursor.getLong(offset + 28) // id_Manifesto
        );
        // The returned instance is new; putting it into the identity scope is left to the
        // AbstractDao callers.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ManifestoItem entity, int offset) {
        // Overwrites every field of an existing instance in place, including setting fields back
        // to null. This refreshes an object the caller already holds instead of creating a new
        // one.
        entity.setId_ManifestoItem(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_DocumentoSistema(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTp_Documento(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNr_Documento(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNr_NotaFiscal(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDs_Remetente(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDs_Destinatario(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDs_Endereco(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDs_Bairro(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDs_Cidade(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCd_CEP(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNr_Latitude(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setNr_Longitude(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setKg_Mercadoria(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setQt_Volume(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setVl_NotaFiscal(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setNr_Ordem(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setTp_VolumeLido(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTp_Status(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDt_ChegadaLocal(cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)));
        entity.setDt_SaidaLocal(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        entity.setDs_TipoLocalizacao(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDs_CidadeCompleta(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTp_FotoTirada(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDistancia(cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24));
        entity.setTp_IntegradoChegada(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTp_IntegradoSaida(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTp_IntegradoLatLong(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // Read without a null check, the same as in the constructor-based readEntity, because the
        // column is NOT NULL.
        entity.setId_Manifesto(cursor.getLong(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ManifestoItem entity, long rowId) {
        // rowId is what SQLite returned for the insert. Storing it on the entity means later
        // updates, deletes and identity-scope lookups use the generated key.
        entity.setId_ManifestoItem(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ManifestoItem entity) {
        // A null entity yields a null key instead of throwing. An entity that was never inserted
        // also yields null, because its id is still unset.
        if(entity != null) {
            return entity.getId_ManifestoItem();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows AbstractDao.update to run for this entity type.
        return true;
    }
    
    /** Internal query to resolve the "ManifestoItemLista" to-many relationship of Manifesto. */
    public List<ManifestoItem> _queryManifesto_ManifestoItemLista(long Id_Manifesto) {
        // The lock covers only the lazy build, so two threads cannot each build and assign a query
        // at the same time. Running the query happens outside the lock.
        synchronized (this) {
            if (manifesto_ManifestoItemListaQuery == null) {
                QueryBuilder<ManifestoItem> queryBuilder = queryBuilder();
                // eq(null) builds the WHERE clause with a placeholder whose value is supplied on
                // each call through setParameter.
                queryBuilder.where(Properties.Id_Manifesto.eq(null));
                manifesto_ManifestoItemListaQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread copy of the shared query, so setting the parameter
        // here cannot change a query another thread is running.
        Query<ManifestoItem> query = manifesto_ManifestoItemListaQuery.forCurrentThread();
        // Index 0 is the only placeholder, the one created by the eq(null) condition. For example,
        // passing 7 lists the rows whose ID__MANIFESTO is 7.
        query.setParameter(0, Id_Manifesto);
        return query.list();
    }

    /**
     * Cached SQL prefix ending in a space, shared by loadDeep and queryDeep.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        // Built once on first use. The item's own columns come first and the manifesto's columns
        // follow, which is the layout loadCurrentDeep depends on.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Alias T marks the item table, whose 29 columns become positions 0 to 28 of each
            // result row.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Alias T0 marks the joined manifesto table. Its columns start at position 29, right
            // after the item's columns.
            SqlUtils.appendColumns(builder, "T0", daoSession.getManifestoDao().getAllColumns());
            builder.append(" FROM MANIFESTO_ITEM T");
            // A LEFT JOIN keeps items even when no matching manifesto row exists. In that case
            // every T0 column in the row is NULL.
            builder.append(" LEFT JOIN MANIFESTO T0 ON T.'ID__MANIFESTO'=T0.'ID__MANIFESTO'");
            // The trailing space lets callers append text such as "WHERE ..." directly without
            // adding a separator.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected ManifestoItem loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the item from position 0 and passes the lock flag through. loadDeep passes true
        // for a single row; loadAllDeepFromCursor passes false because it already holds the
        // identity-scope lock.
        ManifestoItem entity = loadCurrent(cursor, 0, lock);
        // The manifesto's columns begin right after all of this table's columns, so with 29 item
        // columns the offset is 29.
        int offset = getAllColumns().length;

        Manifesto manifesto = loadCurrentOther(daoSession.getManifestoDao(), cursor, offset);
         // The manifesto is set only when one was loaded; otherwise the entity keeps whatever
         // manifesto it already had.
         if(manifesto != null) {
            entity.setManifesto(manifesto);
        }

        return entity;    
    }

    public ManifestoItem loadDeep(Long key) {
        // Deep loading by key is only valid when the table has exactly one primary-key column.
        assertSinglePk();
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a placeholder on the T-aliased primary-key column, so the
        // key is compared against the item table rather than the joined one.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string selection argument. For example, key 15 becomes the string
        // "15" and is bound to the single placeholder.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No matching row returns null. A second row raises IllegalStateException carrying the
            // row count instead of silently picking the first one.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // The lock flag is true because this single-row path holds no identity-scope lock of
            // its own.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ManifestoItem objects. */
    public List<ManifestoItem> loadAllDeepFromCursor(Cursor cursor) {
        // The row count is read once, both to size the list and to reserve that many
        // identity-scope slots in a single step.
        int count = cursor.getCount();
        List<ManifestoItem> list = new ArrayList<ManifestoItem>(count);
        
        // An empty cursor skips the whole block, so the result is an empty list and the identity
        // scope is never locked.
        if (cursor.moveToFirst()) {
            // The scope stays locked for the whole loop, which is why each row is loaded with lock
            // false. The finally block unlocks it even if a row fails to load.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Unlike loadAllDeepFromCursor, this method takes ownership of the cursor and closes it
     * whether loading succeeds or throws.
     */
    protected List<ManifestoItem> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ManifestoItem> queryDeep(String where, String... selectionArg) {
        // where is appended directly after the prefix, so it must begin with its own keyword and
        // refer to columns through the T or T0 aliases. For example, passing "WHERE T.'NR__ORDEM'
        // > ?" with the argument "3" loads items whose order number is above 3.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
