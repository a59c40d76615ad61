package com.tg.mixiang.domain;

/**
 * Which task list a record screen shows (its "data" extra).
 */
public enum TASK {
    release,
    share
}
