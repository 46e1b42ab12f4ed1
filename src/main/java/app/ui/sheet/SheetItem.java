/*
 * Base type for one row of a bottom sheet. It holds the context, the row view, the position set by
 * SheetBuilder.item and a click callback, while subclasses build the row in createView.
 */
package app.ui.sheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

public abstract class SheetItem {
  public final Context context;
  public View view;
  /**
   * Assigned by SheetBuilder.item; 0 until then.
   */
  public int position;
  public Function1<? super SheetItem, kotlin.Unit> onItemClick;

  public SheetItem(Context context) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
  }

  /**
   * Must return a view for the row inside container; subclasses attach their own click handling.
   */
  public abstract View createView(LayoutInflater inflater, ViewGroup container);

}
