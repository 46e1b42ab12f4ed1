/*
 * Points the inherited web page at the statistics view, rebuilding the address on every start from
 * the base URL, the signed-in user's access token and the device language.
 */
package com.ralranix.agri.operation.record.ui.activity;

import app.login.LoginManager;

import com.ralranix.agri.webapp.WebActivity;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class StatisticsActivity extends WebActivity {
    @Override
    public void onStart() {
        super.onStart();
        LoginManager loginManager = LoginManager.INSTANCE;
        String token = loginManager.user.accessToken;
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        // This is assigned after super.onStart(), so code inside that call still sees the previous
        // targetUrl; a device language of "zh" gives lang=zh.
        targetUrl = baseUrl + "/pm/v4/#/statistics?src=%2Fwechat%2Fv4%2Fstatistics&token="+token+"&lang="+locale.getLanguage();
    }


}
