package app.land.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import app.land.model.AiTaskLand;
import app.land.model.LandRecord;
import app.login.LoginManager;
import app.net.client.RequestResult;

import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.util.RequestState;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AiTaskRunnablesTest {

    /** A land's area becomes the user's recognition task, whose state the task list then shows, with the lands it found; deleting it by name empties the list. */
    @Test
    public void createsAnAiTaskPollsItsStateAndDeletesIt() throws Exception {
        StandIn.start();
        StandIn.register("13900000481", "password481");
        LoginManager.INSTANCE.user.guid = Cloud.passportService().loginWithPassword("13900000481", "password481").execute().body().getData().getGuid();
        AiTaskViewModel viewModel = new AiTaskViewModel();

        MutableLiveData<RequestResult<LandRecord>> created = new MutableLiveData<>();
        viewModel.repository.networkIO.execute(new CreateAiTaskRunnable(viewModel, created, "land",
                "POLYGON ((113 23, 113.001 23, 113.001 23.001, 113 23))"));
        StandIn.idleUntil(() -> created.getValue() != null && created.getValue().state != RequestState.LOADING);
        assertEquals(RequestState.SUCCESS, created.getValue().state);
        LandRecord task = created.getValue().data;
        assertEquals("land", task.recognitionType);
        assertEquals(3, task.parseCoordinates().size());

        MutableLiveData<RequestResult<List<LandRecord>>> listed = viewModel.refreshAiTasks();
        StandIn.idleUntil(() -> listed.getValue() != null && listed.getValue().state != RequestState.LOADING);
        List<LandRecord> tasks = listed.getValue().data;
        assertEquals(1, tasks.size());
        assertEquals(task.uuid, tasks.get(0).uuid);
        assertEquals("done", tasks.get(0).statusDesc); // the stand-in finishes a task once it is listed
        assertEquals(4, tasks.get(0).status);

        MutableLiveData<RequestResult<List<AiTaskLand>>> found = viewModel.fetchAiTaskLands(task.taskName, "land");
        StandIn.idleUntil(() -> found.getValue() != null && found.getValue().state != RequestState.LOADING);
        assertEquals(RequestState.SUCCESS, found.getValue().state);
        assertEquals(1, found.getValue().data.size()); // the stand-in answers the task's area as the one land found

        MutableLiveData<RequestResult<Boolean>> removed = new MutableLiveData<>();
        viewModel.repository.networkIO.execute(new AiTaskActionRunnable(viewModel, removed, task.taskName));
        StandIn.idleUntil(() -> removed.getValue() != null && removed.getValue().state != RequestState.LOADING);
        assertEquals(Boolean.TRUE, removed.getValue().data);
        MutableLiveData<RequestResult<List<LandRecord>>> after = viewModel.refreshAiTasks();
        StandIn.idleUntil(() -> after.getValue() != null && after.getValue().state != RequestState.LOADING);
        assertTrue(after.getValue().data.isEmpty());

        // a task over an area that is no polygon fails with the service's message
        MutableLiveData<RequestResult<LandRecord>> refused = new MutableLiveData<>();
        viewModel.repository.networkIO.execute(new CreateAiTaskRunnable(viewModel, refused, "land", "LINESTRING (113 23, 113.001 23)"));
        StandIn.idleUntil(() -> refused.getValue() != null && refused.getValue().state != RequestState.LOADING);
        assertEquals(RequestState.FAIL, refused.getValue().state);
    }
}
