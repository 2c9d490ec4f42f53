/*
 * Holds a single image resource id for one banner slide, set once at construction.
 */
package com.dradador.hbpolice.ui.home.bean;

/**
 * 首页新闻轮播图
 */
public class NewPicBean {

    private int imgid;

    public NewPicBean(int imgid) {
        this.imgid = imgid;
    }

    public int getImgid() {
        return imgid;
    }
}
