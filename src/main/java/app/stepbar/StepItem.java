/*
 * One step's label and state, which StepAdapter.setSelected rewrites.
 */
package app.stepbar;

public class StepItem {
    public String label;
    /**
     *  0 未选取；
     *  1 选取；
     *  2 已完成；
     */
    public int state;

    public StepItem(String label) {
        this.label = label;
    }
}
