/*
 * Checks that DownloadTaskWrapper downloads a file over HTTP into the app's download directory and
 * reports its progress to a listener, using Robolectric and a local MockWebServer. A dispatcher
 * serves three paths: a fixed-length file, a chunked file (gzipped when the client asks for it)
 * and a missing file. The test clears the DownloadTaskHelper singleton first and then runs three
 * downloads in order. Each download goes through the download helper, which runs the wrapper on
 * the global thread pool and collects the listener calls as strings until a final event arrives.
 * The assertions then check the first and last events and the bytes written to disk.
 */
package com.quavator.util.downloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quavator.util.FileUtils;
import com.quavator.util.GlobalThreadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskWrapperTest {

    @Test
    public void downloadsIntoDownloadDirAndReportsFailedAnswer() throws Exception {
        // (byte) i wraps every 256 values, so the payload is 0..255 repeated; for example, index
        // 256 becomes 0. A chunk written at the wrong offset therefore changes the bytes that
        // assertArrayEquals compares.
        final byte[] apk = new byte[5000];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        MockWebServer server = new MockWebServer();
        // Each download is a length probe, then the download; no Accept-Ranges header.
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/driver.apk")) {
                    // A plain body gets a Content-Length of 5000 from MockWebServer, which is why
                    // the first event expected is "begin 5000".
                    return new MockResponse().setBody(new Buffer().write(apk));
                }
                if (request.getPath().endsWith("/chunked.apk")) { // no length; gzip only when asked
                    String accept = request.getHeader("Accept-Encoding");
                    Buffer body = new Buffer();
                    if (accept == null || !accept.contains("gzip")) {
                        // With 1024-byte chunks, 5000 bytes go out as four full chunks and one of
                        // 904, with no Content-Length header.
                        return new MockResponse().setChunkedBody(body.write(apk), 1024);
                    }
                    // Try-with-resources closes the gzip sink before the body is sent, so the gzip
                    // trailer is already written. Either branch must decode to the same 5000 bytes
                    // that the test compares.
                    try (BufferedSink gzip = Okio.buffer(new GzipSink(body))) {
                        gzip.write(apk);
                    } catch (IOException e) {
                        throw new AssertionError(e);
                    }
                    return new MockResponse().setHeader("Content-Encoding", "gzip").setChunkedBody(body, 1024);
                }
                // Any other path, such as /app/gone.apk, gets a 404, which the third download must
                // report as "failure request failed".
                return new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 lets the OS pick a free port on loopback; server.url later builds the request
        // URLs with that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Field f = DownloadTaskHelper.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null); // the singleton may hold an earlier test's app
            List<String> events = download(app, server.url("/app/driver.apk").toString());
            assertEquals("begin 5000", events.get(0));
            assertEquals("[progress 5000, success]", events.subList(events.size() - 2, events.size()).toString());
            // The test expects the file name to be the URL's base name plus version 5.6.2 with its
            // dots turned into underscores and a trailing underscore: driver.apk becomes
            // driver_5_6_2_.apk.
            File file = new File(FileUtils.getDownLoadDir(app), "driver_5_6_2_.apk");
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

            // No length is known before the chunked body arrives, so the expected first event is
            // "begin -1", while the last progress still reaches 5000.
            events = download(app, server.url("/app/chunked.apk").toString());
            assertEquals("begin -1", events.get(0));
            assertEquals("[progress 5000, success]", events.subList(events.size() - 2, events.size()).toString());
            file = new File(FileUtils.getDownLoadDir(app), "chunked_5_6_2_.apk");
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

            // Only the last event is checked here; any begin or progress events before it are
            // ignored.
            events = download(app, server.url("/app/gone.apk").toString());
            assertEquals("failure request failed", events.get(events.size() - 1));
        } finally {
            // Shutting down in finally releases the server and its port even when an assertion
            // above fails.
            server.shutdown();
        }
    }

    /**
     * Builds a DownloadCapture for the URL with version 5.6.2 and records each listener call as a
     * string, so the test can compare events as text.
     */
    private static List<String> download(Application app, String url) throws InterruptedException {
        final List<String> events = new ArrayList<>();
        DownloadCapture capture = new DownloadCapture();
        capture.setRequestUrl(url);
        capture.setUpdateVersion("5.6.2");
        GlobalThreadManager.runInThreadPool(new DownloadTaskWrapper(app, capture, new DownloadTaskListener() {
            public void onBegin(long length) { events.add("begin " + length); }
            public void onProcess(long progress) { events.add("progress " + progress); }
            public void onSuccess() { events.add("success"); }
            public void onFailure(String msg) { events.add("failure " + msg); }
            public void onCancel(String msg) { events.add("cancel " + msg); }
        }));
        // Waits for up to 500 rounds of 10 ms (about 5 seconds) while the list is empty or the
        // last event is begin or progress. It stops at success, failure or cancel. On timeout it
        // returns what it has, and the caller's assertions fail.
        for (int i = 0; i < 500 && (events.isEmpty() || events.get(events.size() - 1).matches("(begin|progress).*")); i++) {
            Thread.sleep(10);
            // Runs any tasks posted to the main looper under Robolectric, so listener calls
            // delivered through it are added to events.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events;
    }
}
