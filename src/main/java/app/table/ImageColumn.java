/*
 * Column showing one of a fixed set of image resources, chosen by using the row's value as an
 * index.
 */
package app.table;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageColumn extends ColumnDefine {
    public final int[] imageIds;

    public ImageColumn(int ... images) {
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
        // Only an Integer value on an ImageView is used. With an imageIds array of length 2, value
        // 1 shows the second image, while 2, -1 or a String leave the view unchanged.
        if (view != null && value != null && value instanceof Integer && (view instanceof ImageView)) {
            int imageIndex = ((Number) value).intValue();
            if (imageIndex >= 0 && imageIndex < this.imageIds.length) {
                ((ImageView) view).setImageResource(this.imageIds[imageIndex]);
            }
        }
    }
}
