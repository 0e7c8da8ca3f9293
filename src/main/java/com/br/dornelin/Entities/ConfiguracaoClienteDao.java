/*
 * Maps ConfiguracaoCliente objects to the SQLite table CONFIGURACAO_CLIENTE for greenDAO's
 * AbstractDao, which calls these methods during inserts, updates and loads. createTable and
 * dropTable manage the schema. bindValues writes an entity into a prepared statement, readKey and
 * both readEntity forms read a cursor row back, and updateKeyAfterInsert stores the generated key.
 * All of them depend on one column order: Property ordinal n is cursor column offset+n and
 * statement parameter n+1, matching the CREATE TABLE list. Adding or moving a field therefore
 * means changing every method together.
 */
package com.br.dornelin.Entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ConfiguracaoClienteDao extends AbstractDao<ConfiguracaoCliente, Long> {

    /**
     * The same name appears literally in the create and drop SQL. It differs from
     * BaseClass.getTableName, which gives ConfiguracaoCliente.
     */
    public static final String TABLENAME = "CONFIGURACAO_CLIENTE";

    /**
     * Properties of entity ConfiguracaoCliente.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name, and
         * only id_Cliente is the key. Column names follow the field's camel case: the underscore
         * already in id_Cliente plus the one inserted before C gives ID__CLIENTE.
         */
        public final static Property Id_Cliente = new Property(0, Long.class, "id_Cliente", true, "ID__CLIENTE");
        public final static Property Id_OcorrenciaPadraoEntrega = new Property(1, Long.class, "id_OcorrenciaPadraoEntrega", false, "ID__OCORRENCIA_PADRAO_ENTREGA");
        public final static Property Id_OcorrenciaPadraoTransferencia = new Property(2, Long.class, "id_OcorrenciaPadraoTransferencia", false, "ID__OCORRENCIA_PADRAO_TRANSFERENCIA");
        public final static Property Ds_Cliente = new Property(3, String.class, "ds_Cliente", false, "DS__CLIENTE");
        public final static Property Ds_Senha = new Property(4, String.class, "ds_Senha", false, "DS__SENHA");
        public final static Property Qt_TempoAtualizacaoPosicao = new Property(5, Long.class, "qt_TempoAtualizacaoPosicao", false, "QT__TEMPO_ATUALIZACAO_POSICAO");
        public final static Property Qt_RaioAvisoProximidade = new Property(6, Long.class, "qt_RaioAvisoProximidade", false, "QT__RAIO_AVISO_PROXIMIDADE");
        public final static Property Tp_CapturarFoto = new Property(7, String.class, "tp_CapturarFoto", false, "TP__CAPTURAR_FOTO");
        public final static Property Tp_LeituraVolume = new Property(8, String.class, "tp_LeituraVolume", false, "TP__LEITURA_VOLUME");
        public final static Property Tp_PariarLeitorPorServico = new Property(9, String.class, "tp_PariarLeitorPorServico", false, "TP__PARIAR_LEITOR_POR_SERVICO");
        public final static Property Tp_CalcularProximaEntrega = new Property(10, String.class, "tp_CalcularProximaEntrega", false, "TP__CALCULAR_PROXIMA_ENTREGA");
        public final static Property Qt_RaioBaixa = new Property(11, Long.class, "qt_RaioBaixa", false, "QT__RAIO_BAIXA");
        public final static Property Tp_ControlaEntradaSaida = new Property(12, String.class, "tp_ControlaEntradaSaida", false, "TP__CONTROLA_ENTRADA_SAIDA");
    };


    /**
     * Builds the DAO without a DaoSession; the second constructor also hands the owning session to
     * AbstractDao.
     */
    public ConfiguracaoClienteDao(DaoConfig config) {
        super(config);
    }

    public ConfiguracaoClienteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring ID__CLIENTE as INTEGER PRIMARY KEY makes it SQLite's row id alias, so an
        // insert with no key bound gets a new unique id.
        db.execSQL("CREATE TABLE " + constraint + "'CONFIGURACAO_CLIENTE' (" + //
                "'ID__CLIENTE' INTEGER PRIMARY KEY ," + // 0: id_Cliente
                "'ID__OCORRENCIA_PADRAO_ENTREGA' INTEGER," + // 1: id_OcorrenciaPadraoEntrega
                "'ID__OCORRENCIA_PADRAO_TRANSFERENCIA' INTEGER," + // 2: id_OcorrenciaPadraoTransferencia
                "'DS__CLIENTE' TEXT," + // 3: ds_Cliente
                "'DS__SENHA' TEXT," + // 4: ds_Senha
                "'QT__TEMPO_ATUALIZACAO_POSICAO' INTEGER," + // 5: qt_TempoAtualizacaoPosicao
                "'QT__RAIO_AVISO_PROXIMIDADE' INTEGER," + // 6: qt_RaioAvisoProximidade
                "'TP__CAPTURAR_FOTO' TEXT," + // 7: tp_CapturarFoto
                "'TP__LEITURA_VOLUME' TEXT," + // 8: tp_LeituraVolume
                "'TP__PARIAR_LEITOR_POR_SERVICO' TEXT," + // 9: tp_PariarLeitorPorServico
                "'TP__CALCULAR_PROXIMA_ENTREGA' TEXT," + // 10: tp_CalcularProximaEntrega
                "'QT__RAIO_BAIXA' INTEGER," + // 11: qt_RaioBaixa
                "'TP__CONTROLA_ENTRADA_SAIDA' TEXT);"); // 12: tp_ControlaEntradaSaida
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists avoids an error when the table is already absent; dropping the table deletes
        // every stored configuration row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONFIGURACAO_CLIENTE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConfiguracaoCliente entity) {
        // The statement is reused across entities, and bindings persist until cleared. Without
        // this call, an entity whose ds_Cliente is null would be saved with the previous entity's
        // ds_Cliente.
        stmt.clearBindings();
 
        Long id_Cliente = entity.getId_Cliente();
        if (id_Cliente != null) {
            // Parameter indexes are 1-based, so ordinal 0 binds at 1 and ordinal 12 at 13.
            // Skipping a null leaves that parameter NULL.
            stmt.bindLong(1, id_Cliente);
        }
 
        Long id_OcorrenciaPadraoEntrega = entity.getId_OcorrenciaPadraoEntrega();
        if (id_OcorrenciaPadraoEntrega != null) {
            // Every column follows the same pattern: Long values go to bindLong for INTEGER
            // columns and String values to bindString for TEXT columns.
            stmt.bindLong(2, id_OcorrenciaPadraoEntrega);
        }
 
        Long id_OcorrenciaPadraoTransferencia = entity.getId_OcorrenciaPadraoTransferencia();
        if (id_OcorrenciaPadraoTransferencia != null) {
            stmt.bindLong(3, id_OcorrenciaPadraoTransferencia);
        }
 
        String ds_Cliente = entity.getDs_Cliente();
        if (ds_Cliente != null) {
            stmt.bindString(4, ds_Cliente);
        }
 
        String ds_Senha = entity.getDs_Senha();
        if (ds_Senha != null) {
            stmt.bindString(5, ds_Senha);
        }
 
        Long qt_TempoAtualizacaoPosicao = entity.getQt_TempoAtualizacaoPosicao();
        if (qt_TempoAtualizacaoPosicao != null) {
            stmt.bindLong(6, qt_TempoAtualizacaoPosicao);
        }
 
        Long qt_RaioAvisoProximidade = entity.getQt_RaioAvisoProximidade();
        if (qt_RaioAvisoProximidade != null) {
            stmt.bindLong(7, qt_RaioAvisoProximidade);
        }
 
        String tp_CapturarFoto = entity.getTp_CapturarFoto();
        if (tp_CapturarFoto != null) {
            stmt.bindString(8, tp_CapturarFoto);
        }
 
        String tp_LeituraVolume = entity.getTp_LeituraVolume();
        if (tp_LeituraVolume != null) {
            stmt.bindString(9, tp_LeituraVolume);
        }
 
        String tp_PariarLeitorPorServico = entity.getTp_PariarLeitorPorServico();
        if (tp_PariarLeitorPorServico != null) {
            stmt.bindString(10, tp_PariarLeitorPorServico);
        }
 
        String tp_CalcularProximaEntrega = entity.getTp_CalcularProximaEntrega();
        if (tp_CalcularProximaEntrega != null) {
            stmt.bindString(11, tp_CalcularProximaEntrega);
        }
 
        Long qt_RaioBaixa = entity.getQt_RaioBaixa();
        if (qt_RaioBaixa != null) {
            stmt.bindLong(12, qt_RaioBaixa);
        }
 
        String tp_ControlaEntradaSaida = entity.getTp_ControlaEntradaSaida();
        if (tp_ControlaEntradaSaida != null) {
            stmt.bindString(13, tp_ControlaEntradaSaida);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset shifts every column index, so offset 3 reads the key from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConfiguracaoCliente readEntity(Cursor cursor, int offset) {
        // Values are passed by position into the thirteen-argument constructor in ordinal order.
        // Each isNull check keeps a NULL column as null, which getLong or getString alone would
        // not guarantee.
        ConfiguracaoCliente entity = new ConfiguracaoCliente( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_Cliente
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id_OcorrenciaPadraoEntrega
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id_OcorrenciaPadraoTransferencia
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ds_Cliente
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ds_Senha
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // qt_TempoAtualizacaoPosicao
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // qt_RaioAvisoProximidade
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tp_CapturarFoto
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tp_LeituraVolume
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tp_PariarLeitorPorServico
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tp_CalcularProximaEntrega
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // qt_RaioBaixa
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // tp_ControlaEntradaSaida
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConfiguracaoCliente entity, int offset) {
        // Overwrites every field of an existing instance, including the key, from the same
        // columns, for callers that reuse an instance instead of creating one.
        entity.setId_Cliente(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_OcorrenciaPadraoEntrega(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setId_OcorrenciaPadraoTransferencia(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDs_Cliente(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDs_Senha(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQt_TempoAtualizacaoPosicao(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setQt_RaioAvisoProximidade(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTp_CapturarFoto(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTp_LeituraVolume(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTp_PariarLeitorPorServico(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTp_CalcularProximaEntrega(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setQt_RaioBaixa(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setTp_ControlaEntradaSaida(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ConfiguracaoCliente entity, long rowId) {
        // rowId comes from the insert. Because ID__CLIENTE aliases the row id, it equals the
        // stored key: an insert that produces row 7 sets id_Cliente to 7.
        entity.setId_Cliente(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConfiguracaoCliente entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId_Cliente();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update operations on stored entities through this DAO.
        return true;
    }
    
}
