/*
 * Shows a bottom sheet offering up to four datum choices and passes the tapped one to
 * datumSelectedListener. initHeader walks the list given to the constructor, and each item's
 * concrete type picks a fixed row in the layout. That row gets the item's icon, title and
 * description, plus a DatumClickListener carrying the item. Cancel dismisses the sheet, while a
 * choice only calls the listener and does not dismiss the sheet itself. View lookups go through a
 * per-id cache that is emptied when the view is destroyed or cleaned up.
 */
package app.ralreto.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ralreto.R;
import app.ui.fragment2.BaseBottomSheetFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DatumSelectDialog extends BaseBottomSheetFragment {

    @Nullable
    public Function1<? super CollectionDatumBase, Unit> datumSelectedListener;
    @NotNull
    public final List<CollectionDatumBase> datums;
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.galratra_dialog_rtk_setting_datum;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.rtk_status_theme);
    }


    @Override
    public void initHeader(@NotNull LayoutInflater inflater, @NotNull View container, @Nullable Bundle savedInstanceState) {
        // Each datum is matched by concrete type, and HighPrecisionDatum, HighSamplingCorsDatum,
        // LowPrecisionCollectionDatum and InputDatum each own one row. A second item of the same
        // type overwrites the first one's text and click target, and an item of any other type is
        // skipped, leaving its row as the layout defines it.
        Iterator<CollectionDatumBase> iterator = this.datums.iterator();

        while (iterator.hasNext()) {
            CollectionDatumBase datum = iterator.next();
            // The icon is read through the base type's iconId field, while title and desc are read
            // from the subclass fields after the cast.
            if (datum instanceof HighPrecisionDatum) {
                ((ImageView) this.findCachedView(R.id.high_station_icon)).setImageResource(datum.iconId);
                ((TextView) this.findCachedView(R.id.high_station_title)).setText(((HighPrecisionDatum) datum).title);
                ((TextView) this.findCachedView(R.id.high_station_desc)).setText(((HighPrecisionDatum) datum).desc);
                ((LinearLayout) this.findCachedView(R.id.high_station_layout)).setOnClickListener((OnClickListener) (new DatumClickListener(0, datum, this)));
            } else if (datum instanceof HighSamplingCorsDatum) {
                ((ImageView) this.findCachedView(R.id.high_cors_icon)).setImageResource(datum.iconId);
                ((TextView) this.findCachedView(R.id.high_cors_title)).setText(((HighSamplingCorsDatum) datum).title);
                ((TextView) this.findCachedView(R.id.high_cors_desc)).setText(((HighSamplingCorsDatum) datum).desc);
                ((LinearLayout) this.findCachedView(R.id.high_cors_layout)).setOnClickListener((OnClickListener) (new DatumClickListener(1, datum, this)));
            } else if (datum instanceof LowPrecisionCollectionDatum) {
                ((ImageView) this.findCachedView(R.id.low_datum_icon)).setImageResource(datum.iconId);
                ((TextView) this.findCachedView(R.id.low_datum_title)).setText(((LowPrecisionCollectionDatum) datum).title);
                ((TextView) this.findCachedView(R.id.low_datum_desc)).setText(((LowPrecisionCollectionDatum) datum).desc);
                ((LinearLayout) this.findCachedView(R.id.low_datum_layout)).setOnClickListener((OnClickListener) (new DatumClickListener(2, datum, this)));
            } else if (datum instanceof InputDatum) {
                ((ImageView) this.findCachedView(R.id.input_datum_icon)).setImageResource(datum.iconId);
                ((TextView) this.findCachedView(R.id.input_datum_title)).setText(((InputDatum) datum).title);
                ((TextView) this.findCachedView(R.id.input_datum_desc)).setText(((InputDatum) datum).desc);
                ((LinearLayout) this.findCachedView(R.id.input_datum_layout)).setOnClickListener((OnClickListener) (new DatumClickListener(3, datum, this)));
            }
        }

        ((Button) this.findCachedView(R.id.btn_cancel)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Cancel closes the sheet without calling datumSelectedListener.
                DatumSelectDialog.this.dismiss();
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the old layout, so the map is emptied when that layout goes away.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Remembers each lookup by id and returns null while no root view exists; a stored null result
     * is searched for again on the next call.
     */
    public View findCachedView(int id) {
        View result;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        Map cache = this.viewCache;
        View cached = (View) cache.get(id);
        if (cached == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            View found = root.findViewById(id);
            cache.put(Integer.valueOf(id), found);
            result = found;
        } else {
            result = cached;
        }

        return result;
    }

    @Override
    public void onCleanup() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @SuppressWarnings("unchecked")
    public DatumSelectDialog(@NotNull List<? extends CollectionDatumBase> datums) {
        super();
        this.datums = (List<CollectionDatumBase>) datums;
    }

    /**
     * Carries a row index from 0 to 3, the datum shown in that row and the owning dialog, the last
     * two typed as Object and cast back on click.
     */
    public static final class DatumClickListener implements OnClickListener {
        public final int index;
        public final Object datum;
        public final Object dialog;

        @Override
        public final void onClick(View view) {
            // All four indices take the same action, invoking the dialog's current listener with
            // the stored datum; an index outside 0 to 3 reaches throw null, which throws a
            // NullPointerException.
            int position = index;
            if (position != 0) {
                if (position != 1) {
                    if (position != 2) {
                        if (position != 3) {
                            throw null;
                        }

                        Function1 listener = ((DatumSelectDialog) this.dialog).datumSelectedListener;
                        if (listener != null) {
                            Unit result = (Unit) listener.invoke((CollectionDatumBase) this.datum);
                        }
                    } else {
                        Function1 listener = ((DatumSelectDialog) this.dialog).datumSelectedListener;
                        if (listener != null) {
                            Unit result = (Unit) listener.invoke((CollectionDatumBase) this.datum);
                        }
                    }
                } else {
                    Function1 listener = ((DatumSelectDialog) this.dialog).datumSelectedListener;
                    if (listener != null) {
                        Unit result = (Unit) listener.invoke((CollectionDatumBase) this.datum);
                    }
                }
            } else {
                Function1 listener = ((DatumSelectDialog) this.dialog).datumSelectedListener;
                if (listener != null) {
                    Unit result = (Unit) listener.invoke((CollectionDatumBase) this.datum);
                }
            }

        }

        public DatumClickListener(int index, Object datum, Object dialog) {
            this.index = index;
            this.datum = datum;
            this.dialog = dialog;
        }
    }
}
