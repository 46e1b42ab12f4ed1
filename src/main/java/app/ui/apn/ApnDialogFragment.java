/*
 * Shows a form dialog for APN, name and password, optionally prefilled from apnInfo, and on OK
 * hands the trimmed entries to listener. onCreateView inflates the form into the base dialog's
 * content frame. onViewCreated sets the title, prefills the fields and wires the OK button, whose
 * handler reads each field through findViewCached and validateInput. Views are looked up once per
 * id and kept in viewCache, which is emptied on view teardown and when content is ready. apnInfo
 * is read only in onViewCreated, while listener is read at click time.
 */
package app.ui.apn;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import app.common.ResUtils;
import app.ui.base.BaseDialog;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * APN 设置弹窗
 */
public final class ApnDialogFragment extends BaseDialog {
    /**
     * Read when OK is clicked, so it can be set or replaced while the dialog is open; when null,
     * clicks still validate the fields but deliver nothing.
     */
    public ApnListener listener;
    /**
     * Only apn and name are copied into the form, trimmed and only when non-empty; the password is
     * never prefilled.
     */
    public ApnInfo apnInfo;

    public interface ApnListener {
        void onApnSubmitted(ApnInfo info);
    }

    /**
     * Any field may be null, both when used for prefill and in what onApnSubmitted receives for a
     * field left empty.
     */
    public static final class ApnInfo {
        public String apn;
        public String name;
        public String password;

        public ApnInfo(String apn, String name, String password) {
            this.apn = apn;
            this.name = name;
            this.password = password;
        }
    }

    /**
     * Returns the field text, or null when it is empty after marking the field with "Please input
     * <fieldName>" and focusing it. Whitespace-only text passes and is trimmed later by the
     * caller. The fragment argument is not used.
     */
    public static final String validateInput(ApnDialogFragment fragment, EditText et, String fieldName) {
        String value = et.getText().toString();
        if (TextUtils.isEmpty(value)) {
            et.setError("Please input " + fieldName);
            et.requestFocus();
            return null;
        }
        return value;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The form goes into the base dialog's contentFrame and is stored in contentView before
        // delegating, and the base class's returned view is what gets shown.
        contentView = layoutInflater.inflate(LayoutIds.p_uav_dialog_uav_detail_xlink_apn, contentFrame);
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateView, "super.onCreateView(infla\u2026iner, savedInstanceState)");
        return onCreateView;
    }

    /**
     * Filled lazily by findViewCached and cleared on teardown so views from an earlier layout are
     * not reused.
     */
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache!=null)
            viewCache.clear();
    }

    /**
     * Empties the cache so later lookups go back to getView() instead of entries found earlier.
     */
    @Override
    public void onContentReady() {
        if (viewCache!=null)
            viewCache.clear();
    }

    /**
     * Finds the id in getView() on first use. Returns null without caching while there is no view.
     * A null from findViewById is stored but reads back as absent, so a missing id is searched
     * again on every call.
     */
    public View findViewCached(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // If ResUtils.resources is unset, the thrown exception is caught like any other failure
        // and the title falls back to "[String Error]".
        int titleResId = StringResources.p_uav_0228_342;
        String title;
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            title = resources.getString(titleResId);
            Intrinsics.checkNotNullExpressionValue(title, "resources.getString(resId)");
        } catch (Exception e) {
            e.printStackTrace();
            title = "[String Error]";
        }
        setTitle2(title);
        if (this.apnInfo != null) {
            ApnInfo info = this.apnInfo;
            if (!TextUtils.isEmpty(info != null ? info.apn : null)) {
                EditText editText = (EditText) findViewCached(ResourceIds.et_apn);
                ApnInfo info2 = this.apnInfo;
                Intrinsics.checkNotNull(info2);
                String str = info2.apn;
                Intrinsics.checkNotNull(str);
                editText.setText(kotlin.text.StringsKt.trim(str).toString());
            }
            ApnInfo info3 = this.apnInfo;
            if (!TextUtils.isEmpty(info3 != null ? info3.name : null)) {
                EditText editText2 = (EditText) findViewCached(ResourceIds.et_name);
                ApnInfo info4 = this.apnInfo;
                Intrinsics.checkNotNull(info4);
                String str2 = info4.name;
                Intrinsics.checkNotNull(str2);
                editText2.setText(kotlin.text.StringsKt.trim(str2).toString());
            }
        }
        ((Button) findViewCached(ResourceIds.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                // Fields are checked in the order APN, name, password. An empty one gets an error
                // and yields null, but the handler goes on, and the listener still receives an
                // ApnInfo with null in that slot.
                ApnDialogFragment fragment = ApnDialogFragment.this;
                EditText et_apn = (EditText) fragment.findViewCached(ResourceIds.et_apn);
                Intrinsics.checkNotNullExpressionValue(et_apn, "et_apn");
                String apn =  ApnDialogFragment.validateInput(fragment, et_apn, "APN");

                ApnDialogFragment fragment1 = ApnDialogFragment.this;
                EditText et_name = (EditText) fragment1.findViewCached(ResourceIds.et_name);
                Intrinsics.checkNotNullExpressionValue(et_name, "et_name");
                // The name and password labels in the error text use the same resource lookup and
                // "[String Error]" fallback as the title.
                int nameResId = StringResources.p_uav_0228_340;
                String nameLabel;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    nameLabel = resources.getString(nameResId);
                    Intrinsics.checkNotNullExpressionValue(nameLabel, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    nameLabel = "[String Error]";
                }
                String name =  ApnDialogFragment.validateInput(fragment1, et_name, nameLabel);

                ApnDialogFragment fragment2 = ApnDialogFragment.this;
                EditText et_pwd = (EditText) fragment2.findViewCached(ResourceIds.et_pwd);
                Intrinsics.checkNotNullExpressionValue(et_pwd, "et_pwd");
                int pwdResId = StringResources.p_uav_0228_341;
                String pwdLabel;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    pwdLabel = resources.getString(pwdResId);
                    Intrinsics.checkNotNullExpressionValue(pwdLabel, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    pwdLabel = "[String Error]";
                }
                String pwd =  ApnDialogFragment.validateInput(fragment2, et_pwd, pwdLabel);

                ApnListener apnListener = ApnDialogFragment.this.listener;
                if (apnListener != null) {
                    // Non-null entries are trimmed, e.g. " internet " becomes "internet".
                    String obj3 = null;
                    String obj = apn != null ? kotlin.text.StringsKt.trim(apn).toString() : null;
                    String obj2 = name != null ? kotlin.text.StringsKt.trim(name).toString() : null;
                    if (pwd != null) {
                        obj3 = kotlin.text.StringsKt.trim(pwd).toString();
                    }
                    apnListener.onApnSubmitted(new ApnInfo(obj, obj2, obj3));
                }
            }
        });
    }
}
