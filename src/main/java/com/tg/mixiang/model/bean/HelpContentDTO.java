package com.tg.mixiang.model.bean;

/**
 * One entry of the helper centre (MINE_HELPER): a title and its text.
 */
public class HelpContentDTO {
    private String title = "";
    private String content = "";

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
