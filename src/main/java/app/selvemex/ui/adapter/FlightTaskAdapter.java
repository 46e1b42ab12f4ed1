/*
 * Binds FlightTaskInfo records into rows built from the selvemex_item_flight_task layout. Both
 * holder factory methods go through createViewHolder, so every row holder is a
 * FlightTaskViewHolder, which bindItem relies on when it casts. bindItem fills a short summary
 * line and a set of detail fields from the same task. It turns numeric codes into localized mode
 * and state text, and formats the area with the holder's own formatter.
 */
package app.selvemex.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ResUtils;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.util.DateFormats;
import app.res.string.ResDrawables;
import app.res.string.ResIds;
import app.res.string.ResLayouts;
import app.res.string.StringRes;
import app.flight.task.FlightTaskInfo;
import app.unit.LengthUnits;

public final class FlightTaskAdapter extends BaseListAdapter {

    public FlightTaskAdapter() {
        super(ResLayouts.selvemex_item_flight_task);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // Delegating here keeps holders made on the RecyclerView path the same type as those from
        // createItemHolder.
        return createViewHolder(group);
    }

    // Displays the task information.
    @Override
    public void bindItem(BaseViewHolder holder,
                                 int position,
                                 Object data) {
        // The cast needs a holder built by createViewHolder. A null task casts without error and
        // is then skipped, so the row's views keep what they last showed.
        FlightTaskViewHolder rvHolder = (FlightTaskViewHolder) holder;
        FlightTaskInfo task = (FlightTaskInfo) data;
        if (task == null) {
            return;
        }

        View itemView = rvHolder.itemView;
        ((TextView) itemView.findViewById(ResIds.tvName)).setText(task.code);
        ((TextView) itemView.findViewById(ResIds.tvTime)).setText(DateFormats.formatTimestamp(task.createdTime));

        // The mode code comes from pointCount. Codes 1, 2 and 3 each pick their own label; any
        // other value shows the generic mode label with the number in parentheses, so 7 gives the
        // label followed by (7).
        int modeId = task.pointCount;
        String modeStr;
        switch (modeId) {
            case 1: {
                modeStr = getResourceString(StringRes.selvemex_flight_task_mode_fast);
                break;
            }
            case 2: {
                modeStr = getResourceString(StringRes.selvemex_flight_task_mode_normal);
                break;
            }
            case 3: {
                modeStr = getResourceString(StringRes.selvemex_flight_task_mode_mountain);
                break;
            }
            default: {
                modeStr = getResourceString(StringRes.selvemex_flight_task_mode) + '(' + modeId + ')';
                break;
            }
        }

        // The summary joins mode, area and resolution with middle dots. lengthMeters is divided by
        // 10.0, so 25 becomes "2.5cm/px".
        String areaStr = rvHolder.areaFormatter.format(task.spacing);
        String dpiStr = (task.lengthMeters / 10.0) + "cm/px";

        ((TextView) itemView.findViewById(ResIds.tvMessage)).setText(modeStr + " · " + areaStr + " · " + dpiStr);
        ((TextView) itemView.findViewById(ResIds.tvMode)).setText(modeStr);
        ((TextView) itemView.findViewById(ResIds.tvArea)).setText(areaStr);
        ((TextView) itemView.findViewById(ResIds.tvDpi)).setText(dpiStr);
        ((TextView) itemView.findViewById(ResIds.tvHigh)).setText(LengthUnits.getDefault().format(Double.valueOf(task.distance)));
        ((TextView) itemView.findViewById(ResIds.tvPixel)).setText(task.status);
        ((TextView) itemView.findViewById(ResIds.tvCamera)).setText(task.name);
        ((TextView) itemView.findViewById(ResIds.tvSpeed)).setText(task.areaMu + "m/s");
        TextView tvState = (TextView) itemView.findViewById(ResIds.tvState);
        // State codes 0 to 5 each set a text and a background, and waiting, paused and cancelled
        // share one background. A code outside that range changes neither.
        switch (task.lineCount) {
            case 0: {
                tvState.setText(itemView.getContext().getString(StringRes.selvemex_task_status_waiting));
                tvState.setBackgroundResource(ResDrawables.selvemex_tv_task_state_wait);
                break;
            }
            case 1: {
                tvState.setText(itemView.getContext().getString(StringRes.selvemex_task_status_computing));
                tvState.setBackgroundResource(ResDrawables.selvemex_tv_task_state_calculating);
                break;
            }
            case 2: {
                tvState.setText(itemView.getContext().getString(StringRes.selvemex_task_status_paused));
                tvState.setBackgroundResource(ResDrawables.selvemex_tv_task_state_wait);
                break;
            }
            case 3: {
                tvState.setText(itemView.getContext().getString(StringRes.selvemex_task_status_cancelled));
                tvState.setBackgroundResource(ResDrawables.selvemex_tv_task_state_wait);
                break;
            }
            case 4: {
                tvState.setText(itemView.getContext().getString(StringRes.selvemex_task_status_completed));
                tvState.setBackgroundResource(ResDrawables.selvemex_tv_task_state_finish);
                break;
            }
            case 5: {
                tvState.setText(itemView.getContext().getString(StringRes.selvemex_task_status_failure));
                tvState.setBackgroundResource(ResDrawables.selvemex_tv_task_state_fail);
                break;
            }
        }
    }

    // Reads a string resource, falling back to "[String Error]" when it cannot be read.
    private static String getResourceString(int resId) {
        String s = "[String Error]";
        try {
            // Any exception is printed and swallowed, so a bad id only puts the placeholder text
            // in the row and the bind carries on.
            s = ResUtils.resources.getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup group, int viewType) {
        return createViewHolder(group);
    }

    /**
     * The adapter's layoutId is inflated without attaching it to the parent, because RecyclerView
     * attaches rows itself.
     */
    public FlightTaskViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        FlightTaskViewHolder viewHolder = new FlightTaskViewHolder(view);
        // The listener is copied when the holder is built, so holders made before the adapter's
        // listener is set keep the earlier value.
        viewHolder.listener = listener;
        return viewHolder;
    }
}
