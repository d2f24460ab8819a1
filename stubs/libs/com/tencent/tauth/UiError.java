// Stand-in for the QQ SDK: why a login or share failed.
package com.tencent.tauth;

/**
 * Message only; the QQ SDK's UiError also carries an error code and a detail.
 */
public class UiError {
    public final String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
