// Stand-in for HttpSender (liujingxing, the predecessor of RxHttp), not served by Maven Central: the shared
// OkHttp 3 client. When the JVM property wanfeng.backend (e.g. http://127.0.0.1:PORT) is set, every request
// sent through this client has its scheme, host and port rewritten to it (path and query kept).
package httpsender;

import java.io.IOException;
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
        }
        return okHttpClient;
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
