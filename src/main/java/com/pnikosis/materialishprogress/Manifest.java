/*
 * Holds the same push-message permission name string for this package.
 */
package com.pnikosis.materialishprogress;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.ralvalia.glgc.permission.JPUSH_MESSAGE";
    }
}
