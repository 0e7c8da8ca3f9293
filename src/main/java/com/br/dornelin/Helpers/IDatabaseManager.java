/*
 * Declares database operations on IBaseClass entities: add, update, list, drop database, close
 * connections.
 */
package com.br.dornelin.Helpers;

import com.br.dornelin.Entities.IBaseClass;

import java.util.List;

public interface IDatabaseManager {

    public IBaseClass add(IBaseClass obj);

    public void update(IBaseClass obj);

    List<IBaseClass> list();

    void dropDatabase();

    void closeDbConnections();
}
