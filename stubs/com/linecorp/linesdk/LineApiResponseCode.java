// Stand-in for the LINE SDK (com.linecorp.linesdk, not served by Maven Central): the outcome of a
// LINE API call or sign-in.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR, SERVER_ERROR, NETWORK_ERROR, INTERNAL_ERROR
}
