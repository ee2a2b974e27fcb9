/*
 * Callback taking progress as a maximum and a current value, plus a boolean query.
 */
package com.king.common.net.interior;

public interface ProgressHandle {

     void onProgress(long max, long value);

    boolean revoked();
}
