/*
 * Maps `Usuario` objects to rows of the SQLite table `USUARIO` and back, for the greenDAO
 * library's `AbstractDao`. The nested `Properties` class gives each of the 31 columns an ordinal,
 * a Java type and a column name. `createTable` and `dropTable` manage the schema. `bindValues`
 * copies an entity into an insert or update statement, and the two `readEntity` methods copy a
 * cursor row back into an entity. All four list the columns in the same order, so adding, removing
 * or moving a field means changing every one of them together. The primary key is `id_Usuario`,
 * and after an insert `updateKeyAfterInsert` writes the SQLite row id back into the entity.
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
 * DAO for table "USUARIO".
*/
public class UsuarioDao extends AbstractDao<Usuario, Long> {

    /**
     * Table name used for queries by name. It must stay equal to the quoted literal `'USUARIO'` in
     * the `createTable` and `dropTable` SQL, which repeat it instead of referring to this
     * constant.
     */
    public static final String TABLENAME = "USUARIO";

    /**
     * Properties of entity Usuario.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal. It must equal the column's position in `createTable`
         * and the cursor offset used in `readEntity`; `bindValues` uses the ordinal plus one. The
         * `true` flag marks this as the only primary key column. The last argument is the SQL
         * column name, with a doubled underscore where the field name has one underscore, for
         * example `id_Usuario` becomes `ID__USUARIO`.
         */
        public final static Property Id_Usuario = new Property(0, Long.class, "id_Usuario", true, "ID__USUARIO");
        public final static Property Id_Cliente = new Property(1, Long.class, "id_Cliente", false, "ID__CLIENTE");
        public final static Property Ds_Usuario = new Property(2, String.class, "ds_Usuario", false, "DS__USUARIO");
        public final static Property Ds_Login = new Property(3, String.class, "ds_Login", false, "DS__LOGIN");
        public final static Property Ds_Senha = new Property(4, String.class, "ds_Senha", false, "DS__SENHA");
        public final static Property Tp_Usuario = new Property(5, String.class, "tp_Usuario", false, "TP__USUARIO");
        public final static Property Id_Motorista = new Property(6, Long.class, "id_Motorista", false, "ID__MOTORISTA");
        public final static Property Nr_Celular = new Property(7, String.class, "nr_Celular", false, "NR__CELULAR");
        public final static Property Cd_Email = new Property(8, String.class, "cd_Email", false, "CD__EMAIL");
        public final static Property Cd_CPFCNPJ = new Property(9, String.class, "cd_CPFCNPJ", false, "CD__CPFCNPJ");
        /**
         * The three `java.util.Date` properties at ordinals 10 to 12 are stored as INTEGER columns
         * holding milliseconds. `bindValues` and `readEntity` do that conversion by hand.
         */
        public final static Property Dt_Inclusao = new Property(10, java.util.Date.class, "dt_Inclusao", false, "DT__INCLUSAO");
        public final static Property Dt_ConfirmacaoEmail = new Property(11, java.util.Date.class, "dt_ConfirmacaoEmail", false, "DT__CONFIRMACAO_EMAIL");
        public final static Property Dt_Nascimento = new Property(12, java.util.Date.class, "dt_Nascimento", false, "DT__NASCIMENTO");
        public final static Property Ds_Endereco = new Property(13, String.class, "ds_Endereco", false, "DS__ENDERECO");
        public final static Property Nr_Endereco = new Property(14, String.class, "nr_Endereco", false, "NR__ENDERECO");
        public final static Property Ds_Bairro = new Property(15, String.class, "ds_Bairro", false, "DS__BAIRRO");
        public final static Property Ds_NomePai = new Property(16, String.class, "ds_NomePai", false, "DS__NOME_PAI");
        public final static Property Ds_NomeMae = new Property(17, String.class, "ds_NomeMae", false, "DS__NOME_MAE");
        public final static Property Cd_Cep = new Property(18, String.class, "cd_Cep", false, "CD__CEP");
        public final static Property Cd_RG = new Property(19, String.class, "cd_RG", false, "CD__RG");
        public final static Property Ds_Cidade = new Property(20, String.class, "ds_Cidade", false, "DS__CIDADE");
        public final static Property Cd_Estado = new Property(21, String.class, "cd_Estado", false, "CD__ESTADO");
        /**
         * From ordinal 22 on, the field names start with an uppercase letter and have no
         * underscore. So the column name only splits words, for example `UriFotoLocal` becomes
         * `URI_FOTO_LOCAL`.
         */
        public final static Property UriFotoLocal = new Property(22, String.class, "UriFotoLocal", false, "URI_FOTO_LOCAL");
        public final static Property UriComprovanteLocal = new Property(23, String.class, "UriComprovanteLocal", false, "URI_COMPROVANTE_LOCAL");
        public final static Property UriDocumentoLocal = new Property(24, String.class, "UriDocumentoLocal", false, "URI_DOCUMENTO_LOCAL");
        public final static Property UriThumbLocal = new Property(25, String.class, "UriThumbLocal", false, "URI_THUMB_LOCAL");
        public final static Property UriFotoRemoto = new Property(26, String.class, "UriFotoRemoto", false, "URI_FOTO_REMOTO");
        public final static Property UriComprovanteRemoto = new Property(27, String.class, "UriComprovanteRemoto", false, "URI_COMPROVANTE_REMOTO");
        public final static Property UriDocumentoRemoto = new Property(28, String.class, "UriDocumentoRemoto", false, "URI_DOCUMENTO_REMOTO");
        public final static Property UriThumbRemoto = new Property(29, String.class, "UriThumbRemoto", false, "URI_THUMB_REMOTO");
        public final static Property Tp_Status = new Property(30, String.class, "tp_Status", false, "TP__STATUS");
    };


    /**
     * Builds the DAO from a `DaoConfig` only, passing no `DaoSession` to the base class.
     */
    public UsuarioDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning `DaoSession` on to `AbstractDao` along with the config.
     */
    public UsuarioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When `ifNotExists` is true, the IF NOT EXISTS clause lets this run on a database that
        // already has the table without raising an SQL error. When it is false, the `CREATE` fails
        // if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the `Properties` ordinals, because cursors over SELECT *
        // return columns in this order. In SQLite, `INTEGER PRIMARY KEY` makes `ID__USUARIO` an
        // alias of the row id, so inserting a row with a NULL id gets a new id assigned. No other
        // column has a constraint, so every other field may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "'USUARIO' (" + //
                "'ID__USUARIO' INTEGER PRIMARY KEY ," + // 0: id_Usuario
                "'ID__CLIENTE' INTEGER," + // 1: id_Cliente
                "'DS__USUARIO' TEXT," + // 2: ds_Usuario
                "'DS__LOGIN' TEXT," + // 3: ds_Login
                "'DS__SENHA' TEXT," + // 4: ds_Senha
                "'TP__USUARIO' TEXT," + // 5: tp_Usuario
                "'ID__MOTORISTA' INTEGER," + // 6: id_Motorista
                "'NR__CELULAR' TEXT," + // 7: nr_Celular
                "'CD__EMAIL' TEXT," + // 8: cd_Email
                "'CD__CPFCNPJ' TEXT," + // 9: cd_CPFCNPJ
                "'DT__INCLUSAO' INTEGER," + // 10: dt_Inclusao
                "'DT__CONFIRMACAO_EMAIL' INTEGER," + // 11: dt_ConfirmacaoEmail
                "'DT__NASCIMENTO' INTEGER," + // 12: dt_Nascimento
                "'DS__ENDERECO' TEXT," + // 13: ds_Endereco
                "'NR__ENDERECO' TEXT," + // 14: nr_Endereco
                "'DS__BAIRRO' TEXT," + // 15: ds_Bairro
                "'DS__NOME_PAI' TEXT," + // 16: ds_NomePai
                "'DS__NOME_MAE' TEXT," + // 17: ds_NomeMae
                "'CD__CEP' TEXT," + // 18: cd_Cep
                "'CD__RG' TEXT," + // 19: cd_RG
                "'DS__CIDADE' TEXT," + // 20: ds_Cidade
                "'CD__ESTADO' TEXT," + // 21: cd_Estado
                "'URI_FOTO_LOCAL' TEXT," + // 22: UriFotoLocal
                "'URI_COMPROVANTE_LOCAL' TEXT," + // 23: UriComprovanteLocal
                "'URI_DOCUMENTO_LOCAL' TEXT," + // 24: UriDocumentoLocal
                "'URI_THUMB_LOCAL' TEXT," + // 25: UriThumbLocal
                "'URI_FOTO_REMOTO' TEXT," + // 26: UriFotoRemoto
                "'URI_COMPROVANTE_REMOTO' TEXT," + // 27: UriComprovanteRemoto
                "'URI_DOCUMENTO_REMOTO' TEXT," + // 28: UriDocumentoRemoto
                "'URI_THUMB_REMOTO' TEXT," + // 29: UriThumbRemoto
                "'TP__STATUS' TEXT);"); // 30: tp_Status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With `ifExists` false, dropping a table that is not there raises an SQL error. With it
        // true, the drop is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USUARIO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Usuario entity) {
        // The statement object is reused across entities. Clearing first makes each field skipped
        // below as null bind as SQL NULL, instead of keeping the previous entity's value at that
        // position.
        stmt.clearBindings();
 
        // Parameter indexes in SQLite start at 1, so each field binds at its ordinal plus one, for
        // example ordinal 0 binds at 1. If `id_Usuario` is null it stays unbound, so the insert
        // writes NULL and SQLite picks the row id.
        Long id_Usuario = entity.getId_Usuario();
        if (id_Usuario != null) {
            stmt.bindLong(1, id_Usuario);
        }
 
        // Each field follows the same pattern: read through the getter, and bind only when not
        // null. `Long` fields use `bindLong` and `String` fields use `bindString`.
        Long id_Cliente = entity.getId_Cliente();
        if (id_Cliente != null) {
            stmt.bindLong(2, id_Cliente);
        }
 
        String ds_Usuario = entity.getDs_Usuario();
        if (ds_Usuario != null) {
            stmt.bindString(3, ds_Usuario);
        }
 
        String ds_Login = entity.getDs_Login();
        if (ds_Login != null) {
            stmt.bindString(4, ds_Login);
        }
 
        String ds_Senha = entity.getDs_Senha();
        if (ds_Senha != null) {
            stmt.bindString(5, ds_Senha);
        }
 
        String tp_Usuario = entity.getTp_Usuario();
        if (tp_Usuario != null) {
            stmt.bindString(6, tp_Usuario);
        }
 
        Long id_Motorista = entity.getId_Motorista();
        if (id_Motorista != null) {
            stmt.bindLong(7, id_Motorista);
        }
 
        String nr_Celular = entity.getNr_Celular();
        if (nr_Celular != null) {
            stmt.bindString(8, nr_Celular);
        }
 
        String cd_Email = entity.getCd_Email();
        if (cd_Email != null) {
            stmt.bindString(9, cd_Email);
        }
 
        String cd_CPFCNPJ = entity.getCd_CPFCNPJ();
        if (cd_CPFCNPJ != null) {
            stmt.bindString(10, cd_CPFCNPJ);
        }
 
        // A `Date` is stored as `getTime()`, the milliseconds since the epoch. A date one second
        // after the epoch binds as 1000, and `readEntity` rebuilds it with `new Date(1000)`.
        java.util.Date dt_Inclusao = entity.getDt_Inclusao();
        if (dt_Inclusao != null) {
            stmt.bindLong(11, dt_Inclusao.getTime());
        }
 
        java.util.Date dt_ConfirmacaoEmail = entity.getDt_ConfirmacaoEmail();
        if (dt_ConfirmacaoEmail != null) {
            stmt.bindLong(12, dt_ConfirmacaoEmail.getTime());
        }
 
        java.util.Date dt_Nascimento = entity.getDt_Nascimento();
        if (dt_Nascimento != null) {
            stmt.bindLong(13, dt_Nascimento.getTime());
        }
 
        String ds_Endereco = entity.getDs_Endereco();
        if (ds_Endereco != null) {
            stmt.bindString(14, ds_Endereco);
        }
 
        String nr_Endereco = entity.getNr_Endereco();
        if (nr_Endereco != null) {
            stmt.bindString(15, nr_Endereco);
        }
 
        String ds_Bairro = entity.getDs_Bairro();
        if (ds_Bairro != null) {
            stmt.bindString(16, ds_Bairro);
        }
 
        String ds_NomePai = entity.getDs_NomePai();
        if (ds_NomePai != null) {
            stmt.bindString(17, ds_NomePai);
        }
 
        String ds_NomeMae = entity.getDs_NomeMae();
        if (ds_NomeMae != null) {
            stmt.bindString(18, ds_NomeMae);
        }
 
        String cd_Cep = entity.getCd_Cep();
        if (cd_Cep != null) {
            stmt.bindString(19, cd_Cep);
        }
 
        String cd_RG = entity.getCd_RG();
        if (cd_RG != null) {
            stmt.bindString(20, cd_RG);
        }
 
        String ds_Cidade = entity.getDs_Cidade();
        if (ds_Cidade != null) {
            stmt.bindString(21, ds_Cidade);
        }
 
        String cd_Estado = entity.getCd_Estado();
        if (cd_Estado != null) {
            stmt.bindString(22, cd_Estado);
        }
 
        String UriFotoLocal = entity.getUriFotoLocal();
        if (UriFotoLocal != null) {
            stmt.bindString(23, UriFotoLocal);
        }
 
        String UriComprovanteLocal = entity.getUriComprovanteLocal();
        if (UriComprovanteLocal != null) {
            stmt.bindString(24, UriComprovanteLocal);
        }
 
        String UriDocumentoLocal = entity.getUriDocumentoLocal();
        if (UriDocumentoLocal != null) {
            stmt.bindString(25, UriDocumentoLocal);
        }
 
        String UriThumbLocal = entity.getUriThumbLocal();
        if (UriThumbLocal != null) {
            stmt.bindString(26, UriThumbLocal);
        }
 
        String UriFotoRemoto = entity.getUriFotoRemoto();
        if (UriFotoRemoto != null) {
            stmt.bindString(27, UriFotoRemoto);
        }
 
        String UriComprovanteRemoto = entity.getUriComprovanteRemoto();
        if (UriComprovanteRemoto != null) {
            stmt.bindString(28, UriComprovanteRemoto);
        }
 
        String UriDocumentoRemoto = entity.getUriDocumentoRemoto();
        if (UriDocumentoRemoto != null) {
            stmt.bindString(29, UriDocumentoRemoto);
        }
 
        String UriThumbRemoto = entity.getUriThumbRemoto();
        if (UriThumbRemoto != null) {
            stmt.bindString(30, UriThumbRemoto);
        }
 
        // Last parameter, at index 31 for ordinal 30. It matches the 31 columns in `createTable`,
        // so the statement's placeholder count must also be 31.
        String tp_Status = entity.getTp_Status();
        if (tp_Status != null) {
            stmt.bindString(31, tp_Status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, at `offset + 0`. The offset lets a cursor whose row holds
        // other columns first be read from a later position. A NULL id returns null rather than 0,
        // because `isNull` is checked before `getLong`.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Usuario readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match the `Usuario` constructor's
        // parameter order as well as the column offsets. Each value checks `isNull` first, because
        // `getLong` on a NULL column would return 0 instead of null. Date columns are rebuilt from
        // the stored milliseconds with `new java.util.Date(long)`.
        Usuario entity = new Usuario( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_Usuario
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id_Cliente
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ds_Usuario
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ds_Login
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ds_Senha
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tp_Usuario
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // id_Motorista
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nr_Celular
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cd_Email
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cd_CPFCNPJ
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // dt_Inclusao
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // dt_ConfirmacaoEmail
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // dt_Nascimento
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ds_Endereco
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // nr_Endereco
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ds_Bairro
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ds_NomePai
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ds_NomeMae
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // cd_Cep
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // cd_RG
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ds_Cidade
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // cd_Estado
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // UriFotoLocal
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // UriComprovanteLocal
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // UriDocumentoLocal
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // UriThumbLocal
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // UriFotoRemoto
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // UriComprovanteRemoto
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // UriDocumentoRemoto
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // UriThumbRemoto
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // tp_Status
        );
        // Returns a new instance for every call; it does not look the row up in any existing
        // entity.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Usuario entity, int offset) {
        // Fills an existing entity in place instead of creating one, using the same offsets as the
        // constructor-based `readEntity`. Every setter is called, so a NULL column overwrites a
        // field the entity already had with null.
        entity.setId_Usuario(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_Cliente(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDs_Usuario(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDs_Login(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDs_Senha(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTp_Usuario(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setId_Motorista(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setNr_Celular(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCd_Email(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCd_CPFCNPJ(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Same millisecond conversion as in `bindValues`. A stored 0 becomes the epoch date, not
        // null, because only SQL NULL maps to null.
        entity.setDt_Inclusao(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setDt_ConfirmacaoEmail(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setDt_Nascimento(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setDs_Endereco(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNr_Endereco(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDs_Bairro(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDs_NomePai(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDs_NomeMae(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCd_Cep(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCd_RG(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDs_Cidade(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCd_Estado(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUriFotoLocal(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUriComprovanteLocal(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUriDocumentoLocal(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUriThumbLocal(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUriFotoRemoto(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUriComprovanteRemoto(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setUriDocumentoRemoto(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setUriThumbRemoto(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // Last column, at `offset + 30`. A cursor positioned at `offset` must provide at least 31
        // columns from there on.
        entity.setTp_Status(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Usuario entity, long rowId) {
        // Because `ID__USUARIO` aliases the SQLite row id, the row id returned by the insert is
        // the entity's primary key. Writing it back here means an entity inserted with a null id
        // leaves the insert carrying its new key. The same value is returned as the key.
        entity.setId_Usuario(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Usuario entity) {
        // A null entity gives a null key instead of a `NullPointerException`. An entity that has
        // not yet been inserted with an id also gives null, from its own getter.
        if(entity != null) {
            return entity.getId_Usuario();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on `USUARIO` rows, binding through
        // `bindValues` with `id_Usuario` as the key.
        return true;
    }
    
}
