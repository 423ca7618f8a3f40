// Stand-in for HttpSender's Parser: turns an OkHttp response into a T.
package httpsender.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

public interface Parser<T> {

    T onParse(Response response) throws IOException;
}
