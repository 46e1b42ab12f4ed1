/*
 * Keeps every added item in menuItems and mirrors it into a MenuAdapter once initHeader builds the
 * list view. Items added before the view exists live only in menuItems until initHeader copies
 * them in with prependAll. Items added afterwards go to both through addMenuItem. Click handling
 * reads the chosen item back from the adapter by position.
 */
package app.selvemex.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.flight.task.TaskItem;
import app.res.string.ResIds;
import app.res.string.ResLayouts;
import app.ui.fragment2.BaseBottomSheetFragment;
import app.ui.recycler.OnItemClickListener;
import app.selvemex.ui.adapter.MenuAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom sheet listing menuItems. Choosing an item passes it to listener and then calls dismiss(), the
 * same call the dismiss button makes.
 */
public final class MenuDialog extends BaseBottomSheetFragment {
   /**
    * Null until initHeader runs, which is why every use is null-checked.
    */
   public MenuAdapter adapter;
   /**
    * Outlives the adapter. Nothing here clears it, so a rebuilt view shows every item added so
    * far.
    */
   public final List<TaskItem> menuItems = new ArrayList<>();
   public MenuDialog.OnMenuItemSelectedListener listener;

   /**
    * Gets layout id.
    *
    * @return the layout id
    */
   @Override
   public int getLayoutId() {
      return ResLayouts.selvemex_dialog_menu;
   }

   @Override
   public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(container, "container");
      RecyclerView menuRv = (RecyclerView)container.findViewById(ResIds.xbox_rv_menu);
      View dismissView = container.findViewById(ResIds.xbox_btn_menu_dismiss);
      ((Button)dismissView).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            MenuDialog.this.dismiss();
         }
      });
      this.adapter = new MenuAdapter();
      Intrinsics.checkNotNullExpressionValue(menuRv, "menuRv");
      // Orientation 1 is vertical and false means not reversed, so items run top to bottom in list
      // order.
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getContext(), 1, false);
      menuRv.setLayoutManager(layoutManager);
      menuRv.setAdapter(this.adapter);
      MenuAdapter menuAdapter = this.adapter;
      if(menuAdapter != null) {
         // Copies in the items collected before the view existed.
         menuAdapter.prependAll(this.menuItems);
      }

      menuAdapter = this.adapter;
      if(menuAdapter != null) {
         OnItemClickListener clickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
               Intrinsics.checkNotNullParameter(view, "view");
               MenuAdapter itemsAdapter = MenuDialog.this.adapter;
               if(itemsAdapter != null) {
                  // The position comes from the adapter's own click, so it indexes the adapter's
                  // list, not menuItems.
                  TaskItem item = (TaskItem)itemsAdapter.getItem(position);
                  // A null item is ignored: neither the listener nor dismiss() runs.
                  if(item != null) {
                     MenuDialog dialog = MenuDialog.this;
                     MenuDialog.OnMenuItemSelectedListener selectedListener = dialog.listener;
                     // listener is optional; dismiss() runs even when none is set.
                     if(selectedListener != null) {
                        selectedListener.onItemSelected(item);
                     }

                     dialog.dismiss();
                  }
               }

            }

            @Override
            public boolean onItemLongClick(View view, int position) {
               Intrinsics.checkNotNullParameter(view, "view");
               return false;
            }

            @Override
            public void onChildClick(View view, int position) {
               Intrinsics.checkNotNullParameter(view, "view");
            }
         };
         menuAdapter.listener = clickListener;
      }

   }

   @Override
   public void onCleanup() {
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   /**
    * Can be called before the view exists. The item is then stored in menuItems and reaches the
    * adapter through prependAll in initHeader; once the view exists it is also appended to the
    * live adapter. Duplicates are not filtered.
    */
   public final void addMenuItem(TaskItem menuItem) {
      Intrinsics.checkNotNullParameter(menuItem, "menuItem");
      this.menuItems.add(menuItem);
      MenuAdapter menuAdapter = this.adapter;
      if(menuAdapter != null) {
         menuAdapter.addLast(menuItem);
      }

   }

   public interface OnMenuItemSelectedListener {
      void onItemSelected(TaskItem item);
   }
}
