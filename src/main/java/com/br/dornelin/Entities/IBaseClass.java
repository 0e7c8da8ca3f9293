/*
 * Contract for objects that describe their table name, content values and columns.
 */
package com.br.dornelin.Entities;

import android.content.ContentValues;

public interface IBaseClass {
    public String getTableName();
    public ContentValues getContentValues();
    public String[] getColumns();
}
