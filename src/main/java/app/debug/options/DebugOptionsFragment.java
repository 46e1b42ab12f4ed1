/*
 * Shows a dialog whose list of switches edits the shared ConfigHolder.factoryConfig, and saves
 * that config when the dialog pauses. onCreateView inflates the option layout into the base
 * dialog's content frame. onViewCreated gives the RecyclerView a vertical layout, dividers and a
 * SwitchListAdapter over that config. onPause hands a ConfigWriter to the disk executor. Looked-up
 * views live in the optionViews cache, which onDestroyView empties through onContentReady, so a
 * recreated view never gets views from the old hierarchy.
 */
package app.debug.options;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.config.ConfigHolder;
import app.config.FactoryConfig;
import app.config.annotation.ConfigFile2;
import app.config.storage.ConfigWriter;
import app.ui.base.BackDialog;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import com.ralranix.agri.operation.session.util.AppExecutors;
import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * debug enabled的选项
 */
final public class DebugOptionsFragment extends BackDialog  {

    /** 缓存视图 */
    public HashMap optionViews;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
   ) {
         View superView = super.onCreateView(
                inflater, container, savedInstanceState
        );

        // The option layout goes into the contentFrame supplied by BackDialog, but the base view
        // is what gets returned, so the option list sits inside the base dialog's own view.
        contentView = inflater.inflate(
               LayoutIds.p_uav_dialog_debug_option, contentFrame
        );

        return superView;
    }

    /**
     * Returns the view with this id. It searches under getView only on a cache miss and then
     * serves the view from optionViews. Before the fragment has a view it returns null and caches
     * nothing. The int id is boxed to an Integer key.
     */
    public View getCachedView(int viewId) {
        if (this.optionViews == null) {
            this.optionViews = new HashMap();
        }

        View view = (View) this.optionViews.get(viewId);
        if (view == null) {
            View rootView =  getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.optionViews.put(viewId, view);
        }

        return view;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onPause() {
         super.onPause();

        Context context = this.requireContext();
         FactoryConfig factoryConfig = ConfigHolder.factoryConfig;
        // The file name comes from the ConfigFile2 annotation on the config's runtime class;
        // without that annotation nothing is saved.
        ConfigFile2 annotation = factoryConfig.getClass().getAnnotation(ConfigFile2.class);
        if (annotation != null) {
            final String fileName = annotation.value();
            ((Executor) AppExecutors.diskIo.getValue())
                    .execute(new ConfigWriter(context, fileName, factoryConfig));
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All three lookups resolve the same rv_options list, so only the first searches the
        // hierarchy and the others come from the cache.
        RecyclerView rvOptions = (RecyclerView) this.getCachedView(
             ResourceIds.rv_options
        );
        Context layoutContext = view.getContext();
        rvOptions.setLayoutManager(
                new LinearLayoutManager(
                        layoutContext, LinearLayoutManager.VERTICAL, false)
        );

        RecyclerView dividerTarget = (RecyclerView) this.getCachedView(
                ResourceIds.rv_options
        );
        Context dividerContext = view.getContext();
        dividerTarget.addItemDecoration(
                new DividerItemDecoration(dividerContext, LinearLayoutManager.VERTICAL)
        );
        RecyclerView rvOptions1 = (RecyclerView) this.getCachedView(
               ResourceIds.rv_options
        );
        Context adapterContext = this.requireContext();
        FactoryConfig factoryConfig = ConfigHolder.factoryConfig;

        rvOptions1.setAdapter(new SwitchListAdapter(adapterContext, factoryConfig, null ));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        this.onContentReady();
    }

    @Override
    public void onContentReady() {
        HashMap views = this.optionViews;
        if (views != null) {
            views.clear();
        }
    }
}
