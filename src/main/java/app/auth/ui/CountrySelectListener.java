/*
 * Handles taps on rows of the country-code list. A tap on a row with an item passes its code to
 * the dialog's countrySelectedListener, if one is set, and then closes the dialog. Child clicks do
 * nothing, and long clicks are not consumed.
 */
package app.auth.ui;

import android.view.View;

import app.auth.model.AuthUser;
import app.ui.recycler.OnItemClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CountrySelectListener implements OnItemClickListener {
    public final CountryCodeDialog owner;
    public final CountryCodeDialog.CountryCodeAdapter adapter;

    @Override
    public void onItemClick(View view, int position) {
        Function1<? super Integer, Unit> listener;
        Intrinsics.checkNotNullParameter(view, "view");
        AuthUser country = (AuthUser) this.adapter.getItem(position);
        // A position without an item is ignored and the dialog stays open.
        if (country != null) {
            listener = this.owner.countrySelectedListener;
            if (listener != null) {
                Integer id = country.userId;
                listener.invoke(id);
            }
            this.owner.dismiss();
        }
    }

    @Override
    public void onChildClick(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Returning false leaves the long press unconsumed.
        return false;
    }

    public CountrySelectListener(CountryCodeDialog owner,
                                 CountryCodeDialog.CountryCodeAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

}
