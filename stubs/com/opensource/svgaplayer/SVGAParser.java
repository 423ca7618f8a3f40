// Stand-in for SVGAPlayer-Android 2.5.x SVGAParser (not served by Maven Central). It loads the file (from a
// URL through its FileDownloader, or from assets) on a background thread and calls the ParseCompletion on the
// main thread: onComplete with an entity, or onError when the file cannot be read.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SVGAParser {

    public static final Companion Companion = new Companion();

    private static final SVGAParser shareParser = new SVGAParser(null);
    private static final ExecutorService threadPool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "SVGAParser");
        t.setDaemon(true);
        return t;
    });
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;
    private FileDownloader fileDownloader = new FileDownloader();

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static SVGAParser shareParser() {
        return shareParser;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setFileDownloader(FileDownloader fileDownloader) {
        this.fileDownloader = fileDownloader;
    }

    public FileDownloader getFileDownloader() {
        return fileDownloader;
    }

    /**
     * The library caches downloaded files by URL and reuses them; this stub downloads again on
     * every call.
     */
    public void decodeFromURL(URL url, ParseCompletion callback) {
        threadPool.execute(() -> fileDownloader.resume(url,
                input -> {
                    decodeFromInputStream(input, callback);
                    return Unit.INSTANCE;
                },
                e -> {
                    invokeError(callback);
                    return Unit.INSTANCE;
                }));
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        threadPool.execute(() -> {
            if (context == null) {
                invokeError(callback);
                return;
            }
            try {
                decodeFromInputStream(context.getAssets().open(name), callback);
            } catch (IOException e) {
                invokeError(callback);
            }
        });
    }

    public void parse(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback);
    }

    public void parse(String assetsName, ParseCompletion callback) {
        decodeFromAssets(assetsName, callback);
    }

    private void decodeFromInputStream(InputStream input, ParseCompletion callback) {
        try (InputStream in = input) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Any non-empty stream becomes an entity here. The library decodes the file and calls
            // onError when it cannot, so a corrupt file that fails there succeeds here.
            if (out.size() == 0) {
                invokeError(callback);
                return;
            }
            SVGAVideoEntity entity = new SVGAVideoEntity(out.toByteArray());
            mainHandler.post(() -> {
                if (callback != null) callback.onComplete(entity);
            });
        } catch (IOException e) {
            invokeError(callback);
        }
    }

    private void invokeError(ParseCompletion callback) {
        mainHandler.post(() -> {
            if (callback != null) callback.onError();
        });
    }

    public static final class Companion {

        private Companion() {
        }

        public SVGAParser shareParser() {
            return shareParser;
        }
    }

    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Fetches a URL's bytes; the app may replace it (its SvgaUrlLoader uses OkHttp). */
    public static class FileDownloader {

        /** Returns an action that cancels the download. */
        public Function0<Unit> resume(URL url, Function1<InputStream, Unit> complete,
                                      Function1<Exception, Unit> failure) {
            boolean[] cancelled = {false};
            threadPool.execute(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(20_000);
                    connection.setRequestMethod("GET");
                    connection.connect();
                    if (connection.getResponseCode() / 100 != 2) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    if (!cancelled[0]) complete.invoke(connection.getInputStream());
                } catch (Exception e) {
                    if (!cancelled[0]) failure.invoke(e);
                }
            });
            return () -> {
                cancelled[0] = true;
                return Unit.INSTANCE;
            };
        }
    }
}
