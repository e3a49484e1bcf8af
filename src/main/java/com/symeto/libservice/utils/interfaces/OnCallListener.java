/*
 * Callback with two no-argument outcomes, onCall and onFailed.
 */
package com.symeto.libservice.utils.interfaces;

public interface OnCallListener {
    void onFailed();

    void onCall();
}
