/*
 * Shows the current problems of one RugvDevice as a titled list. onCreateView inflates the layout,
 * and onViewCreated sets up the RecyclerView and binds the adapter to it. Each onStart then
 * reloads the device's problem store and sets a title with the problem count. ProblemAdapter draws
 * each DeviceProblem as a row with an icon chosen by status code and its message.
 */
package ugv.mission.problem.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.monitor.DeviceProblem;
import app.resources2.DrawableRes;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;
import app.ui.decoration.GridSpacingDecoration;
import app.ui.fragment2.KitFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * problem列表fragment
 */
public final class ProblemListFragment extends KitFragment {

    /**
     * Must be assigned before the fragment starts; while it is null, onStart leaves the list
     * contents and the title as they were.
     */
    public RugvDevice group;

    public RecyclerView recyclerView;

    public ProblemAdapter adapter = new ProblemAdapter();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                   Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflating with contentFrame as root attaches the layout to that frame; the view returned
        // below comes from KitFragment's onCreateView.
        contentView = layoutInflater.inflate(LayoutIds.r_ugv_dialog_problem,
                contentFrame);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        RugvDevice rugvDevice = this.group;
        if (rugvDevice != null) {
            // Copied into a mutable list for the adapter, taken fresh on every start so problems
            // added while stopped show up.
            List<DeviceProblem> list =
                    CollectionsKt.toMutableList(rugvDevice.getProblemStore().getAll());
            adapter.setNewData(list);
            // Title is name, title text, then the count with no separator after the name; a device
            // "Rover" with 3 problems gives "Rover" + title text + " (3)".
            StringBuilder builder = new StringBuilder();
            builder.append(rugvDevice.name);
            builder.append(getString(StringResources.r_ugv_problem_title));
            builder.append(" (");
            builder.append(list.size());
            builder.append(')');
            setTitle2(builder.toString());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setCancelable(true);
        RecyclerView rcvProblem = (RecyclerView) view.findViewById(ViewIds.rv_problems);
        this.recyclerView = rcvProblem;
        if (rcvProblem != null) {
            ProblemAdapter problemAdapter = adapter;
            Intrinsics.checkNotNullParameter(rcvProblem, "$this$initLinearLayout");
            Intrinsics.checkNotNullParameter(problemAdapter, "adapter");
            rcvProblem.setLayoutManager(new LinearLayoutManager(rcvProblem.getContext()));
            // With no item animator, rows are replaced on refresh without change animations.
            rcvProblem.setItemAnimator(null);
            // 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll glow.
            rcvProblem.setOverScrollMode(2);
            rcvProblem.addItemDecoration(new GridSpacingDecoration(10));
            // Hands the adapter to this RecyclerView; setNewData calls in onStart then refresh it.
            problemAdapter.bindToRecyclerView(rcvProblem);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCleanup() {
    }

    /**
     * Uses the device-warning row layout for every item; the null second argument starts the
     * adapter with no data until onStart supplies some.
     */
    public final class ProblemAdapter extends BaseQuickAdapter<DeviceProblem,
            BaseViewHolder> {

        public ProblemAdapter() {
            super(LayoutIds.r_ugv_item_device_warning, null);
        }

        @Override
        public void convert(BaseViewHolder viewHolder,
                      DeviceProblem deviceProblem) {
            Intrinsics.checkNotNullParameter(viewHolder, "helper");
            Intrinsics.checkNotNullParameter(deviceProblem, "item");
            // The row view with id tv_id must be an ImageView, or this cast throws.
            ImageView imageView = (ImageView) viewHolder.getView(ViewIds.tv_id);
            int statusType = deviceProblem.getStatus();
            // Four specific status codes each get their own module icon; any other code falls back
            // to the common icon.
            switch (statusType) {
                case 1048577:
                    imageView.setImageResource(DrawableRes.r_ugv_ic_module_0x0c);
                    break;
                case 1048578:
                    imageView.setImageResource(DrawableRes.r_ugv_ic_module_0x03);
                    break;
                case 1048579:
                    imageView.setImageResource(DrawableRes.r_ugv_ic_module_0x01);
                    break;
                case 1048580:
                    imageView.setImageResource(DrawableRes.r_ugv_ic_module_0x0a);
                    break;
                default:
                    imageView.setImageResource(DrawableRes.r_ugv_ic_module_common);
                    break;
            }
            String id = deviceProblem.getId();
            if ((id.hashCode() == -500486117 ? id.equals("UAV_PROBLEM_SPRAY_ATOMIZER_STATUS") : false) && group != null) {
                int i = 0;

                while (true) {
                    int i2 = i + 1;
                    if (i >= 4) {
                        break;
                    }
                    i = i2;
                }
            }

            // The description is reset to empty on every bind, so a recycled row never shows text
            // from an earlier problem.
            viewHolder.setText(ViewIds.tv_message, deviceProblem.getMessage());
            viewHolder.setText(ViewIds.tv_description, "");
        }
    }
}
