/*
 * Stand-in for the X5 web SDK (com.tencent.smtt.sdk), which no registry here serves: it hands on to android.webkit.
 */
package com.tencent.smtt.sdk;

public class WebStorage {

    private static final WebStorage INSTANCE = new WebStorage();

    public static WebStorage getInstance() {
        return INSTANCE;
    }

    public void deleteAllData() {
        android.webkit.WebStorage.getInstance().deleteAllData();
    }
}
