package com.ralranix.agri.mapping.ui.activity;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.MutableLiveData;

import app.land.model.LandRecord;
import app.land.task.AiTaskViewModel;
import app.land.task.CreateAiTaskRunnable;
import app.login.LoginManager;
import app.mapping.MappingRepository;
import app.land.model.AiTaskLand;
import app.mapping.aitask.AITaskLandFragment;
import app.mapping.aitask.AiLandRecognitionCallback;
import app.mapping.aitask.AiTaskCreateAction;
import app.mapping.aitask.AiLandTaskFragment;
import app.net.client.RequestResult;

import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.cloud.Cloud;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/**
 * The AI land screen lists the user's recognition tasks from the cloud, creates one from the
 * outline that the new-task page hands on and deletes one from the task menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AILandActivityTest {

    @Test
    public void listsTheUsersAiTasksAndCreatesOne() throws Exception {
        StandIn.start();
        StandIn.register("13900000590", "password590");
        LoginManager.INSTANCE.user.guid = Cloud.passportService().loginWithPassword("13900000590", "password590").execute().body().getData().getGuid();
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        AiTaskViewModel viewModel = new AiTaskViewModel();
        MutableLiveData<RequestResult<LandRecord>> created = new MutableLiveData<>();
        viewModel.repository.networkIO.execute(new CreateAiTaskRunnable(viewModel, created, "tree",
                "POLYGON ((113 23, 113.001 23, 113.001 23.001, 113 23))"));
        StandIn.idleUntil(() -> created.getValue() != null && created.getValue().data != null);

        AILandActivity activity = Robolectric.buildActivity(AILandActivity.class).setup().get();
        AiLandTaskFragment list = (AiLandTaskFragment) activity.getSupportFragmentManager().findFragmentByTag("AiLandTaskFragment");
        StandIn.idleUntil(() -> list.aiTaskAdapter.getItemCount() == 1);
        assertEquals("tree", list.aiTaskAdapter.getItem(0).recognitionType);
        assertEquals(1, list.aiTaskOverlay.areas.size());
        assertEquals("1 " + activity.getString(com.ralranix.app.agri.R.string.mappping_fragment_title_ai_land_task), list.titleTv.getText().toString());

        new AiLandRecognitionCallback(list).onLandSelected("land",
                Arrays.asList(new LatLng(23.1, 113.1), new LatLng(23.1, 113.101), new LatLng(23.101, 113.101)));
        StandIn.idleUntil(() -> list.aiTaskAdapter.getItemCount() == 2);
        assertEquals("land", list.aiTaskAdapter.getItem(0).recognitionType); // newest first

        // the task menu's delete, once confirmed, removes the task by name
        new AiTaskCreateAction(list, created.getValue().data.taskName).onConfirm(null);
        StandIn.idleUntil(() -> list.aiTaskAdapter.getItemCount() == 1);
        assertEquals("land", list.aiTaskAdapter.getItem(0).recognitionType);
    }

    /** The result page saves the chosen trees as one spot land in the land store. */
    @Test
    public void resultPageSavesChosenTreesAsOneSpotLand() throws Exception {
        LoginManager.INSTANCE.user.guid = "user-ai-lands";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        String area = "POLYGON ((113 23, 113.001 23, 113.001 23.001, 113 23))";
        List<AiTaskLand> trees = Arrays.asList(
                new AiTaskLand("u1", "orchard", "tree", area, "POLYGON ((113.0001 23.0001, 113.0002 23.0001, 113.0002 23.0002, 113.0001 23.0001))", "", 7, 12.0, Collections.emptyList()),
                new AiTaskLand("u1", "orchard", "tree", area, "POLYGON ((113.0005 23.0005, 113.0006 23.0005, 113.0006 23.0006, 113.0005 23.0005))", "", 8, 12.0, Collections.emptyList()));
        List<List<LandV5Data>> found = new ArrayList<>();
        MappingRepository.serverRegistry.cache.diskIO.execute(() -> {
            AITaskLandFragment.Companion.saveSpotLands(new AITaskLandFragment(), trees);
            found.add(MappingRepository.serverRegistry.repository.searchLands("orchard_7"));
        });
        StandIn.idleUntil(() -> !found.isEmpty());
        assertEquals(1, found.get(0).size());
        assertEquals(LandEnum.SPOT.getType(), found.get(0).get(0).getType());
    }
}
