// Stand-in for the RxHttp class that HttpSender's annotation processor generates into the app (obfuscated in
// the app as httpsender.wrapper.d.r). Requests go through HttpSender.getOkHttpClient() (so wanfeng.backend
// applies) and are parsed with Gson (GsonUtil). Every as* Observable is cold: the request is sent on
// Schedulers.io() at each subscription, as HttpSender.from() does.
//
// Parser mapping (obfuscated -> this class), decided from the callers and the app's models:
//   b()        asString()              raw body text
//   a(Class)   asObject(Class)         raw body parsed into the class (used for non-backend JSON: the skin
//                                      file, DNS-over-HTTPS, IP lookup, CDN APIs, whose models have no envelope)
//   d(Class)   asResponse(Class)       the backend envelope {"code":100,"msg":"...","data":...}: gives data;
//                                      for String, data's JSON text (or msg when data is null)
//   b(Class)   asResponseList(Class)   same envelope, data is a JSON array -> List<T> (callers take List<T>)
//   c(Class)   asResponsePageList(Class) same envelope, data is a page object -> PageList<T> (callers take
//                                      PageList<T>: list/dataList/activeList/result, totalPage/counts/endPage)
//   b(Parser)  asParser(Parser)        e.g. DownloadParser
//   a(TypeToken) execute(TypeToken)    synchronous asResponse for a generic type
// A reply whose code is not 100, or whose data is missing (except for String), fails with
// ParseException(code, msg): callers read the code from getLocalizedMessage() (e.g. 106, 110, 130) and even
// treat "100" as success for data-less replies. A non-2xx HTTP status fails with ParseException(status, message).
// r.a(url) = get; r.b/r.c/r.d(url) all stand for form POSTs: postForm (real HttpSender only lets the
// form-post param carry File parts, which r.b's callers add; with files the body is multipart).
package httpsender.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.net.parser.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import httpsender.HttpSender;
import httpsender.wrapper.exception.ParseException;
import httpsender.wrapper.parse.Parser;
import httpsender.wrapper.utils.GsonUtil;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RxHttp {

    /** The envelope code of a successful backend reply. */
    private static final int SUCCESS_CODE = 100;

    private final boolean post;
    private String url;
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private final LinkedHashMap<String, File> files = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    private RxHttp(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public static RxHttp get(String url) {
        return new RxHttp(url, false);
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url, true);
    }

    public RxHttp setUrl(String url) {
        this.url = url;
        return this;
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public RxHttp add(String key, File file) {
        files.put(key, file);
        return this;
    }

    public RxHttp addHeader(String key, String value) {
        headers.add(key, value);
        return this;
    }

    public Observable<String> asString() {
        return asParser(response -> body(response));
    }

    public <T> Observable<T> asObject(Class<T> type) {
        return asParser(response -> parseObject(body(response), type));
    }

    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(response -> parseResponse(body(response), type));
    }

    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        Type listType = com.google.gson.reflect.TypeToken.getParameterized(List.class, type).getType();
        return asParser(response -> parseResponse(body(response), listType));
    }

    public <T> Observable<PageList<T>> asResponsePageList(Class<T> type) {
        Type pageType = com.google.gson.reflect.TypeToken.getParameterized(PageList.class, type).getType();
        return asParser(response -> parseResponse(body(response), pageType));
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.fromCallable(() -> execute(parser)).subscribeOn(Schedulers.io());
    }

    /** Sends the request on the calling thread and parses the enveloped reply into the token's type. */
    public <T> T execute(TypeToken<T> typeToken) throws IOException {
        Type type = typeToken.getType();
        return execute(response -> parseResponse(body(response), type));
    }

    private <T> T execute(Parser<T> parser) throws IOException {
        try (Response response = HttpSender.getOkHttpClient().newCall(buildRequest()).execute()) {
            return parser.onParse(response);
        }
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder().headers(headers.build());
        if (!post) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                File file = e.getValue();
                multipart.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), file));
            }
            body = multipart.build();
        }
        return builder.url(url).post(body).build();
    }

    private static String body(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new ParseException(String.valueOf(response.code()), response.message());
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new ParseException(String.valueOf(response.code()), "ResponseBody is null");
        }
        return body.string();
    }

    @SuppressWarnings("unchecked")
    private static <T> T parseObject(String content, Type type) throws IOException {
        if (type == String.class) return (T) content;
        T t = GsonUtil.getGson().fromJson(content, type);
        if (t == null) throw new ParseException("", "data parse error");
        return t;
    }

    @SuppressWarnings("unchecked")
    private static <T> T parseResponse(String content, Type type) throws IOException {
        JsonElement root = JsonParser.parseString(content);
        if (!root.isJsonObject()) {
            throw new ParseException("", "not a JSON object: " + content);
        }
        JsonObject envelope = root.getAsJsonObject();
        JsonElement codeElement = envelope.get("code");
        String code = codeElement == null || codeElement.isJsonNull() ? "" : codeElement.getAsString();
        JsonElement msgElement = envelope.get("msg");
        String msg = msgElement == null || msgElement.isJsonNull() ? null : msgElement.getAsString();
        JsonElement data = envelope.get("data");
        T t = data == null || data.isJsonNull() ? null : GsonUtil.getGson().fromJson(data, type);
        if (t == null && type == String.class) t = (T) msg;
        if (!String.valueOf(SUCCESS_CODE).equals(code) || t == null) {
            throw new ParseException(code, msg);
        }
        return t;
    }
}
