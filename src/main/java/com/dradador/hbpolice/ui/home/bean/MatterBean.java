/*
 * Immutable entry for a home grid cell: a title, a subtitle, a drawable resource id that the
 * adapters pass to setImageResource, and a url kept for the caller.
 */
package com.dradador.hbpolice.ui.home.bean;

/**
 * 首页宫格中的一项业务
 */
public class MatterBean {

    private String title;
    private String subTitle;
    private int imgId;
    private String url;

    public MatterBean(String title, String subTitle, int imgId, String url) {
        this.title = title;
        this.subTitle = subTitle;
        this.imgId = imgId;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getImgId() {
        return imgId;
    }

    public String getUrl() {
        return url;
    }
}
