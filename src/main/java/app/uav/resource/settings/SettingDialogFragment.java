/*
 * Shows a full-screen settings page whose switches are set from ConfigHolder.userConfig in
 * onViewCreated, and which hands switch changes and item clicks to listener objects that receive
 * this fragment. onDestroyView queues the whole config for writing on the disk I/O executor, to
 * the file named by its ConfigFile2 annotation. Item views are looked up through findItemView,
 * which caches them in viewCache; onDestroyView and onCleanup both clear that cache.
 */
package app.uav.resource.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.ConfigHolder;
import app.config.UserConfig;
import app.config.annotation.ConfigFile2;
import app.config.storage.ConfigWriter;
import app.ui.fragment2.KitFragment;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;

import com.xa.kit.widget.item.GroupSaoItem;
import com.xa.kit.widget.item.SwitchSaoItem;
import com.xa.kit.widget.item.TextSaoItem;
import com.ralranix.agri.operation.session.util.AppExecutors;
import com.ralranix.agri.operation.uav.p.ui.ContinuedMissionSwitchListener;
import com.ralranix.agri.operation.uav.p.ui.BoxAlarmSwitchListener;
import com.ralranix.agri.operation.uav.p.ui.ShortageReturnSwitchListener;
import com.ralranix.agri.operation.uav.p.ui.DebugItemClickListener;
import com.ralranix.agri.operation.uav.p.ui.FactoryItemClickListener;

import java.util.HashMap;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Settings screen bound to ConfigHolder.userConfig. The initListener actions handle the switch
 * changes, and the config is saved in onDestroyView().
 */
public final class SettingDialogFragment extends KitFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater , "inflater");
        // contentView and full-screen mode are set before super.onCreateView runs with the same arguments.
        this.contentView = inflater.inflate(LayoutIds.p_uav_dialog_settings , this.contentFrame);
        this.setFullScreen(true);
        return super.onCreateView(inflater , container , savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When getContext() returns null, saving is skipped, but the view cache is still cleared.
        Context context = getContext();
        if(context != null) {
            Intrinsics.checkNotNullExpressionValue(context , "this");
            ConfigHolder holder = ConfigHolder.instance;
            UserConfig config = ConfigHolder.userConfig;
            Intrinsics.checkNotNullParameter(context , "context");
            Intrinsics.checkNotNullParameter(config , "obj");
            // Only a config class carrying ConfigFile2 is saved; without the annotation nothing is
            // written and no error is raised.
            Object annotation = config.getClass().getAnnotation(ConfigFile2.class);
            if(annotation != null) {
                String fileName = ((ConfigFile2)annotation).value();
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(fileName, "fileName");
                Intrinsics.checkNotNullParameter(config, "obj");
                AppExecutors executors = AppExecutors.INSTANCE;
                ((Executor)AppExecutors.diskIo.getValue()).execute(
						new ConfigWriter(context,fileName,config));
            }
        }

        // Without this, findItemView would keep returning views from the destroyed layout after
        // the view is recreated, since cached entries are returned without a new lookup.
        HashMap viewCache = this.viewCache;
        if(viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Maps a view id to its View, or to null; it is created on first lookup and cleared, not set
     * to null, when the view goes away.
     */
    public HashMap viewCache;

    /**
     * Finds a view by id once and caches it. Returns null without caching while getView() is null. A null
     * lookup result is stored, but it is searched again on the next call because a null entry
     * reads as a miss.
     */
    public View findItemView(int item) {
        if(viewCache == null ) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(item);
        if(view == null) {
            View rootView = getView();
            if(rootView == null) {
                return null;
            }
            view = rootView.findViewById(item);
            viewCache.put(item, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view , Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view , "view");
        super.onViewCreated(view , savedInstanceState);
        this.setTitleResId(StringResources.p_uav_setting_title);
        // The operation group is shown and the other group hidden. Each checkNotNull call throws
        // if findItemView returned null, for example when getView() is null or the layout lacks
        // the id.
        View operation = (GroupSaoItem) this.findItemView(ResourceIds.item_setting_operation);
		Intrinsics.checkNotNullExpressionValue(operation,"item_setting_operation");
		operation.setVisibility(View.VISIBLE);
		operation = (GroupSaoItem) this.findItemView(ResourceIds.item_setting_other);
		Intrinsics.checkNotNullExpressionValue(operation,"item_setting_other");
		operation.setVisibility(View.GONE);
		// The continued-mission switch is made visible, set from userConfig.enabled and given its
		// listener; the repeated findItemView calls all return the one cached view.
		int continuedMissionId = ResourceIds.item_setting_operation_continued_mission;
		operation = (SwitchSaoItem) this.findItemView(continuedMissionId);
		Intrinsics.checkNotNullExpressionValue(operation,"item_setting_operation_continued_mission");
        operation.setVisibility(View.VISIBLE);
		SwitchSaoItem shelf = (SwitchSaoItem)this.findItemView(continuedMissionId);
		ConfigHolder holder = ConfigHolder.instance;
		shelf.setChecked(ConfigHolder.userConfig.enabled);
		((SwitchSaoItem)this.findItemView(continuedMissionId))
				.setSwitchChangedAction(new ContinuedMissionSwitchListener(this));

		// This switch reflects spray.boxAlarmEnabled and keeps whatever visibility the layout
		// gives it.
		int ignoreContainerErrorId = ResourceIds.item_setting_spray_ignore_container_error_01;
		((SwitchSaoItem)this.findItemView(ignoreContainerErrorId))
				.setChecked(ConfigHolder.userConfig.spray.boxAlarmEnabled);
		((SwitchSaoItem)this.findItemView(ignoreContainerErrorId))
				.setSwitchChangedAction(new BoxAlarmSwitchListener(this));

		// The empty-action switch is made visible and reflects spray.medicineShortageReturn. The
		// debug and factory items that follow only get click actions; their visibility comes from
		// the layout.
		int emptyActionId = ResourceIds.item_setting_spray_empty_action;
		View emptyAction = (SwitchSaoItem) this.findItemView(emptyActionId);
		Intrinsics.checkNotNullExpressionValue(emptyAction,"item_setting_spray_empty_action");
		emptyAction.setVisibility(View.VISIBLE);
		((SwitchSaoItem)this.findItemView(emptyActionId))
				.setChecked(ConfigHolder.userConfig.spray.medicineShortageReturn);
		((SwitchSaoItem)this.findItemView(emptyActionId))
				.setSwitchChangedAction(new ShortageReturnSwitchListener(this));

		((TextSaoItem) this.findItemView(ResourceIds.item_setting_operation_debug))
				.setOnClickAction(new DebugItemClickListener(this));
		((TextSaoItem) this.findItemView(ResourceIds.item_setting_operation_factory))
				.setOnClickAction(new FactoryItemClickListener(this));
    }

    /**
     * Clears the cache the same way as onDestroyView(), without saving the config.
     */
    @Override
    public void onCleanup() {
        HashMap viewCache = this.viewCache;
        if(viewCache != null) {
            viewCache.clear();
        }
    }
}
