package app.ugv.panel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ResUtils;
import app.resources2.DrawableRes;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;
import app.ugv.chart.StatusSyncer;

import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadSystemStatus;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonSprayStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The control board's spray and spread sheets show what the status loop stored from the rover's replies. */
@RunWith(RobolectricTestRunner.class)
public class SprayInfoPanelsTest {

    private static String text(BaseUgvFragment sheet, int id) {
        return ((TextView) sheet.requireView().findViewById(id)).getText().toString();
    }

    private static AppCompatActivity show(BaseUgvFragment sheet, RugvDevice rugv) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        sheet.setRugv(rugv);
        sheet.show(activity.getSupportFragmentManager(), "info");
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void spraySheetShowsTheTankAndBothPumps() {
        RugvDevice rugv = new RugvDevice();
        CannonSprayStatus reply = new CannonSprayStatus();
        reply.ContainerResidual = 2500;
        reply.SprayData[0].PumpRate = 30;
        reply.SprayData[1].PumpRate = 40;
        reply.SprayData[1].PumpSpeed = 1200;
        StatusSyncer.applySprayStatus(reply, rugv);
        UgvSprayInfoFragment sheet = new UgvSprayInfoFragment();
        show(sheet, rugv);
        assertEquals("2L", text(sheet, ViewIds.tv_capacity));
        assertEquals("30 | 40", text(sheet, ViewIds.tv_pump_rate));
        assertEquals("1200", ((TextView) sheet.requireView().findViewById(ViewIds.m2_pump).findViewById(ViewIds.tv_value)).getText().toString());
    }

    @Test
    public void spraySheetShowsAnAtomizerFaultOnTheAtomizerIcon() {
        RugvDevice rugv = new RugvDevice();
        CannonSprayStatus reply = new CannonSprayStatus();
        reply.SprayData[0].PumpSpeed = 1200;
        reply.SprayData[0].AtomizerStatus = 1;
        StatusSyncer.applySprayStatus(reply, rugv);
        UgvSprayInfoFragment sheet = new UgvSprayInfoFragment();
        show(sheet, rugv);
        ImageView atom = sheet.requireView().findViewById(ViewIds.m1_atom).findViewById(ViewIds.iv_id);
        ImageView pump = sheet.requireView().findViewById(ViewIds.m1_pump).findViewById(ViewIds.iv_id);
        assertEquals(DrawableRes.r_ugv_ic_spray_atom_error, shadowOf(atom.getDrawable()).getCreatedFromResId());
        assertEquals(DrawableRes.r_ugv_ic_spray_pump_running, shadowOf(pump.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void spreadSheetShowsTheMaterialAndTheMotors() {
        RugvDevice rugv = new RugvDevice();
        CarSpreadSystemStatus reply = new CarSpreadSystemStatus();
        reply.MaterialFallingStatus[1] = 1;
        reply.TransportSpeed[0] = 300;
        StatusSyncer.applySpreadStatus(reply, rugv);
        SprayInfoFragment sheet = new SprayInfoFragment();
        AppCompatActivity activity = show(sheet, rugv);
        assertEquals(activity.getString(StringResources.r_ugv_spread_normal) + "|" + activity.getString(StringResources.r_ugv_spread_abnormal),
                text(sheet, ViewIds.tv_pump_rate));
        assertEquals("300", ((TextView) sheet.requireView().findViewById(ViewIds.m1_pump).findViewById(ViewIds.tv_value)).getText().toString());
    }
}
