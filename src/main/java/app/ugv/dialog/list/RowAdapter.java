/*
 * RecyclerView adapter that draws a simple table. Callers register ColumnDefine objects with
 * addColumn and rows with addRow. Each row becomes a horizontal LinearLayout with one equal-weight
 * cell per column. HeaderRow items use view type 0 and build every cell from a single shared text
 * cell definition. Other rows use view type 1 and build each cell from its own column definition.
 * Binding passes value i of the row to cell i through that cell's definition.
 */
package app.ugv.dialog.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class RowAdapter extends RecyclerView.Adapter {
    /**
     * Created lazily with TextCell(17) the first time a header holder is built, then shared by
     * every header cell.
     */
    public TextCell headerDefine;
    public final ArrayList<Row> rows = new ArrayList<>();
    public final ArrayList<ColumnDefine> columnDefines = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 means header and 1 means data. An out-of-range position yields a null row and
        // therefore type 1.
        return this.getRow(position) instanceof HeaderRow ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowHolder rowHolder = (RowHolder) holder;
        Intrinsics.checkNotNullParameter(rowHolder, "holder");
        Row row = this.getRow(position);
        if (row != null) {
            int index = 0;

            // The loop runs over the holder's cells. Values beyond the cell count are ignored, and
            // cells without a value keep whatever they showed before.
            for (int size = rowHolder.cells.size(); index < size; ++index) {
                Object cell = rowHolder.cells.get(index);
                Intrinsics.checkNotNullExpressionValue(cell, "mCells[i]");
                ColumnCell columnCell = (ColumnCell) cell;
                if (index < row.values.size()) {
                    Object value = row.values.get(index);
                    ColumnDefine define = columnCell.define;
                    View view = columnCell.view;
                    define.bindView(view, value);
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        LinearLayout layout = new LinearLayout(context);
        // Orientation 0 is horizontal. The row fills the parent's width and wraps its height.
        layout.setOrientation(0);
        layout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        RowHolder rowHolder = new RowHolder(layout);
        Resources resources = parent.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "parent.resources");
        float density = resources.getDisplayMetrics().density;
        // The cell height is 24 dp in pixels; at density 2.0 that is 48 px.
        int cellHeight = (int) ((float) 24 * density);
        if (viewType != 0) {
            if (viewType == 1) {
                // A holder's cells reflect columnDefines as they stand when the holder is created;
                // columns added later do not appear in existing holders.
                Iterator<ColumnDefine> columns = this.columnDefines.iterator();

                while (columns.hasNext()) {
                    ColumnDefine column = columns.next();
                    Context columnContext = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(columnContext, "parent.context");
                    View view = column.createView(columnContext);
                    // Width -1 with weight 1 splits the row equally: four columns each get a
                    // quarter.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, cellHeight);
                    params.weight = 1.0F;
                    layout.addView(view, params);
                    Intrinsics.checkNotNullExpressionValue(column, "column");
                    ColumnCell columnCell = new ColumnCell(column, view);
                    rowHolder.cells.add(columnCell);
                }
            }
        } else {
            // Header cells come from the shared headerDefine rather than from the columns, but one
            // header cell is still created per column so the widths line up.
            if (this.headerDefine == null) {
                this.headerDefine = new TextCell(17);
            }

            Iterator<ColumnDefine> columns = this.columnDefines.iterator();

            while (columns.hasNext()) {
                ColumnDefine column = columns.next();
                View view = null;
                if (this.headerDefine != null) {
                    Context headerContext = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(headerContext, "parent.context");
                    view = this.headerDefine.createView(headerContext);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, cellHeight);
                params.weight = 1.0F;
                layout.addView(view, params);
                TextCell header = this.headerDefine;
                Intrinsics.checkNotNull(header);
                Intrinsics.checkNotNull(view);
                ColumnCell columnCell = new ColumnCell(header, view);
                rowHolder.cells.add(columnCell);
            }
        }

        return rowHolder;
    }

    /**
     * Only appends; no adapter notification is sent, so callers must notify the adapter
     * themselves.
     */
    public final void addRow(Row item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.rows.add(item);
    }

    public final void addColumn(ColumnDefine define) {
        Intrinsics.checkNotNullParameter(define, "define");
        this.columnDefines.add(define);
    }

    /**
     * Returns null instead of throwing for a negative index or an index at or past the size.
     */
    public final Row getRow(int index) {
        return index >= 0 && index <= this.rows.size() - 1 ? this.rows.get(index) : null;
    }

    /**
     * Holds the row's cells in column order, filled once in onCreateViewHolder.
     */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final ArrayList<ColumnCell> cells;

        public RowHolder(ViewGroup view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.cells = new ArrayList<>();
        }
    }
}
