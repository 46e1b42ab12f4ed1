/*
 * Shows LandDraft rows that switch between a normal mode with a menu button and choice mode 2,
 * which has a check button and per-row selection. onCreateViewHolder builds a LandViewHolder for
 * each row and gives it the adapter's listener. bindItem then applies the tracker's choice mode,
 * binds the draft and paints the selection state, in that order. Payload updates skip the mode and
 * selection steps and rebind only the draft, while setMode changes the tracker's mode and drops
 * the current selection.
 */
package app.mapping.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.land.model.LandDraft;
import app.mapping.ui.land.LandViewHolder;
import app.resource.LayoutRes;
import app.resource.MappingDrawableRes;
import app.ui.recycler.BaseDiffAdapter;
import app.ui.recycler.BaseViewHolder;

import java.util.List;

public final class LandItemAdapter extends BaseDiffAdapter {

    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<LandDraft> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<LandDraft>() {

        @Override
        public boolean areContentsTheSame(LandDraft oldItem, LandDraft newItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Always false, so whenever two drafts share an id the differ reports that row as
            // changed and it is bound again, even if nothing in it differs.
            return false;
        }

        @Override
        public boolean areItemsTheSame(LandDraft oldItem, LandDraft newItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is the draft id, compared null-safely.
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.id, newItem.id);
        }
    };

    public LandItemAdapter() {
        super(LayoutRes.mapping_item_land, DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder a0, int i, List list) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) a0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
        if (!list.isEmpty()) {
            // A non-empty payload list is a partial update: only the draft data is rebound, and
            // the check button, menu button and overlay keep their current state.
            LandDraft item = (LandDraft) getItem(i);
            ((LandViewHolder) baseViewHolder).bind(item);
        } else {
            // With no payloads the two-argument onBindViewHolder runs instead, which covers the
            // full bind.
            onBindViewHolder(baseViewHolder, i);
        }
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, int i, Object o) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewHolder, "rvHolder");
        // The three casts below all yield null unless the holder is a LandViewHolder, so any other
        // holder type gets no binding from this method.
        boolean z = baseViewHolder instanceof LandViewHolder;
        LandViewHolder modeHolder = (LandViewHolder) (!z ? null : baseViewHolder);
        // displayMode is copied from the tracker first because the selection step below reads the
        // holder's copy rather than the tracker.
        if (modeHolder != null) {
            // choice mode 2 shows the check icon in place of the default view
            if ((modeHolder.displayMode = tracker.choiceMode) == 2) {
                modeHolder.checkButton.setVisibility(View.VISIBLE);
                modeHolder.menuButton.setVisibility(View.GONE);
            } else {
                modeHolder.checkButton.setVisibility(View.GONE);
                modeHolder.menuButton.setVisibility(View.VISIBLE);
            }
        }
        LandViewHolder itemHolder = (LandViewHolder) (!z ? null : baseViewHolder);
        if (itemHolder != null) {
            itemHolder.bind((LandDraft) getItem(i));
        }
        LandViewHolder selectionHolder = (LandViewHolder) (!z ? null : baseViewHolder);
        if (selectionHolder != null) {
            // Selection is looked up by adapter position, so it is tied to the position and not to
            // the draft shown there.
            boolean selected = tracker.selectedItems.get(i);
            // Example: in mode 2 a selected row hides the overlay and shows the selected icon, and
            // an unselected row keeps the overlay and shows the disabled check icon; in any other
            // mode the overlay is always shown.
            if (selectionHolder.displayMode == 2) {
                if (selected) {
                    selectionHolder.overlay.setVisibility(View.INVISIBLE);
                    selectionHolder.checkButton.setImageResource(MappingDrawableRes.base_ic_item_selected);
                } else {
                    selectionHolder.overlay.setVisibility(View.VISIBLE);
                    selectionHolder.checkButton.setImageResource(MappingDrawableRes.mapping_ic_checked_disable);
                }
            } else {
                selectionHolder.overlay.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the view type i is
        // ignored and every row gets the same layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.mapping_item_land, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        BaseViewHolder baseViewHolder = new LandViewHolder(inflate);
        // The listener is copied onto each holder when it is created, so assigning a new listener
        // to the adapter later does not reach holders already built.
        baseViewHolder.listener = listener;
        return baseViewHolder;
    }

    public final void setMode(int mode) {
        // Setting the same mode again keeps the selection, and a real change clears it. Nothing is
        // rebound here, so visible rows show the old mode until they are bound again.
        if (tracker.choiceMode != mode) {
            tracker.choiceMode = mode;
            tracker.clearSelection();
        }
    }
}
