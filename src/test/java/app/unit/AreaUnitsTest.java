package app.unit;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AreaUnitsTest {

    @Test
    public void theStoredUnitIsSelectedAndAreasShowInIt() {
        Context context = RuntimeEnvironment.getApplication();
        // as the area-unit setting stores the user's choice
        context.getSharedPreferences("pref_unit_AREA", 0).edit().putString("default", "mu").commit();
        AreaUnits.init(context);

        AreaUnit unit = AreaUnits.getDefault();
        assertEquals("mu", unit.id);
        assertEquals(1.5, 1000 * unit.getFactor(), 1e-9);
        assertEquals("1.5" + unit.symbol, unit.formatScaled(1000));
        assertEquals(0.1, 1000 * AreaUnits.hectare.getFactor(), 1e-9);
    }
}
