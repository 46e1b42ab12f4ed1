/*
 * Menu click handler that uses the clicked item's itemId as an index into the given list and
 * passes that element to the function.
 */
package app.uav.route.planning;

import app.ui.menu.MenuItem;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements MenuItem.OnItemClickListener {
  public final Function1 listener;
  public final List items;

  public ItemClickListener(Function1 listener, List list) {
    this.listener = listener;
    this.items = list;
  }

  @Override
  public final void onItemClick(MenuItem item) {
    Intrinsics.checkNotNullExpressionValue(item, "it");
    int itemId = item.itemId;
    // itemId must be a valid index into items; otherwise List.get throws
    // IndexOutOfBoundsException.
    listener.invoke(items.get(itemId));
  }
}
