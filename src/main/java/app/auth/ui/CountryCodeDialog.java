/*
 * Shows a dialog listing telephone country codes read from the bundled phone.json asset and
 * reports the chosen code to whoever set countrySelectedListener. onViewCreated parses the asset
 * into AuthUser entries and hands them to CountryCodeAdapter. It then attaches the adapter to
 * rv_QCellCore, with CountrySelectListener for row taps and DismissClickListener for the back
 * button. Looked-up views are memoised in viewCache, which is emptied when the view is destroyed
 * or torn down, so views from an earlier layout are not reused.
 */
package app.auth.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.model.AuthUser;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.resources5.LayoutRes;
import app.resources5.ViewIds;
import app.util.TextUtils2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 选择国家码
 */
public final class CountryCodeDialog extends BaseDialogFragment {
    /**
     * Receives the selected numeric code just before the dialog dismisses itself; if left null, a
     * selection only closes the dialog.
     */
    public Function1<? super Integer, Unit> countrySelectedListener;
    /**
     * Maps view id to the view found under the current root; created lazily on the first lookup.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return LayoutRes.dialog_qcellcore;
    }

    /**
     * Returns null while the fragment has no view. A lookup that finds nothing caches null, so
     * each later call runs findViewById again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cachedView = (View) viewCache.get(id);
        if (cachedView == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            View foundView = root.findViewById(id);
            viewCache.put(id, foundView);
            return foundView;
        }
        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        final CountryCodeAdapter adapter = new CountryCodeAdapter();
        Context context1 = this.getContext();
        Intrinsics.checkNotNull(context1);
        Intrinsics.checkNotNullExpressionValue(context1, "context!!");
        Context applicationContext = context1.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context!!.applicationContext");
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        // Entries added before an I/O or JSON error are kept; if reading fails at once the list
        // stays empty and the dialog still opens with no rows.
        ArrayList countryList = new ArrayList();
        try {
            Resources resources = applicationContext.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            InputStream stream = resources.getAssets().open("phone.json");
            InputStreamReader streamReader = new InputStreamReader(stream);
            BufferedReader reader = new BufferedReader(streamReader);
            StringBuffer buffer = new StringBuffer();
            // Lines are joined with no separator, which is harmless for JSON because line breaks
            // between tokens are only whitespace.
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                buffer.append(line);
            }
            reader.close();
            String json = buffer.toString();
            JSONArray array = new JSONArray(json);
            Resources resources1 = applicationContext.getResources();
            Intrinsics.checkNotNullExpressionValue(resources1, "context.resources");
            Locale locale = resources1.getConfiguration().locale;
            Intrinsics.checkNotNullExpressionValue(locale, "context.resources.configuration.locale");
            //中国地区取中文名称,其他取英文名称
            String langKey = Intrinsics.areEqual(locale.getCountry(), "CN") ? "name" : "en";
            int length = array.length();
            // Each element needs lang, code and the chosen name key; a missing key throws
            // JSONException, ends the loop and keeps the rows read so far.
            for (int i = 0; i < length; i++) {
                JSONObject jo = array.getJSONObject(i);
                String lang = jo.getString("lang");
                int code = jo.getInt("code");
                String name = jo.getString(langKey);
                Intrinsics.checkNotNullExpressionValue(name, "jo.getString(langKey)");
                Intrinsics.checkNotNullExpressionValue(lang, "locale");
                // The dialling code goes into the AuthUser id slot and the localised name into the
                // name slot; the adapter and CountrySelectListener read them back as userId and
                // userName.
                countryList.add(new AuthUser(code, name, lang));
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        adapter.replaceAll(countryList);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView rv_QCellCore = (RecyclerView) findCachedView(ViewIds.rv_QCellCore);
        Intrinsics.checkNotNullExpressionValue(rv_QCellCore, "rv_QCellCore");
        rv_QCellCore.setLayoutManager(layoutManager);
        RecyclerView rv_QCellCore2 = (RecyclerView) findCachedView(ViewIds.rv_QCellCore);
        Intrinsics.checkNotNullExpressionValue(rv_QCellCore2, "rv_QCellCore");
        rv_QCellCore2.setAdapter(adapter);

        // CountrySelectListener reads rows back from this same adapter by position, so it must get
        // the adapter that backs the list.
        adapter.listener = new CountrySelectListener(this, adapter);

        ((ImageButton) findCachedView(ViewIds.ib_back)).setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void onTearDown() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }


    /**
     * Binds one country row: the dialling code with a leading plus sign and the localised name
     * beside it.
     */
    public static final class CountryCodeAdapter extends BaseListAdapter {
        @Override
        final public void bindItem(BaseViewHolder holder, int position, Object item) {
            AuthUser model = (AuthUser) item;
            Intrinsics.checkNotNullParameter(holder, "rvHolder");
            int codeId = ViewIds.tv_code;
            // Each holder memoises its TextViews in holder.views, so findViewById runs only the
            // first time a row is bound or when the cached entry is not a TextView.
            View codeView = holder.views.get(codeId);
            if (codeView == null || !(codeView instanceof TextView)) {
                codeView = holder.itemView.findViewById(codeId);
                holder.views.put(codeId, codeView);
                Intrinsics.checkNotNullExpressionValue(codeView, "foundView");
            }
            final TextView tv_code = (TextView) codeView;
            int nameId = ViewIds.tv_name;
            View nameView = holder.views.get(nameId);
            if (nameView == null || !(nameView instanceof TextView)) {
                nameView = holder.itemView.findViewById(nameId);
                holder.views.put(nameId, nameView);
                Intrinsics.checkNotNullExpressionValue(nameView, "foundView");
            }
            final TextView tv_name = (TextView) nameView;
            // A null item leaves whatever text the recycled row showed before.
            if (model != null) {
                // Example: code 86 is shown as +86.
                tv_code.setText(TextUtils2.newBuilder('+').append(model.userId).toString());
                tv_name.setText(model.userName);
            }
        }

        public CountryCodeAdapter() {
            super(LayoutRes.item_country_large);
        }
    }

}
