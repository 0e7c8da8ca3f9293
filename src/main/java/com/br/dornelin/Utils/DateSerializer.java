package com.br.dornelin.Utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Writes dates in the .NET JSON form "/Date(milliseconds)/" that the Delivery API uses.
 */
public class DateSerializer implements JsonSerializer<Date> {

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // Only UTC milliseconds are written, with no offset: the epoch start gives "/Date(0)/".
        // Null becomes JSON null.
        return src == null ? JsonNull.INSTANCE : new JsonPrimitive("/Date(" + src.getTime() + ")/");
    }
}
