package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the UMeng share SDK's ShareAction (the SDK and the platforms are not rebuilt):
 * share() hands the image to the chosen platform, which keeps it (getShared()), and tells the
 * callback that the share started and succeeded.
 */
public class ShareAction {
    private static final List<ShareAction> shared = new ArrayList<>();
    private SHARE_MEDIA platform;
    private UMImage media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        callback.onStart(platform);
        shared.add(this);
        Log.i("UMShare", "shared an image to " + platform);
        callback.onResult(platform);
    }

    /** What the platforms received, oldest first. */
    public static List<ShareAction> getShared() {
        return shared;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMImage getMedia() {
        return media;
    }
}
