package com.fm.openinstall;

import android.util.Log;

/**
 * Stand-in for the OpenInstall attribution SDK (not served by any registry; the attribution
 * service is not rebuilt): a registration report is logged and counted.
 */
public class OpenInstall {
    private static int registrations;

    public static void reportRegister() {
        registrations++;
        Log.i("OpenInstall", "reportRegister #" + registrations);
    }

    /** How many registrations were reported in this process. */
    public static int getRegistrations() {
        return registrations;
    }
}
