package com.qiyukf.unicorn.api;

/**
 * Stand-in for the Qiyu customer-service SDK's ConsultSource (the SDK is not served): the page a
 * consultation starts from.
 */
public class ConsultSource {
    public final String sourceUrl;
    public final String sourceTitle;

    public ConsultSource(String sourceUrl, String sourceTitle, String custom) {
        this.sourceUrl = sourceUrl;
        this.sourceTitle = sourceTitle;
    }
}
