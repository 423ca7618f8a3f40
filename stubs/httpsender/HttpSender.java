// Stand-in for HttpSender (liujingxing, the predecessor of RxHttp), not served by Maven Central: the shared
// OkHttp 3 client. When the JVM property wanfeng.backend (e.g. http://127.0.0.1:PORT) is set, every request
// sent through this client has its scheme, host and port rewritten to it (path and query kept), and so has
// every http(s) URL connection of the process (Glide's image fetcher, file downloads).
package httpsender;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpSender {

    private static OkHttpClient okHttpClient;

    private HttpSender() {
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(HttpSender::redirectToBackend)
                    .build();
            // Only the first client build installs the URL factory, so a property set later
            // redirects OkHttp calls but not URL connections.
            redirectUrlConnections(System.getProperty("wanfeng.backend"));
        }
        return okHttpClient;
    }

    private static void redirectUrlConnections(String backend) {
        if (backend == null || backend.isEmpty()) {
            return;
        }
        try {
            // A URL made from this base keeps the JDK's own http handler.
            URL base = new URL(backend + "/");
            URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) && !"https".equals(protocol) ? null
                    : new URLStreamHandler() {
                        @Override
                        protected URLConnection openConnection(URL url) throws IOException {
                            // The device's own connection (Android's OkHttp), which e.g. lets a GET keep chunked mode.
                            return com.android.okhttp.HttpHandler.createHttpOkUrlFactory(null)
                                    .open(new URL(base, url.getFile()));
                        }
                    });
        } catch (MalformedURLException | Error e) {
            // An earlier application instance of this process installed the factory already.
        }
    }

    /** The property is read per request, so it may be set after the client was built. */
    private static Response redirectToBackend(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String backend = System.getProperty("wanfeng.backend");
        if (backend != null && !backend.isEmpty()) {
            HttpUrl target = HttpUrl.get(backend);
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
