/*
 * Model of one card tile. Name, backgrounds and H5 path are fixed at construction, while owner and
 * number have setters so a list entry can be updated in place and then rebound.
 */
package com.dradador.hbpolice.ui.home.bean;

/**
 * 我的证件
 */
public class CardBean {

    private String cardName;
    private String ownerName;
    private String cardNum;
    private boolean checked;
    /**
     * [0] 有证件时的背景，[1] 无证件时的背景
     */
    private int[] backgrounds;
    /**
     * 证件页面在h5中的路径
     */
    private String path;

    /**
     * The backgrounds array is stored as given, not copied, so later changes by the caller show up
     * in the adapter.
     */
    public CardBean(String cardName, String ownerName, String cardNum, boolean checked, int[] backgrounds, String path) {
        this.cardName = cardName;
        this.ownerName = ownerName;
        this.cardNum = cardNum;
        this.checked = checked;
        this.backgrounds = backgrounds;
        this.path = path;
    }

    public String getCardName() {
        return cardName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public int[] getBackgrounds() {
        return backgrounds;
    }

    public String getPath() {
        return path;
    }
}
