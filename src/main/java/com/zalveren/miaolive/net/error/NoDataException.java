package com.zalveren.miaolive.net.error;

/**
 * The server answered without the data the request asked for.
 */
public class NoDataException extends Exception {

    public NoDataException() {
        // Fixed message text; tell this case apart by the exception type.
        super("no data");
    }
}
