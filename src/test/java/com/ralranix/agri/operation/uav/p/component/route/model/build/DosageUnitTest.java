package com.ralranix.agri.operation.uav.p.component.route.model.build;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.unit.AreaUnit;
import app.unit.AreaUnits;
import app.unit.VolumeUnits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DosageUnitTest {

    @Test
    public void dosagesConvertBetweenTheStoredAndTheUsersUnit() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("pref_unit_AREA", 0).edit().putString("default", "mu").commit();
        context.getSharedPreferences("pref_unit_VOLUME", 0).edit().putString("default", "ml").commit();
        AreaUnits.init(context);
        VolumeUnits.init(context);

        // stored in ml per square metre, shown in l per ha: 1000 ml/m2 = 10000 l/ha
        AreaUnit liter = VolumeUnits.manager.find("l");
        DosageUnit unit = new DosageUnit(liter, AreaUnits.hectare);
        assertEquals(10000, unit.toLocal(1000), 1e-9);
        assertEquals(1000, unit.fromLocal(10000), 1e-9);
        assertEquals(liter.symbol + "/" + AreaUnits.hectare.symbol, unit.getSymbol());
    }
}
