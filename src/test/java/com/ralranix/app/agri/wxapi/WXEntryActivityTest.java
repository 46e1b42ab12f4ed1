package com.ralranix.app.agri.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.test.core.app.ApplicationProvider;

import app.common.WeChatShare;
import app.hint.HintButtonView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void entryClosesOnWeChatResponseAndShowsAppLayout() {
        WeChatShare.api = WXAPIFactory.createWXAPI(ApplicationProvider.getApplicationContext(), "wx-test", false);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertFalse(activity.isFinishing());

        HintButtonView hint = new HintButtonView(activity);
        activity.setContentView(hint.getHintButton());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof AppCompatButton);
        assertSame(hint.view, content.getChildAt(0));

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = -2;
        activity.onResp(resp);
        assertTrue(activity.isFinishing());
    }
}
