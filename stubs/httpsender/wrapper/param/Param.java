// Stand-in for HttpSender's Param: a request's url and parameters; used by the app only to build page urls.
package httpsender.wrapper.param;

public interface Param {

    static Param get(String url) {
        return new GetParam(url);
    }

    Param setUrl(String url);

    Param add(String key, Object value);

    /** The url with the parameters appended as its query. */
    String getUrl();
}
