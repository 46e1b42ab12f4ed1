/*
 * Shows CellRow objects in a RecyclerView as horizontal LinearLayouts with one weighted cell per
 * column. Each holder gets one ColumnCell per column defined when it is created, so columns should
 * be added before rows are shown; addRow and addColumn do not notify the adapter. Header rows get
 * view type 0 and use one shared default TextColumn for every cell, while other rows get type 1
 * and use each column's own views. Binding pairs the cell at index i with the row value at index
 * i.
 */
package app.table;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TableAdapter extends RecyclerView.Adapter<TableAdapter.TableHolder> {
    public final ArrayList<CellRow> rows = new ArrayList<>();
    public final ArrayList<ColumnDefine> columns = new ArrayList<>();
    public TextColumn defaultColumn;

    @Override
    public int getItemViewType(int i) {
        // Any non-header row gets type 1, and so does an out-of-range index, for which rowAt
        // returns null.
        if (!(rowAt(i) instanceof HeaderRow)) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    @Override
    public void onBindViewHolder(TableHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // If a row has fewer values than the holder has cells, the extra cells keep their last
        // binding, which for a recycled holder is an earlier row's content.
        CellRow row = rowAt(position);
        if (row != null) {
            int length = holder.cells.size();
            for (int index = 0; index < length; index++) {
                Object columnCell = holder.cells.get(index);
                Intrinsics.checkNotNullExpressionValue(columnCell, "mCells[i]");
                ColumnCell cell = (ColumnCell) columnCell;
                if (index < row.cells.size()) {
                    Object value = row.cells.get(index);
                    // Binding goes through the column stored in the cell, so header cells use the
                    // default TextColumn.
                    cell.define.bindView(cell.cellView, value);
                }
            }
        }
    }

    @Override
    public TableHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        TableHolder holder = new TableHolder((ViewGroup) layout);
        Resources resources = parent.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "parent.resources");
        int dpSize = 24;
        // Converts 24dp to pixels and truncates, so a density of 2.75 gives 66 px.
        int rowHeight = (int) (((float) dpSize) * resources.getDisplayMetrics().density);
        // Type 1 builds cells from each column's own createView and type 0 from the default
        // column; any other type yields a holder with no cells.
        if (viewType != 0) {
            if (viewType != 1) {
            } else {
                for (ColumnDefine address1 : this.columns) {
                    Context context1 = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(context1, "parent.context");
                    view = address1.createView(context1);
                    // Every cell gets the 24dp height and weight 1.
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
                    itemParams.weight = 1.0f;
                    layout.addView(view, itemParams);
                    Intrinsics.checkNotNullExpressionValue(address1, "column");
                    ColumnCell column = new ColumnCell(address1, view);
                    Intrinsics.checkNotNullParameter(column, "columnCell");
                    holder.cells.add(column);
                }
            }
        } else {
            // The default text column is created once, with gravity 17, and shared by all header
            // holders.
            if (this.defaultColumn == null) {
                this.defaultColumn = new TextColumn(17);
            }
            for (ColumnDefine address1 : this.columns) {
                TextColumn defaultCol = this.defaultColumn;
                if (defaultCol != null) {
                    Context context1 = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(context1, "parent.context");
                    view = defaultCol.createView(context1);
                } else  {
                    view = null;
                }
                LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
                itemLayoutParams.weight = 1.0f;
                layout.addView(view, itemLayoutParams);
                TextColumn textColumn = this.defaultColumn;
                Intrinsics.checkNotNull(textColumn);
                Intrinsics.checkNotNull(view);
                ColumnCell column = new ColumnCell(textColumn, view);
                Intrinsics.checkNotNullParameter(column, "columnCell");
                holder.cells.add(column);
            }
        }
        return holder;
    }

    public static final class TableHolder extends RecyclerView.ViewHolder {
        /**
         * Cells in column order, filled once in onCreateViewHolder and read by index in
         * onBindViewHolder.
         */
        public final ArrayList<ColumnCell> cells = new ArrayList<>();

        public TableHolder(ViewGroup view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    public final void addRow(CellRow item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.rows.add(item);
    }

    public final CellRow rowAt(int rowIndex) {
        // Returns null for any index outside 0 to size-1, such as -1 or size.
        return rowIndex >= 0 && rowIndex <= this.rows.size() - 1 ? (CellRow) this.rows.get(rowIndex) : null;
    }

    public final void addColumn(ColumnDefine define) {
        Intrinsics.checkNotNullParameter(define, "define");
        this.columns.add(define);
    }
}
