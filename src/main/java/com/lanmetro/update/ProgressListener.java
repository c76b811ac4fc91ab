/*
 * Callback receiving a transferred byte count during a download.
 */
package com.lanmetro.update;

public interface ProgressListener {
    void transferred(long num);
}
