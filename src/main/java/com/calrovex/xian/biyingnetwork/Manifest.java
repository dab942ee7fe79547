/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.calrovex.xian.biyingnetwork;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.calrovex.xian.biyingnetwork.permission.JPUSH_MESSAGE";
    }
}
