/*
 * Gives entity subclasses reflection-based persistence helpers. The table name is the runtime
 * class's simple name, and the columns and values come from that class's own declared fields, not
 * inherited ones.
 */
package com.br.dornelin.Entities;

import android.content.ContentValues;

import com.br.dornelin.Utils.Utils;

import java.lang.reflect.Field;
import java.util.Date;

public class BaseClass implements IBaseClass {
	@Override
	public ContentValues getContentValues() {
		ContentValues values = new ContentValues();
		Field[] nameFields = this.getClass().getDeclaredFields();
		for (Field field : nameFields) {
			try {
				field.setAccessible(true);
				if (field.isAccessible()) {
					// Only Date, int and String fields are written and boxed types such as Long
					// are skipped, so getColumns can list more names than this map holds.
					if (field.getType() == Date.class) {
						values.put(
								field.getName(),
								Utils.DateTimeToDBFormat((Date) field.get(this)));
					}
				}

				if (field.getType() == int.class) {
					values.put(field.getName(), field.getInt(this));
				}

				if (field.getType() == String.class) {
					values.put(field.getName(), (String) field.get(this));
				}

				field.setAccessible(false);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return values;
	}

	@Override
	public String getTableName() {

		return this.getClass().getSimpleName();
	}

	@Override
	public String[] getColumns() {
		Field[] nameFields = this.getClass().getDeclaredFields();
		String[] columns = new String[nameFields.length];
		for (int i = 0; i < nameFields.length; i++) {
			columns[i] = nameFields[i].getName();
		}
		return columns;
	}

}
