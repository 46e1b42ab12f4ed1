/*
 * Extends Describable with an init step that receives an Android Context.
 */
package app.contract;

import android.content.Context;

public interface InitializableDescribable extends Describable {
    void init(Context context);
}
