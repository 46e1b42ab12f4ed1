package com.ralranix.agri.common.glide;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlideAppTest {

    @Test
    public void withHandsOutTheAppsRequestManagerAndRequests() {
        Context context = ApplicationProvider.getApplicationContext();
        // GlideApp casts what Glide builds: the app's module must make Glide build GlideRequests.
        GlideRequests requests = GlideApp.with(context);
        Object request = requests.load("file:///avatar.png").diskCacheStrategy(DiskCacheStrategy.ALL);
        assertTrue(request instanceof GlideRequest);
    }
}
