package app.mapping.bounds;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.land.model.LandRecord;
import app.land.task.AiTaskViewModel;
import app.land.task.CreateAiTaskRunnable;
import app.login.LoginManager;
import app.net.client.RequestResult;
import app.resource.ResourceIds;

import com.ralranix.agri.mapping.mapping.model.AIObstacleTaskStatus;
import com.ralranix.cloud.Cloud;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** The running obstacle recognition task's dialog deletes the task in the cloud by its name. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionObstacleTaskRunningStateDialogTest {

    @Test
    public void deleteRemovesTheRunningTaskFromTheCloud() throws Exception {
        StandIn.start();
        StandIn.register("13900000591", "password591");
        LoginManager.INSTANCE.user.guid = Cloud.passportService().loginWithPassword("13900000591", "password591").execute().body().getData().getGuid();
        AiTaskViewModel viewModel = new AiTaskViewModel();
        MutableLiveData<RequestResult<LandRecord>> created = new MutableLiveData<>();
        viewModel.repository.networkIO.execute(new CreateAiTaskRunnable(viewModel, created, "land",
                "POLYGON ((113 23, 113.001 23, 113.001 23.001, 113 23))"));
        StandIn.idleUntil(() -> created.getValue() != null && created.getValue().data != null);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecognitionObstacleTaskRunningStateDialog dialog = new RecognitionObstacleTaskRunningStateDialog();
        dialog.taskStatus = new AIObstacleTaskStatus();
        dialog.taskStatus.setName(created.getValue().data.taskName);
        dialog.fieldGuid = "field-1";
        dialog.show(activity.getSupportFragmentManager(), "running");
        StandIn.idleUntil(() -> dialog.getView() != null);
        dialog.requireView().findViewById(ResourceIds.btn_ai_obstacle_task_get).performClick();

        MutableLiveData<RequestResult<List<LandRecord>>>[] listed = new MutableLiveData[1];
        StandIn.idleUntil(() -> {
            if (listed[0] == null || listed[0].getValue() != null && (listed[0].getValue().data == null || !listed[0].getValue().data.isEmpty())) {
                listed[0] = viewModel.refreshAiTasks();
            }
            return listed[0].getValue() != null && listed[0].getValue().data != null && listed[0].getValue().data.isEmpty();
        });
        assertTrue(listed[0].getValue().data.isEmpty());
    }
}
