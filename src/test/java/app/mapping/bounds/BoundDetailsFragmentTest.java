package app.mapping.bounds;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.geo.LandConverter;
import app.land.model.LandDetail;
import app.login.LoginManager;
import app.map.overlay4.SurveyLandOverlay;
import app.mapping.MappingRepository;
import app.resource.ResourceIds;

import com.ralranix.agri.mapping.model.RecordPoint;
import com.ralranix.agri.mapping.ui.activity.MappingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/**
 * The boundary points sheet on the editor lists the land's boundary points; a tapped point is
 * marked on the map and the delete button hands its index to the board.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundDetailsFragmentTest {

    @Test
    public void listsTheBoundaryAndDeletesTheSelectedPoint() throws Exception {
        LoginManager.INSTANCE.user.guid = "user-bounds";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        LandDetail land = new LandDetail("land-bounds");
        LandDetail.Segment bound = new LandDetail.Segment();
        for (double[] ll : new double[][]{{30.0, 120.0}, {30.001, 120.0}, {30.001, 120.001}}) {
            RecordPoint p = new RecordPoint();
            p.setLatitude(ll[0]);
            p.setLongitude(ll[1]);
            bound.recordPoints.add(p);
        }
        land.segments.add(bound);
        boolean[] saved = new boolean[1];
        MappingRepository.serverRegistry.cache.diskIO.execute(() -> {
            MappingRepository.serverRegistry.repository.save(LandConverter.toLandV5Data(land));
            saved[0] = true;
        });
        StandIn.idleUntil(() -> saved[0]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MappingActivity.class)
                .putExtra("land_edit_type", 1).putExtra("land_guid", "land-bounds")
                .putExtra("lat", 30.0).putExtra("lng", 120.0);
        MappingActivity activity = Robolectric.buildActivity(MappingActivity.class, intent).setup().get();
        StandIn.idleUntil(() -> activity.getLandManager() != null);

        BoundDetailsFragment sheet = new BoundDetailsFragment();
        List<Integer> deleted = new ArrayList<>();
        sheet.setListener(new BoundDetailsFragment.BoundEditListener() {
            @Override public void onInsert(int index) { }
            @Override public void onDelete(int index) { deleted.add(index); }
        });
        sheet.show(activity.getSupportFragmentManager(), "bounds");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = sheet.requireView().findViewById(ResourceIds.mapping_rv_bound_details_bounds);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        assertEquals(3, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        SurveyLandOverlay overlay = activity.getMap().getOverlayManager()
                .getOverlay(SurveyLandOverlay.class.getSimpleName());
        assertEquals(1, overlay.selectedVertexIndex);
        sheet.requireView().findViewById(ResourceIds.mapping_btn_bound_details_delete).performClick();
        // the board hears of it 200 ms later
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        StandIn.idleUntil(() -> !deleted.isEmpty());
        assertEquals(List.of(1), deleted);
    }
}
