/*
 * One page of a hint sequence: the items shown together, and whether a bottom button with text
 * advances the page.
 */
package app.hint;

import app.common.ResUtils;
import app.resources5.StringIds;

import java.util.ArrayList;
import java.util.List;

// 引导步骤
public final class HintStep {
    public List<HintItem> items;
    public boolean clickable;
    public String text;

    public HintStep() {

        items = new ArrayList<>();

        int resId = StringIds.base_button_ok;

        String buttonText;

        try {
            buttonText = ResUtils.resources.getString(resId);
        } catch (Exception e) {

            e.printStackTrace();
            // Fallback label used when the string lookup throws, so the step stays usable.
            buttonText = "[String Error]";
        }

        text = buttonText;
        clickable = true;
    }

    public final HintStep addItem(HintItem x) {

        this.items.add(x);
        return this;
    }
}
