/*
 * Initializes the xUtils library once, with the application context, when the process starts.
 */
package com.calrovex.xian.biyingnetwork;

import android.app.Application;

import org.xutils.x;

public class BiYingApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
