/*
 * Observes a request result for the fragment's AI tasks and mirrors them onto the map. Failure
 * toasts a message from ErrorHandlers. Success calls updateAiTasks(false), copies the adapter's
 * items into the task overlay and redraws the map. Both act only while the fragment is attached;
 * null results and other states do nothing.
 */
package app.mapping.aitask;

import androidx.lifecycle.Observer;
import com.ralranix.cloud.util.RequestState;
import app.error.handler.ErrorHandlers;
import app.map.overlay4.AreaOverlay;
import app.land.model.LandRecord;
import app.net.client.RequestResult;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class AiTaskResultObserver<T> implements Observer {

    @Override
    public void onChanged(Object response) {
        RequestResult requestResult = (RequestResult) response;
        RequestState state;
        if (requestResult != null) {
            state = requestResult.state;
        } else {
            state = null;
        }
        if (state != null) {
            // 1: 失败, 2: 成功
            switch (state.ordinal()) {
                case 1:
                    if (fragment.isAdded()) {
                        String error = ErrorHandlers.instance.handle(requestResult.throwable);
                        fragment.getKit().showShortToast(error);
                        return;
                    }
                    return;
                case 2:
                    if (fragment.isAdded()) {
                        // Runs before the adapter items are read, so the overlay copy below sees
                        // whatever this call leaves in the adapter.
                        fragment.updateAiTasks(false);
                        AreaOverlay overlay = fragment.aiTaskOverlay;
                        List<LandRecord> tasks = fragment.aiTaskAdapter.items;
                        Objects.requireNonNull(overlay);
                        Intrinsics.checkNotNullParameter(tasks, "data");
                        // Clear then addAll replaces the overlay's areas, so the same result
                        // delivered twice does not double them.
                        overlay.areas.clear();
                        overlay.areas.addAll(tasks);
                        // The redraw is what makes the replaced areas visible.
                        fragment.map.redraw();
                        return;
                    }
            }
        }
    }

    public AiTaskResultObserver(AiLandTaskFragment aiLandTaskFragment) {
        this.fragment = aiLandTaskFragment;
    }

    public final AiLandTaskFragment fragment;
}
