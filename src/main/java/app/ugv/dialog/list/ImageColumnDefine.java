/*
 * Column whose cells show one image chosen by an integer index into the given resource ids.
 */
package app.ugv.dialog.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageColumnDefine extends ColumnDefine {
    public final int[] imageIds;

    /**
     * Keeps the varargs array itself, so the index order follows the argument order.
     */
    public ImageColumnDefine(int... images) {
        super(null, 1);
        Intrinsics.checkNotNullParameter(images, "images");
        this.imageIds = images;
    }

    @Override
    public View createView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        return (View) imageView;
    }

    @Override
    public void bindView(View view, Object value) {
        // Anything other than an Integer value bound to an ImageView is ignored. An index outside
        // 0..length-1 is also ignored, which leaves the previous image in place; with three ids,
        // index 2 sets the third image.
        if (view != null && value != null && value instanceof Integer && view instanceof ImageView) {
            int index = (Integer) value;
            if (index >= 0) {
                int[] images = this.imageIds;
                if (index < images.length) {
                    ((ImageView) view).setImageResource(images[index]);
                }
            }
        }

    }
}
