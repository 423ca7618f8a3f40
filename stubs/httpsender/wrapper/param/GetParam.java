// Stand-in for HttpSender's GetParam: a GET request's url and parameters.
package httpsender.wrapper.param;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class GetParam implements Param {

    private String url;
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public GetParam(String url) {
        this.url = url;
    }

    @Override
    public Param setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public Param add(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    @Override
    public String getUrl() {
        if (params.isEmpty()) return url;
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        try {
            boolean first = true;
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!first) sb.append('&');
                first = false;
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
