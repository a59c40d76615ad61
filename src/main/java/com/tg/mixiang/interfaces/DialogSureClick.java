package com.tg.mixiang.interfaces;

/**
 * Told by DialogView when its confirm button is pressed.
 */
public interface DialogSureClick {
    void sureClick();
}
