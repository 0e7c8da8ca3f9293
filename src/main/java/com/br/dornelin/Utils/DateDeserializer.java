package com.br.dornelin.Utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the dates the Delivery API sends: the .NET form "/Date(ms)/" or "/Date(ms-0300)/" (the
 * offset only tells the server's zone, the milliseconds are already UTC), a number of
 * milliseconds, or ISO text such as "2015-03-07T14:05:09" (local time when it has no offset).
 * Null or empty gives null.
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    /**
     * The offset group is matched but never used: "/Date(1000-0300)/" and "/Date(1000)/" give the
     * same instant, 1000 ms. The slashes are optional, so "Date(1000)" also matches.
     */
    private static final Pattern NET_DATE = Pattern.compile("/?Date\\((-?\\d+)([+-]\\d{4})?\\)/?");

    private static final Pattern FRACAO = Pattern.compile("\\.(\\d+)");

    /**
     * These are tried in order. Formats without XXX read the text in the JVM's default time zone.
     */
    private static final String[] FORMATOS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"};

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return json == null || json.isJsonNull() ? null : parse(json.getAsString());
    }

    public static Date parse(String texto) {
        if (texto == null || texto.trim().isEmpty()) {
            return null;
        }
        texto = texto.trim();
        Matcher net = NET_DATE.matcher(texto);
        if (net.matches()) {
            return new Date(Long.parseLong(net.group(1)));
        }
        // A bare integer, negative too, is epoch milliseconds. It is tested after the .NET form.
        // Digits beyond the long range throw NumberFormatException, not JsonParseException.
        if (texto.matches("-?\\d+")) {
            return new Date(Long.parseLong(texto));
        }
        // .NET writes up to 7 fraction digits; SimpleDateFormat wants exactly 3 (milliseconds).
        Matcher fracao = FRACAO.matcher(texto);
        if (fracao.find()) {
            // Only the first fraction is changed, padded or cut to three digits: ".5" becomes
            // ".500" and ".1234567" becomes ".123" (cut, not rounded).
            texto = texto.substring(0, fracao.start()) + "." + (fracao.group(1) + "00").substring(0, 3) + texto.substring(fracao.end());
        }
        for (String formato : FORMATOS) {
            // A new formatter each time, since SimpleDateFormat is not thread-safe and parse is
            // static.
            SimpleDateFormat sdf = new SimpleDateFormat(formato);
            // Rejects out-of-range fields such as month 13 instead of rolling them over.
            sdf.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date data = sdf.parse(texto, pos);
            // The whole text must be used up, or "2015-03-07T14:05" would pass as a bare
            // "yyyy-MM-dd" date.
            if (data != null && pos.getIndex() == texto.length()) {
                return data;
            }
        }
        throw new JsonParseException("Data inválida: " + texto);
    }
}
