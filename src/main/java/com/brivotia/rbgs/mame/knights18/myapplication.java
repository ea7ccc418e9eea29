/*
 * Application subclass that holds the static gameNmae. MainAdapter sets gameNmae to the chosen ROM
 * name before it starts the emulator.
 */
package com.brivotia.rbgs.mame.knights18;

import android.app.Application;

public class myapplication  extends Application{
    public static  String gameNmae="";
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
