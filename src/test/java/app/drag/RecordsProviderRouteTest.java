package app.drag;

import static org.junit.Assert.assertFalse;

import app.rules.Eligibility;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.agri.common.config.NavConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The work record list asks the records provider whether to show its unsubmitted-records entry: it is off. */
@RunWith(RobolectricTestRunner.class)
public class RecordsProviderRouteTest {

    @Test
    public void recordsProviderRouteGivesTheDisabledCheck() {
        Eligibility check = (Eligibility) ARouter.getInstance().build(NavConst.OPERATION_RECORDS_PROVIDER).navigation();
        assertFalse(check.isEnabled());
    }
}
