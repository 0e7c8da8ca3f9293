// Stand-in for the android-upload-service library, so the app runs without it: a real multipart/form-data
// POST over HttpURLConnection on a background thread, retried on I/O failure up to setMaxRetries times;
// the delegate's callbacks run on the main looper. Each file goes in a part named by the parameter name,
// with the file's own name as its filename.
package net.gotev.uploadservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Runs the upload on a plain thread in this process rather than in the library's upload service,
 * so it ends with the process, and it reads each whole file into memory before sending.
 */
public class MultipartUploadRequest {
    private final String serverUrl;
    private final String uploadId = UUID.randomUUID().toString();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<String[]> files = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int maxRetries;
    private UploadStatusDelegate delegate;
    private volatile long uploadedBytes;

    /**
     * The context is ignored here, whereas the library uses it to start its upload service.
     */
    public MultipartUploadRequest(Context context, String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public MultipartUploadRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName) throws FileNotFoundException {
        if (!new File(path).isFile())
            throw new FileNotFoundException(path);
        files.add(new String[]{path, parameterName});
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public MultipartUploadRequest setDelegate(UploadStatusDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    public String startUpload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int attempt = 0; ; attempt++) {
                    try {
                        final ServerResponse response = upload();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                delegate.onCompleted(new UploadInfo(uploadId, uploadedBytes), response);
                            }
                        });
                        return;
                    } catch (final IOException e) {
                        if (attempt >= maxRetries) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    delegate.onError(new UploadInfo(uploadId, uploadedBytes), e);
                                }
                            });
                            return;
                        }
                    }
                }
            }
        }, "upload-" + uploadId).start();
        return uploadId;
    }

    private ServerResponse upload() throws IOException {
        String boundary = "-------" + UUID.randomUUID();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (String[] file : files) {
            String name = new File(file[0]).getName();
            String type = URLConnection.guessContentTypeFromName(name);
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file[1]
                    + "\"; filename=\"" + name + "\"\r\nContent-Type: "
                    + (type != null ? type : "application/octet-stream") + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write(Files.readAllBytes(new File(file[0]).toPath()));
            body.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));

        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setFixedLengthStreamingMode(body.size());
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (Map.Entry<String, String> header : headers.entrySet())
                conn.setRequestProperty(header.getKey(), header.getValue());
            try (OutputStream out = conn.getOutputStream()) {
                body.writeTo(out);
            }
            // Progress is reported only once, after the whole body is written, rather than
            // repeatedly while the bytes go out as in the library.
            uploadedBytes = body.size();
            final UploadInfo progress = new UploadInfo(uploadId, uploadedBytes);
            post(new Runnable() {
                @Override
                public void run() {
                    delegate.onProgress(progress);
                }
            });
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream is = in) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = is.read(buf)) > 0; )
                        response.write(buf, 0, n);
                }
            }
            return new ServerResponse(code, response.toByteArray());
        } finally {
            conn.disconnect();
        }
    }

    private void post(Runnable callback) {
        if (delegate != null)
            mainHandler.post(callback);
    }
}
