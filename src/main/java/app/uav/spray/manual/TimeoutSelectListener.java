/*
 * Handles a timeout pick on the timed manual check. The chosen Integer is the timeout in seconds
 * itself, not an index. It is stored on the fragment, saved to preferences, and shown on the
 * timeout item as the number followed by a resource string.
 */
package app.uav.spray.manual;

import android.content.res.Resources;

import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import callback.ui.ItemCallback;
import app.geo.coordinates.prefs.PrefsHelper;
import app.geo.coordinates.prefs.PrefsHolder;
import app.common.ResUtils;
import com.xa.kit.widget.item.TextSaoItem;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.SprayManualTimeCheckFragment;

public final class TimeoutSelectListener implements ItemCallback {
    public final SprayManualTimeCheckFragment fragment;

    public TimeoutSelectListener(SprayManualTimeCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItem(int value, Object obj) {
        String str;
        Integer num = (Integer) obj;
        // A null pick does nothing, leaving the fragment, preferences and label untouched.
        if (num != null) {
            this.fragment.timeoutSeconds = num.intValue();
            PrefsHelper prefsHelper = PrefsHolder.instance;
            if (prefsHelper == null) {
                throw new NullPointerException("SettingHelper 没有初始化");
            }
            prefsHelper.putInt2("SPRAY_MANUAL_TIMEOUT", this.fragment.timeoutSeconds);
            TextSaoItem textSaoItem = (TextSaoItem) this.fragment.requireView().findViewById(ResourceIds.item_manual_check_timeout);
            StringBuilder sb = new StringBuilder();
            sb.append(this.fragment.timeoutSeconds);
            int resId = StringResources.p_uav_0228_44;
            // If the resource lookup fails, the label shows the number followed by "[String
            // Error]" instead of throwing, for example "30[String Error]".
            try {
                Resources resources = ResUtils.resources;
                str = resources.getString(resId);
            } catch (Exception e) {
                e.printStackTrace();
                str = "[String Error]";
            }
            sb.append(str);
            textSaoItem.setText(sb.toString());
        }
    }
}
