/*
 * Sends HTTP requests over HttpURLConnection and wraps each reply in a ResultadoOperacao. One
 * makeRequest takes ContentValues and puts them in the query string for GET or in a form or raw
 * body for POST and PUT; the other sends a JSONObject as a JSON body. Both apply 60-second
 * timeouts and an optional bearer token, and read the whole reply into one string. The success
 * flag is false for statuses 400 through 500. Connection errors are logged and become a fixed
 * failure result. createQueryStringForParameters builds the encoded pairs used for queries and
 * form bodies.
 */
package com.br.dornelin.Helpers;

import android.content.ContentValues;
import android.util.Log;

import com.br.dornelin.Entities.ResultadoOperacao;
import com.br.dornelin.Enums.Status;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class HttpHelper {

    /**
     * Both limits are 60,000 ms: one for opening the connection and one for each read.
     */
    private static final int CONNECTION_TIMEOUT =  1000 * 60;
    private static final int DATARETRIEVAL_TIMEOUT = 1000 * 60;
    private static final char PARAMETER_DELIMITER = '&';
    private static final char PARAMETER_EQUALS_CHAR = '=';
    InputStream is = null;
    String json = "";

    /**
     * token must not be null, since equals is called on it; tipoRetorno becomes the Accept header.
     */
    public static ResultadoOperacao makeRequest(String uri, String method, ContentValues parameters, ContentValues headers, String token, String tipoRetorno){

        StringBuilder bufferResponse = new StringBuilder();

        if(parameters==null)
        {
            parameters = new ContentValues();
        }

        // The form-encoded default applies only when headers is null. A set supplied by the caller
        // replaces it and must carry Content-Type for POST and PUT, whose body branch reads that
        // header.
        if(headers==null)
        {
            headers = new ContentValues();
            headers.put("Content-Type", "application/x-www-form-urlencoded");
        }

        try {

            // For GET the parameters go into the URL, e.g. {id: "5"} gives uri?id=5, and an empty
            // set still adds a bare "?"; other methods send them in the body.
            String url = uri + (method.equals("GET") ? ("?" + createQueryStringForParameters(parameters)) : "");

            HttpURLConnection httpClient = (HttpURLConnection) new URL(url).openConnection();
            httpClient.setRequestMethod(method);
            httpClient.setConnectTimeout(CONNECTION_TIMEOUT);
            httpClient.setReadTimeout(DATARETRIEVAL_TIMEOUT);

            if(!token.equals(""))
            {
                httpClient.setRequestProperty("Authorization", "Bearer " + token);
            }

            httpClient.setRequestProperty("Accept", tipoRetorno);


            // Caller headers are set after Accept, so an Accept supplied by the caller replaces
            // tipoRetorno.
            for (String header : headers.keySet()) {
                httpClient.setRequestProperty(header, headers.getAsString(header));
            }


            // parameters cannot be null here, as it was replaced by an empty set above, so POST
            // and PUT always open the output stream.
            if (("POST".equals(method) || "PUT".equals(method)) && parameters!=null) {
                httpClient.setDoOutput(true);
                httpClient.setDoInput(true);

                //no content type of json length fixed length is wrong
                if (!headers.getAsString("Content-Type").equals("application/json; charset=utf-8")) {
                    // The declared length is the byte count of the same query string printed
                    // below; URL-encoded text is ASCII, so its bytes equal its characters.
                    httpClient.setFixedLengthStreamingMode(createQueryStringForParameters(parameters).getBytes().length);
                }

                // In the JSON case the body is the raw "value" entry, not the encoded pairs.
                PrintWriter out = new PrintWriter(httpClient.getOutputStream());

                //user json data ?
                if (headers.getAsString("Content-Type").equals("application/json; charset=utf-8"))
                    out.print(parameters.get("value"));
                else
                    out.print(createQueryStringForParameters(parameters));

                //clean up
                out.close();
            }

            String line;

            // getResponseCode completes the exchange, and it must come before a stream is picked.
            int statusCode=httpClient.getResponseCode();

            // Statuses 400 through 500 are read from the error stream, because getInputStream
            // throws IOException for error codes; these statuses also set the success flag to
            // false.
            InputStream inputStream = (statusCode>=400 && statusCode<=500) ? httpClient.getErrorStream() : httpClient.getInputStream();
            // getErrorStream gives null when the error reply has no body to read (e.g. a 401 to a streamed post)
            if (inputStream == null) inputStream = new ByteArrayInputStream(new byte[0]);
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));


            //construct result string
            while ((line = br.readLine()) != null) {
                // Lines are appended without separators, so line breaks in the body are lost.
                bufferResponse.append(line);
            }

            //clean up
            httpClient.disconnect();


            //return result string
            return new ResultadoOperacao(((statusCode>=400 && statusCode<=500) ? false: true), bufferResponse.toString(), null, Status.GetEnumByValue(statusCode));
        } catch (MalformedURLException e) {
            Log.e("tag", e.toString());
        } catch (SocketTimeoutException e) {
            Log.e("tag", e.toString());
        } catch (IOException e) {
            Log.e("tag", e.toString());
        }
        // MalformedURLException and SocketTimeoutException are both IOExceptions; each of these
        // failures is logged and ends in this fixed result with Status.GENERICERROR.
        return new ResultadoOperacao(false, "Não foi possível conectar ao servidor", null, Status.GENERICERROR);

    }

    /**
     * JSON variant: Content-Type and Accept are fixed to JSON, and no caller headers are taken.
     * For GET the JSON parameters are not sent, since no query string is built.
     */
    public static ResultadoOperacao makeRequest(String uri, String method, JSONObject parameters, String token){

        StringBuilder bufferResponse = new StringBuilder();

        ContentValues headers= new ContentValues();

        headers.put("Content-Type", "application/json; charset=utf-8");

        try {

            HttpURLConnection httpClient = (HttpURLConnection) new URL(uri).openConnection();
            httpClient.setRequestMethod(method);
            httpClient.setConnectTimeout(CONNECTION_TIMEOUT);
            httpClient.setReadTimeout(DATARETRIEVAL_TIMEOUT);

            if(!token.equals(""))
            {
                httpClient.setRequestProperty("Authorization", "Bearer " + token);
            }

            httpClient.setRequestProperty("Accept", "application/json");


            for (String header : headers.keySet()) {
                httpClient.setRequestProperty(header, headers.getAsString(header));
            }


            if (("POST".equals(method) || "PUT".equals(method)) && parameters!=null) {
                httpClient.setDoOutput(true);
                httpClient.setDoInput(true);


                PrintWriter out = new PrintWriter(httpClient.getOutputStream());

                // JSONObject.toString gives compact JSON; unlike the form variant, no fixed length
                // is declared.
                out.print(parameters.toString());

                //clean up
                out.close();
            }

            String line;

            int statusCode=httpClient.getResponseCode();

            InputStream inputStream = (statusCode>=400 && statusCode<=500) ? httpClient.getErrorStream() : httpClient.getInputStream();
            // getErrorStream gives null when the error reply has no body to read
            if (inputStream == null) inputStream = new ByteArrayInputStream(new byte[0]);
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));


            //construct result string
            while ((line = br.readLine()) != null) {
                bufferResponse.append(line);
            }

            //clean up
            httpClient.disconnect();


            //return result string
            return new ResultadoOperacao(((statusCode>=400 && statusCode<=500) ? false: true), bufferResponse.toString(), null, Status.GetEnumByValue(statusCode));
        } catch (MalformedURLException e) {
            Log.e("tag", e.toString());
        } catch (SocketTimeoutException e) {
            Log.e("tag", e.toString());
        } catch (IOException e) {
            Log.e("tag", e.toString());
        }
        return new ResultadoOperacao(false, "Não foi possível conectar ao servidor", null, Status.GENERICERROR);

    }

    /**
     * Returns "" for null or empty input. Values, but not names, are URL-encoded as UTF-8, so
     * {nome: "a b", id: "2"} gives nome=a+b&id=2, in the order keySet yields.
     */
    public static String createQueryStringForParameters(ContentValues parameters) {

        StringBuilder parametersAsQueryString = new StringBuilder();

        if (parameters != null) {

            boolean firstParameter = true;

            for (String parameterName : parameters.keySet()) {

                // The delimiter goes before every pair but the first, so no trailing & appears.
                if (!firstParameter) {
                    parametersAsQueryString.append(PARAMETER_DELIMITER);
                }

                try {
                    parametersAsQueryString.append(parameterName).append(PARAMETER_EQUALS_CHAR).append(URLEncoder.encode(parameters.getAsString(parameterName),"utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                firstParameter = false;
            }
        }

        return parametersAsQueryString.toString();
    }

}
