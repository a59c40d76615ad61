package com.tg.mixiang.model.bean;

/**
 * An image of the picker and whether it is chosen.
 */
public class PhotoChoose {
    private final String path;
    private boolean select;

    public PhotoChoose(String path, boolean select) {
        this.path = path;
        this.select = select;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
