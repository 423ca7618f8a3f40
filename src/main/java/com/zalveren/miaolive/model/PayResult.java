package com.zalveren.miaolive.model;

import android.text.TextUtils;

/**
 * Alipay SDK result string, e.g. "resultStatus={9000};memo={};result={...}". resultStatus 9000
 * means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // Null or empty input leaves both fields null.
        if (TextUtils.isEmpty(rawResult)) return;
        for (String part : rawResult.split(";")) {
            // Checked before "result", which is also its prefix; in the other order the status
            // would be read as result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /**
     * The text between "key={" and the last "}" of part, or "" when part is malformed.
     */
    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        int end = part.lastIndexOf("}");
        // A missing prefix or closing brace gives "" instead of an exception;
        // "resultStatus={9000}" gives "9000".
        if (start < 0 || end < start + prefix.length()) return "";
        return part.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
