package com.tg.mixiang.model.bean;

/**
 * Paging of a list request; pages are counted from 0.
 */
public class Page {
    private int pageindex = 0;

    public int getPageindex() {
        return pageindex;
    }
}
