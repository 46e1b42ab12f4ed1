package app.record;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import app.record.daywork.viewmodel.DayWorkViewModel;
import app.task.LambdaSingleTask;

import com.ralranix.agri.operation.record.db.RecordDataBase;
import com.ralranix.agri.operation.record.db.data.DayWordData;
import com.ralranix.agri.operation.record.ui.viewmodel.DeleteAllAction;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The day-work rows that the records screen stores land in the account's records database, and the
// "delete all" task empties it. Room refuses the main thread, so the work runs on a worker.
@RunWith(RobolectricTestRunner.class)
public class DayWorkDeleteAllTest {

    @Test
    public void storedDaysAreReadBackAndDeleteAllEmptiesThem() throws Exception {
        RecordDataBase.getDataBase(ApplicationProvider.getApplicationContext(), "operation_record_test");
        DayWorkViewModel model = new DayWorkViewModel();
        int[] counts = Executors.newSingleThreadExecutor().submit(() -> {
            for (int i = 1; i <= 2; i++) {
                DayWordData row = new DayWordData();
                row.setId(i);
                row.setGuid("day-" + i);
                row.setDate("2026-12-1" + i);
                row.setAreaSize(1.5 * i);
                model.insert(row);
            }
            int stored = model.database.getDayWordDao().getAll().size();
            new LambdaSingleTask<>(new DeleteAllAction(model)).execute();
            return new int[]{stored, model.database.getDayWordDao().getAll().size()};
        }).get();
        assertEquals(2, counts[0]);
        assertEquals(0, counts[1]);
    }
}
