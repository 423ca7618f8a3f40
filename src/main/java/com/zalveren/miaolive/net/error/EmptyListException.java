package com.zalveren.miaolive.net.error;

/**
 * A page came back without items.
 */
public class EmptyListException extends Exception {

    public EmptyListException() {
        // Fixed message text; tell this case apart by the exception type.
        super("empty list");
    }
}
