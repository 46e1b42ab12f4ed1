/*
 * Receives intents for the WeChat open SDK and passes each one to the shared IWXAPI in
 * WeChatShare, which calls back onReq or onResp on this object. WeChatShare.api must be set before
 * either lifecycle method runs.
 */
package com.ralranix.app.agri.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.common.WeChatShare;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public final class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WeChatShare.api;
        api.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent rather than the one that created the
        // activity.
        this.setIntent(intent);
        IWXAPI api = WeChatShare.api;
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        req.getType();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            resp.getType();
        }
        // Reached for any errCode, so every response closes the activity.
        finish();
    }
}
