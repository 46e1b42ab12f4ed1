/*
 * Holds the ordered hint steps and the mask color that HintDialogFragment shows.
 */
package app.hint;

import java.util.ArrayList;
import java.util.List;

// 引导对话内容
public final class HintBuilder {
    public List<HintStep> items;
    public int maskColor;

    public HintBuilder() {

        items = new ArrayList<>();
        maskColor = (int)0x80000000L;
    }
}
