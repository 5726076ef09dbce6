/*
 * Exposes one permission name string as a constant under a nested class.
 */
package com.zennoria.training;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zennoria.training.permission.JPUSH_MESSAGE";
    }
}
