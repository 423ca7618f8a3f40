package com.zalveren.miaolive.codec.util;

import java.net.URI;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs Qiniu (Pili) management API requests with an access key and secret key: the value of the
 * Authorization header, "Qiniu &lt;accessKey&gt;:&lt;url-safe base64 of HMAC-SHA1&gt;" over the method, path,
 * host, content type and (form) body.
 */
public final class QiniuSigner {

    /**
     * Sent in clear as the part before the colon of the result.
     */
    private final String accessKey;
    /**
     * Used only as the HMAC key; never placed in the output.
     */
    private final String secretKey;

    private QiniuSigner(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    /**
     * Stores both keys without checking them.
     */
    public static QiniuSigner create(String accessKey, String secretKey) {
        return new QiniuSigner(accessKey, secretKey);
    }

    public String signRequest(String url, String method, byte[] body, String contentType) {
        URI uri = URI.create(url);
        StringBuilder data = new StringBuilder();
        // Raw, still-encoded path and query, so the signed text matches what goes on the wire.
        data.append(method).append(' ').append(uri.getRawPath());
        if (uri.getRawQuery() != null) {
            data.append('?').append(uri.getRawQuery());
        }
        // getPort is -1 when the url names no port, so only an explicit port is appended.
        data.append("\nHost: ").append(uri.getHost());
        if (uri.getPort() > 0) {
            data.append(':').append(uri.getPort());
        }
        // A null or empty content type leaves the Content-Type line out.
        if (contentType != null && !contentType.isEmpty()) {
            data.append("\nContent-Type: ").append(contentType);
        }
        // The blank line always separates headers from body, even with no body.
        data.append("\n\n");
        // Binary bodies are never signed; other bodies are read as UTF-8 text.
        if (body != null && body.length > 0 && !"application/octet-stream".equals(contentType)) {
            data.append(new String(body, StandardCharsets.UTF_8));
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // An empty key is not accepted by SecretKeySpec; HMAC pads keys with zero bytes, so one zero byte is the same key.
            mac.init(new SecretKeySpec(secretKey.isEmpty() ? new byte[1] : secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // A 20-byte SHA-1 result encodes to 28 characters, ending in one '=' pad.
            byte[] sign = mac.doFinal(data.toString().getBytes(StandardCharsets.UTF_8));
            // URL_SAFE | NO_WRAP
            return "Qiniu " + accessKey + ":" + ByteEncoder.encode(sign, 10);
        } catch (Exception e) {
            // Algorithm or key errors surface as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
