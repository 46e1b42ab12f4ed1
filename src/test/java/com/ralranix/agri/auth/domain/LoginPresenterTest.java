package com.ralranix.agri.auth.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.auth.callback.AuthCallback;
import app.auth.error.AuthErrorFormatter;
import app.login.LoginManager;
import app.resources5.StringIds;
import app.util.PrefsStore;

import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.exception.AuthApiException2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private boolean succeeded;
    private Throwable error;
    private final AuthCallback callback = new AuthCallback() {
        @Override public void onError(Throwable throwable) { error = throwable; }
        @Override public void onSuccess() { succeeded = true; }
        @Override public void onLoading() { }
    };

    @Before
    public void startStandIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void passwordLoginSavesUserAndTeam() throws Exception {
        StandIn.register("13900000002", "password02");
        new LoginPresenter(callback, context).loginWithPassword("13900000002", "password02");
        StandIn.idleUntil(() -> succeeded || error != null);

        assertNull(error);
        assertTrue(succeeded);
        PrefsStore prefs = new PrefsStore(context);
        assertEquals("13900000002", prefs.getString("username"));
        assertEquals(LoginManager.INSTANCE.user.accessToken, prefs.getString("accessToken"));
        assertEquals(prefs.getString("teamGuid"), LoginManager.INSTANCE.account.username);
        assertTrue(prefs.getLong("teamId") > 0);
    }

    @Test
    public void wrongPasswordShowsTheMappedError() throws Exception {
        StandIn.register("13900000003", "password03");
        new LoginPresenter(callback, context).loginWithPassword("13900000003", "wrong-password");
        StandIn.idleUntil(() -> succeeded || error != null);

        assertFalse(succeeded);
        assertEquals(401, ((AuthApiException2) error).getCode());
        assertEquals(context.getString(StringIds.incorrect_credentials), AuthErrorFormatter.getErrorMessage(context, error));
        assertEquals("", new PrefsStore(context).getString("accessToken"));
    }

    @Test
    public void passwordResetThenLoginWithNewPassword() throws Exception {
        StandIn.register("13900000004", "password04");
        LoginPresenter presenter = new LoginPresenter(callback, context);
        presenter.resetPassword(86, "13900000004", requestCode(presenter, "13900000004"), "password44");
        StandIn.idleUntil(() -> succeeded || error != null);
        assertNull(error);

        succeeded = false;
        presenter.loginWithPassword("13900000004", "password44");
        StandIn.idleUntil(() -> succeeded || error != null);
        assertNull(error);
        assertTrue(succeeded);
    }

    private String requestCode(LoginPresenter presenter, String phone) throws Exception {
        presenter.getVerifyCode(86, phone, null);
        StandIn.idleUntil(() -> StandIn.SERVER.sentCode(86, phone) != null);
        return StandIn.SERVER.sentCode(86, phone);
    }

    @Test
    public void registrationWithSmsCodeLogsIn() throws Exception {
        LoginPresenter presenter = new LoginPresenter(callback, context);
        String code = requestCode(presenter, "13900000005");
        presenter.executeLogin(Cloud.passportService().registerWithSms(86, "13900000005", code, "13900000005", "password05"));
        StandIn.idleUntil(() -> succeeded || error != null);

        assertNull(error);
        assertEquals("13900000005", LoginManager.INSTANCE.user.mobile);
        assertTrue(LoginManager.INSTANCE.account.id > 0);
    }

    @Test
    public void smsLoginNeedsTheCodeThatWasSent() throws Exception {
        StandIn.register("13900000006", "password06");
        LoginPresenter presenter = new LoginPresenter(callback, context);
        String code = requestCode(presenter, "13900000006");
        presenter.executeLogin(Cloud.passportService().loginWithSmsCode(86, "13900000006", code.equals("000000") ? "111111" : "000000"));
        StandIn.idleUntil(() -> succeeded || error != null);
        assertTrue(error instanceof AuthApiException2);

        error = null;
        presenter.executeLogin(Cloud.passportService().loginWithSmsCode(86, "13900000006", code));
        StandIn.idleUntil(() -> succeeded || error != null);
        assertNull(error);
        assertEquals("13900000006", new PrefsStore(context).getString("mobile"));
    }
}
