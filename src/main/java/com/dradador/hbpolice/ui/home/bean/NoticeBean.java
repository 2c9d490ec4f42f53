/*
 * Gson target for one page of notices: list holds this page's entries with title and publish time,
 * and hasNext tells whether another page exists.
 */
package com.dradador.hbpolice.ui.home.bean;

import java.util.List;

/**
 * 公示公告的一页
 */
public class NoticeBean {

    private boolean hasNext;
    private List<ListBean> list;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String publicTime;

        public String getTitle() {
            return title;
        }

        public String getPublicTime() {
            return publicTime;
        }
    }
}
