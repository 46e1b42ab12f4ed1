package com.ralranix.agri.navigation.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.main.module.navigation.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavVersionItemViewTest {

    @Test
    public void versionItemShowsVersionAndNewMarkerOnlyWhenFlagged() {
        Context context = ApplicationProvider.getApplicationContext();
        NavVersionItemView item = new NavVersionItemView(context);
        item.setCurrentVersion("1.2.3");
        assertEquals("1.2.3", ((TextView) item.findViewById(IdRes.tv_app_version)).getText().toString());

        TextView marker = item.findViewById(IdRes.tv_new);
        assertEquals(View.GONE, marker.getVisibility());
        item.setNewVersion(true);
        assertEquals(View.VISIBLE, marker.getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(IdRes.iv_more).getVisibility());
        assertEquals(context.getString(app.navigation2.StringRes.navigation_update_new), marker.getText().toString());
        item.setNewVersion(false);
        assertEquals(View.GONE, marker.getVisibility());
    }
}
