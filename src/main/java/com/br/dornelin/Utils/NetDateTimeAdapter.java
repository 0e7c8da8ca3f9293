package com.br.dornelin.Utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * Gson adapter for the .NET date form "/Date(ms)/" (also "/Date(ms-0300)/"); reading accepts the
 * other forms DateDeserializer knows. Null or empty gives null.
 */
public class NetDateTimeAdapter extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // Same form DateSerializer writes, so both directions agree.
            out.value("/Date(" + value.getTime() + ")/");
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // The null token must be consumed, or the reader stays on it and the next read fails.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString also returns a JSON number as text, so numeric milliseconds reach parse. An
        // empty string gives null.
        return DateDeserializer.parse(in.nextString());
    }
}
