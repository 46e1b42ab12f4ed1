package com.ralranix.agri.mapping.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.login.LoginManager;
import app.mapping.MappingRepository;
import app.mapping.bounds.NewLandDialog;

import com.ralranix.agri.mapping.R;
import com.ralranix.agri.mapping.database.entity.LandV5Data;

import app.geo.GeometryHolder;
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum;
import telnera.TelneRa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

/**
 * The lands screen's new-land button opens the new-land choices; "mapping" opens the new-land
 * dialog, whose confirm stores the named land and opens it in the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class NewLandMenuTest {

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newLandButtonOpensTheChoicesAndCreatesALand() throws Exception {
        LoginManager.INSTANCE.user.guid = "user-new-land";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        if (GeometryHolder.geometryCache == null) GeometryHolder.geometryCache = TelneRa.open(RuntimeEnvironment.getApplication(), "MAPPING");
        LandsActivity activity = Robolectric.buildActivity(LandsActivity.class).setup().get();

        activity.findViewById(R.id.btn_new_land).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View row = find(sheet.getWindow().getDecorView(), activity.getString(R.string.mapping_lands_mapping));
        assertNotNull(find(sheet.getWindow().getDecorView(), activity.getString(R.string.mapping_lands_ai_land)));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("DIALOG") != null);

        NewLandDialog dialog = (NewLandDialog) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
        StandIn.idleUntil(() -> dialog.getView() != null);
        dialog.landNameEt.setText("North field");
        dialog.landSourceRg.check(R.id.mapping_rb_new_land_source_hmap);
        dialog.confirmBtn.performClick();
        // the editor reads the source that the dialog picked
        assertEquals(LandSourceEnum.HMAP.getType(), GeometryHolder.geometryCache.getInt("mapping_source_type", -1));

        assertTrue(activity.landCreated);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MappingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("land_edit_type", -1));
        String guid = started.getStringExtra("land_guid");
        LandV5Data[] stored = new LandV5Data[1];
        StandIn.idleUntil(() -> {
            MappingRepository.serverRegistry.cache.diskIO.execute(
                    () -> stored[0] = MappingRepository.serverRegistry.repository.getLandByFieldGuid(guid));
            return stored[0] != null;
        });
        assertEquals("North field", stored[0].getName());
    }
}
