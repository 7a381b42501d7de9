// Stand-in for Google Mobile Ads' LoadAdError (see AdView).
package com.google.android.gms.ads;

/**
 * Extends nothing and has no getCode, unlike the SDK class, which extends AdError.
 */
public class LoadAdError {
    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }
}
