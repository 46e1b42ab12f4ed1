/*
 * Plain step record: a label plus a state that StepAdapter.select overwrites.
 */
package ugv.ui.step;

public class StepItem {

    public String label;

    public int state;

    public StepItem(String label) {
        this.label = label;
    }
}
