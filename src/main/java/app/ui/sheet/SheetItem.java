package app.ui.sheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import o0.i.a.l;

/**
 * One row of a sheet. Subclasses build the row view, and onItemClick, if set, receives the item
 * when the row is clicked.
 */
public abstract class SheetItem {
  public final Context context;
  public View view;
  public int position;
  public l<? super SheetItem, o0.c> onItemClick;

  public SheetItem(Context context) {
    o0.i.b.f.e(context, "context");
    this.context = context;
  }

  public abstract View createView(LayoutInflater inflater, ViewGroup container);

}
