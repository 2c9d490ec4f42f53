/*
 * Gson target for the online card response. Its keys "01" to "08" are not valid Java names, so
 * SerializedName maps each one to a field.
 */
package com.dradador.hbpolice.ui.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 在线证件，"01" 至 "08" 依次为身份证、驾驶证、行驶证、户口簿、居住证、护照、港澳通行证、台湾通行证
 */
public class OnlineCardBean {

    /**
     * A key absent from the JSON leaves its field null, so any getter may return null and callers
     * must check before reading name or cardNum.
     */
    @SerializedName("01")
    private CardInfo _$01;
    @SerializedName("02")
    private CardInfo _$02;
    @SerializedName("03")
    private CardInfo _$03;
    @SerializedName("04")
    private CardInfo _$04;
    @SerializedName("05")
    private CardInfo _$05;
    @SerializedName("06")
    private CardInfo _$06;
    @SerializedName("07")
    private CardInfo _$07;
    @SerializedName("08")
    private CardInfo _$08;

    public CardInfo get_$01() {
        return _$01;
    }

    public CardInfo get_$02() {
        return _$02;
    }

    public CardInfo get_$03() {
        return _$03;
    }

    public CardInfo get_$04() {
        return _$04;
    }

    public CardInfo get_$05() {
        return _$05;
    }

    public CardInfo get_$06() {
        return _$06;
    }

    public CardInfo get_$07() {
        return _$07;
    }

    public CardInfo get_$08() {
        return _$08;
    }

    public static class CardInfo {
        private String name;
        private String cardNum;

        public String getName() {
            return name;
        }

        public String getCardNum() {
            return cardNum;
        }
    }
}
