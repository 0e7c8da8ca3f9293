// Stand-in for the android-upload-service library, so the app runs without it: a plain multipart upload on a background thread.
package net.gotev.uploadservice;

import java.nio.charset.StandardCharsets;

/**
 * Unlike the library's, this response keeps no headers.
 */
public class ServerResponse {
    private final int httpCode;
    private final byte[] body;

    ServerResponse(int httpCode, byte[] body) {
        this.httpCode = httpCode;
        this.body = body;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public byte[] getBody() {
        return body;
    }

    public String getBodyAsString() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
