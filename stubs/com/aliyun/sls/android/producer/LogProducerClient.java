// Stand-in for the Aliyun log producer's LogProducerClient (the real SDK is not on Maven Central); see README.
package com.aliyun.sls.android.producer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Writes each added log as one JSON line ("__topic__", "__source__", then the contents) appended
 * to the config's persistent file path. Nothing is sent anywhere. The callback is told the
 * outcome synchronously, on the calling thread.
 */
public class LogProducerClient {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback)
            throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config is null");
        }
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        if (log == null) {
            return report(LogProducerResult.LOG_PRODUCER_INVALID, "log is null", 0);
        }
        String path = config.getPersistentFilePath();
        if (path == null || path.isEmpty()) {
            return report(LogProducerResult.LOG_PRODUCER_INVALID, "persistent file path is not set", 0);
        }
        byte[] line;
        try {
            JSONObject json = new JSONObject();
            json.put("__topic__", config.getTopic() != null ? config.getTopic() : "");
            json.put("__source__", config.getSource() != null ? config.getSource() : "");
            for (Map.Entry<String, String> entry : log.getContent().entrySet()) {
                json.put(entry.getKey(), entry.getValue() != null ? entry.getValue() : JSONObject.NULL);
            }
            line = (json.toString() + "\n").getBytes(UTF_8);
        } catch (JSONException e) {
            return report(LogProducerResult.LOG_PRODUCER_INVALID, e.getMessage(), 0);
        }
        synchronized (LogProducerClient.class) {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory()) {
                dir.mkdirs();
            }
            OutputStream out = null;
            try {
                out = new FileOutputStream(file, true);
                out.write(line);
                out.flush();
            } catch (IOException e) {
                return report(LogProducerResult.LOG_PRODUCER_WRITE_ERROR, e.getMessage(), line.length);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return report(LogProducerResult.LOG_PRODUCER_OK, null, line.length);
    }

    private LogProducerResult report(LogProducerResult result, String errorMessage, int logBytes) {
        if (callback != null) {
            // Nothing is sent, so there is no request id and nothing is compressed.
            callback.onCall(result.getCode(), null, errorMessage, logBytes, logBytes);
        }
        return result;
    }
}
