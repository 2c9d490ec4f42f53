/*
 * Holds the server address and local storage paths as constants. URL and H5URL are built from
 * HTTP, HOST and PORT, and the data paths sit under the application's cache directory.
 */
package com.dradador.hbpolice.config;

import com.dradador.hbpolice.base.BaseApplication;

import java.io.File;

public class Config {
    /**
     * API接口地址配置
     */
    public static final String HOST = "portal.example";
    public static final String HTTP = "https";
    public static final int PORT = 443;
    public static final String URL = HTTP + "://" + HOST + ":" + PORT + "/";
    /**
     * h5页面地址
     */
    public static final String H5URL = HTTP + "://" + HOST + "/weixin/#/";

    /**
     * 文件存储路径
     */
    public static final String PATH_DATA = BaseApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";
    /**
     * Sits inside PATH_DATA, which is computed from the application cache directory when Config is
     * first loaded.
     */
    public static final String PATH_CACHE = PATH_DATA + "/NetCache";
}
