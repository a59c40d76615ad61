package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the UMeng share SDK's UMShareAPI (the SDK is not served): the platforms' answers
 * come back through onActivityResult; the stand-in's platforms answer at once (ShareAction), so
 * there is nothing to read here.
 */
public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
