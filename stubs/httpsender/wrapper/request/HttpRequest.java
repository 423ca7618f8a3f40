// Stand-in for the app's request wrapper kept beside HttpSender (httpsender.wrapper.request.HttpRequest, not
// part of the published library): a GET whose enveloped reply is a page, i.e. RxHttp.get(url)...asResponsePageList.
package httpsender.wrapper.request;

import com.zalveren.miaolive.model.PageList;

import httpsender.wrapper.param.RxHttp;
import io.reactivex.Observable;

public class HttpRequest {

    private final RxHttp rxHttp;

    private HttpRequest(String url) {
        rxHttp = RxHttp.get(url);
    }

    public static HttpRequest from(String url) {
        return new HttpRequest(url);
    }

    public HttpRequest param(String key, Object value) {
        rxHttp.add(key, value);
        return this;
    }

    public HttpRequest useUrl(String url) {
        rxHttp.setUrl(url);
        return this;
    }

    public <T> Observable<PageList<T>> parseAs(Class<T> type) {
        return rxHttp.asResponsePageList(type);
    }
}
