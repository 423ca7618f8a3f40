// Stand-in for HttpSender's ParseException: a failed reply; getLocalizedMessage() gives the server's code,
// getMessage() its message.
package httpsender.wrapper.exception;

import java.io.IOException;

public class ParseException extends IOException {

    private final String errorCode;

    public ParseException(String code, String message) {
        super(message);
        errorCode = code;
    }

    @Override
    public String getLocalizedMessage() {
        return errorCode;
    }
}
