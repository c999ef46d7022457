// Stands in for the ad SDK (Audience Network): the error a failed load reports.
package com.facebook.ads;

public class AdError {
    /** The only answer the stand-ins give when no ad was handed in. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
