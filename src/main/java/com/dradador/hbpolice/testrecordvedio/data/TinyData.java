/*
 * Reads and writes one integer, the play counter, in shared preferences under the key
 * "playCounter".
 */
package com.dradador.hbpolice.testrecordvedio.data;

import com.dradador.hbpolice.prefs.SharePrefManager;

/**
 * 录制流程的少量持久化数据
 */
public class TinyData {

    public static int getPlayCounter() {
        return SharePrefManager.getInteger("playCounter");
    }

    public static void setPlayCounter(int counter) {
        SharePrefManager.setInteger("playCounter", counter);
    }
}
