/*
 * Shows a device-selection notice page. The header builds the notice text from a format string and
 * a title string. The body wires the device button to open the device home route. Views are looked
 * up through a per-fragment id cache that is cleared on cleanup and when the view is destroyed.
 */
package app.operation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.ui.fragment2.BaseFragment2;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 选择设备提示
 */
public final class DeployNoticeFragment extends BaseFragment2 {

    /**
     * Maps view ids to found views; created on the first lookup.
     */
    public HashMap _$_findViewCache;

    @Override
    public int getLayoutId() {
        return LayoutRes.operation_fragment_deploy_notice;
    }

    @Override
    public void initBody(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        Button btn = (Button) findViewCache(ViewIds.btn_device);
        btn.setOnClickListener(DeployNoticeClickListener.INSTANCE);
    }

    @Override
    public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        String format = getString(StringIds.operation_choose_device);
        String string = getString(StringIds.operation_device_title);
        Object[] args = new Object[]{string};
        // The title string is the single argument substituted into the format string.
        String str = String.format(format, Arrays.copyOf(args, args.length));

        TextView tv_notice = (TextView) findViewCache(ViewIds.tv_notice);
        tv_notice.setText(str);

        ((TextView) findViewCache(ViewIds.tv_notice)).setVisibility(View.VISIBLE);
    }

    /**
     * Returns null while the fragment has no view, without caching anything. A lookup that finds
     * no view stores null, so the next call searches again.
     */
    public View findViewCache(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        Object view = _$_findViewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return (View) view;
    }

    @Override
    public void onCleanup() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here drops views of the destroyed layout, so a recreated view is looked up
        // afresh.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
}
