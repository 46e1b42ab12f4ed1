/*
 * Turns a user-drawn outline into a polygon and asks the server to create an AI recognition task
 * for it. onLandSelected closes the point list into a ring, converts it to WKT text through JTS
 * and shows a "creating" message dialog. It then hands a CreateAiTaskRunnable to the repository's
 * network executor. The runnable and an AiTaskCreateObserver share a fresh MutableLiveData; the
 * observer is tied to the fragment's lifecycle, reports the outcome and dismisses the dialog.
 */
package app.mapping.aitask;

import androidx.lifecycle.MutableLiveData;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.math.jts.JtsHelper;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;
import app.land.task.AiTaskViewModel;
import app.land.task.CreateAiTaskRunnable;
import app.resource.StringResources;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class AiLandRecognitionCallback implements LandTaskFragment.ResultListener {

    @Override
    public void onLandSelected(String recognitionType, List<? extends LatLng> points) {
        Intrinsics.checkNotNullParameter(recognitionType, "recognitionType");
        Intrinsics.checkNotNullParameter(points, "points");
        AiLandTaskFragment fragment = this.fragment;

        int NO_FLAGS = AiLandTaskFragment.NO_FLAGS;

        Objects.requireNonNull(fragment);

        // One slot more than the points because JTS only accepts a closed ring: with three points
        // n is 4 and the ring is p0, p1, p2, p0.
        int n = points.size() + 1;
        GeometryFactory factory = JtsHelper.getGeometryFactory();
        Coordinate[] coordinates = new Coordinate[n];

        // 首尾相接, 构成闭合多边形
        for (int i = 0; i < n - 1; ++i) {
            LatLng point = points.get(i);
            // JTS takes x then y, so longitude goes first and latitude second.
            coordinates[i] = new Coordinate(point.getLongitude(), point.getLatitude());
        }
        coordinates[n - 1] = coordinates[0];

        // toText yields the polygon as WKT, the text passed on as the task's extent.
        String polygon = factory.createPolygon(coordinates).toText();

        MessageDialog dialog = DialogFactory.INSTANCE.createMessageDialogById(StringResources.mapping_ai_land_task_creating_task);
        dialog.showDialog(fragment.getParentFragmentManager());
        AiTaskViewModel viewModel = fragment.aiTaskViewModel;
        if (viewModel != null) {
            Intrinsics.checkNotNullExpressionValue(polygon, "toText");
            Intrinsics.checkNotNullParameter(polygon, "extend");
            Intrinsics.checkNotNullParameter(recognitionType, "recognitionType");
            MutableLiveData result = new MutableLiveData<>();

            // The runnable gets result and the observer below reads it. A LiveData observer that
            // becomes active still receives a value set before it subscribed, so calling execute
            // before observe loses nothing.
            viewModel.repository.networkIO.execute(new CreateAiTaskRunnable(viewModel, result, recognitionType, polygon));
            // Bound to the fragment's lifecycle, so updates stop once the fragment is destroyed.
            result.observe(fragment, new AiTaskCreateObserver<>(fragment, dialog));
        } else {
            // Reached when the view model was never assigned; this call throws, so the throw after
            // it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("aiTaskViewModel");
            throw null;
        }
    }

    public AiLandRecognitionCallback(AiLandTaskFragment aiLandTaskFragment) {
        this.fragment = aiLandTaskFragment;
    }

    public final AiLandTaskFragment fragment;
}
