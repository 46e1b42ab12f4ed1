package com.ralranix.agri.mapping.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.land.model.LandRecord;
import app.land.task.AiTaskViewModel;
import app.land.task.CreateAiTaskRunnable;
import app.login.LoginManager;
import app.mapping.MappingRepository;
import app.mapping.bounds.MenuDialog;
import app.resource.ResourceIds;
import app.mapping.aitask.AITaskLandFragment;
import app.mapping.aitask.AiLandRecognitionCallback;
import app.mapping.aitask.AiTaskCreateAction;
import app.mapping.aitask.AiLandTaskFragment;
import app.net.client.RequestResult;

import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.ralranix.app.agri.R;
import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.cloud.Cloud;
import com.xaircraft.support.geo.LatLng;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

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
        // the task listed is done: its row shows its progress, which the cloud gives as a fraction, as a percentage
        View row = ((RecyclerView) list.getView().findViewById(ResourceIds.mapping_rcv_ai_land_task)).getChildAt(0);
        assertEquals("100%", ((TextView) row.findViewById(ResourceIds.tv_item_ai_task_progress)).getText().toString());

        new AiLandRecognitionCallback(list).onLandSelected("land",
                Arrays.asList(new LatLng(23.1, 113.1), new LatLng(23.1, 113.101), new LatLng(23.101, 113.101)));
        StandIn.idleUntil(() -> list.aiTaskAdapter.getItemCount() == 2);
        assertEquals("land", list.aiTaskAdapter.getItem(0).recognitionType); // newest first

        // the task menu's delete, once confirmed, removes the task by name
        new AiTaskCreateAction(list, created.getValue().data.taskName).onConfirm(null);
        StandIn.idleUntil(() -> list.aiTaskAdapter.getItemCount() == 1);
        assertEquals("land", list.aiTaskAdapter.getItem(0).recognitionType);
    }

    /**
     * Once the cloud finishes a task, its menu opens the result page, whose buttons select the found
     * land, save it (a land task as a standard land, trees as a spot land, a tea garden as a custom
     * land) and merge (one land only: it says so).
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height leaves the map room above the task board
    public void resultPageSelectsSavesAndMergesTheFoundLands() throws Exception {
        StandIn.start();
        String phone = String.format("139%08d", System.nanoTime() % 100000000L);
        StandIn.register(phone, "password591");
        LoginManager.INSTANCE.user.guid = Cloud.passportService().loginWithPassword(phone, "password591").execute().body().getData().getGuid();
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        AILandActivity activity = Robolectric.buildActivity(AILandActivity.class).setup().get();
        AiLandTaskFragment list = (AiLandTaskFragment) activity.getSupportFragmentManager().findFragmentByTag("AiLandTaskFragment");
        String[] types = {"land", "tree", "teaGarden"};
        int[] landTypes = {LandEnum.STANDER.getType(), LandEnum.SPOT.getType(), LandEnum.CUSTOM.getType()};
        for (int n = 0; n < types.length; n++) {
            int count = n + 1;
            new AiLandRecognitionCallback(list).onLandSelected(types[n],
                    Arrays.asList(new LatLng(23.2, 113.2), new LatLng(23.2, 113.201), new LatLng(23.201, 113.201)));
            StandIn.idleUntil(() -> list.aiTaskAdapter.getItemCount() == count && list.aiTaskAdapter.getItem(0).status == 4);
            String taskName = list.aiTaskAdapter.getItem(0).taskName;
            View row = ((RecyclerView) list.getView().findViewById(ResourceIds.mapping_rcv_ai_land_task)).getChildAt(0);
            row.findViewById(ResourceIds.mapping_btn_ai_task_more).performClick();
            StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("") instanceof MenuDialog);
            MenuDialog menu = (MenuDialog) activity.getSupportFragmentManager().findFragmentByTag("");
            menu.itemListener.onItemSelected(menu.menuItems.get(0)); // check the result
            StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("AITaskLandFragment") != null);
            AITaskLandFragment result = (AITaskLandFragment) activity.getSupportFragmentManager().findFragmentByTag("AITaskLandFragment");
            StandIn.idleUntil(() -> result.aiTaskLandAdapter.getItemCount() == 1);

            result.saveLandBtn.performClick(); // nothing chosen yet
            assertEquals(activity.getString(R.string.mapping_ai_task_land_save_error_none_land), ShadowToast.getTextOfLatestToast());
            result.allLandBtn.performClick();
            assertEquals("1", result.titleTv.getText().toString());
            if (n == 0) {
                result.mergeBtn.performClick();
                StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("LandMergeFragment") != null);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the merge starts 500 ms after the page shows
                StandIn.idleUntil(() -> activity.getString(R.string.mapping_ai_land_merge_land_error_none_land).equals(ShadowToast.getTextOfLatestToast()));
                assertEquals(activity.getString(R.string.mapping_ai_land_merge_land_error_none_land), ShadowToast.getTextOfLatestToast());
                activity.getSupportFragmentManager().popBackStack();
                StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("LandMergeFragment") == null);
            }
            result.saveLandBtn.performClick();
            StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("AITaskLandFragment") == null);
            List<List<LandV5Data>> found = new ArrayList<>();
            MappingRepository.serverRegistry.cache.diskIO.execute(() -> found.add(MappingRepository.serverRegistry.repository.searchLands(taskName + "_1")));
            StandIn.idleUntil(() -> !found.isEmpty());
            assertEquals(1, found.get(0).size());
            assertEquals(landTypes[n], found.get(0).get(0).getType());
        }
    }
}
