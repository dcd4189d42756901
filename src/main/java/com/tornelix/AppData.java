/*
 * Application subclass whose onCreate only calls the framework's version and adds no setup.
 */
package com.tornelix;

import android.app.Application;

public class AppData  extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
