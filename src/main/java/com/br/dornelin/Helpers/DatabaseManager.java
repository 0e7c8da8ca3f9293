package com.br.dornelin.Helpers;

import android.content.Context;

import com.br.dornelin.Entities.DaoMaster;
import com.br.dornelin.Entities.DaoSession;

/**
 * Gives greenDAO sessions over one database connection shared by every instance. Each open call
 * starts a new session, so entities cached by an older session (for instance rows written through
 * another instance) are read again from the database.
 */
public class DatabaseManager {

    private static final String NOME_BANCO = "dornelin-db";

    private static DatabaseManager instance;
    private static DaoMaster daoMaster;
    private static Context contextoBanco;

    private final Context context;
    private DaoSession daoSession;

    public DatabaseManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        // A new application (a new process, or a new test) gets a new instance over its own database.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    private static synchronized DaoMaster getDaoMaster(Context context) {
        // A new DaoMaster is opened when the context changes; the database file name stays the
        // same.
        if (daoMaster == null || contextoBanco != context) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, NOME_BANCO, null);
            // greenDAO's DevOpenHelper drops and recreates every table when the schema version
            // changes, so stored rows do not survive an upgrade.
            daoMaster = new DaoMaster(helper.getWritableDatabase());
            contextoBanco = context;
        }
        return daoMaster;
    }

    /** The connection is always writable: some callers insert after opening it "readable". */
    public synchronized void openReadableDb() {
        daoSession = getDaoMaster(context).newSession();
    }

    public synchronized void openWritableDb() {
        daoSession = getDaoMaster(context).newSession();
    }

    /** Opens the database first when no open call was made on this instance. */
    public synchronized DaoSession getDaoSession() {
        // Callers that never opened the database get a writable session here instead of null.
        if (daoSession == null) {
            openWritableDb();
        }
        return daoSession;
    }
}
