/*
 * Shows a bottom sheet where the user builds an ordered queue of the field's boundary groups for a
 * spiral route, and keeps option.spiralPointIndexes in step with that queue. refillQueue fills the
 * queue from the indexes on onStart and after the select-all and clear buttons. Drags and swipes
 * work the other way: they edit the adapter list and then write the indexes back with
 * updateSpiralPointIndexes. Every change ends by invoking onChangedListener. The caller must set
 * land, option, project and onChangedListener before they are read, because reading any of them
 * unset throws; targets may stay null.
 */
package app.uav.option.spiral;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.geo2.AltitudePoint;
import app.field.FieldData;
import app.task.LambdaSingleTask;
import app.uav.maskview.EmptyViewObserver;
import app.uav.maskview.spacing.SpacingItemDecoration;
import app.uav.model.Uav;
import app.uav.option.BottomSheetOptionDialog;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.ui.adapter.SelectionAdapter;
import app.units.AltitudeFormatter;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.uav.p.base.model.record.RouteProgress;
import com.ralranix.agri.operation.uav.p.component.route.drawer.spiral.v2.SmartSelectTask;
import com.ralranix.agri.operation.uav.p.component.route.drawer.spiral.v2.SmartSelectCallback;
import com.ralranix.agri.operation.uav.p.component.route.drawer.spiral.v2.SmartSelectErrorHandler;
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import androidx.recyclerview.widget.ItemTouchHelper;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Bottom sheet for picking and ordering the field's boundary groups that the spiral route uses.
 * The queue order is kept in option.spiralPointIndexes as positions in land.boundary.
 */
public final class SpiralRangeDialog extends BottomSheetOptionDialog
{
	public static final int DEFAULT_FLAG = 0;
	/**
	 * Maps view ids to views for getCachedView. It is created lazily and emptied when the view is
	 * destroyed.
	 */
	public HashMap viewCache;
	public kotlin.jvm.functions.Function0<kotlin.Unit> onChangedListener;
	/**
	 * Field whose boundary list the indexes point into. It must be set before the queue is filled
	 * or written back.
	 */
	public FieldData land;
	/**
	 * Route options shared with the caller. spiralPointIndexes is read and replaced here, and
	 * bindItem reads the spiral heights.
	 */
	public SpiralRoute.Option option;
	public RouteProject project;
	/**
	 * Progress for each queue row, looked up by adapter position. It may be null, and then no row
	 * is marked done.
	 */
	public List<RouteProgress.Target> targets;
	/**
	 * Linked to the empty-state text view and to the queue list in initView.
	 */
	public final EmptyViewObserver emptyHelper;
	/**
	 * Holds the queue itself. Its data list is what updateSpiralPointIndexes reads back.
	 */
	public final QueueAdapter queueAdapter;

	public SpiralRangeDialog()
	{
		new SparseIntArray();
		emptyHelper = new EmptyViewObserver();
		queueAdapter = new QueueAdapter();
	}

	/**
	 * Rebuilds option.spiralPointIndexes from the current queue by looking up each group's
	 * position in land.boundary. Example: queue [C,A] over boundary [A,B,C] gives [2,0]. Groups
	 * not found in the boundary are dropped. Because indexOf returns the first match, equal groups
	 * share one index. A new list replaces the old one instead of editing it.
	 */
	public static final void updateSpiralPointIndexes(SpiralRangeDialog dialog)
	{
		SpiralRoute.Option option = dialog.option;
		if(option!=null)
		{
			List<FieldData.BoundaryGroup> groups = dialog.queueAdapter.getData();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(groups, "queueAdapter.data");

			ArrayList<Integer> res = new ArrayList<>();
			for(FieldData.BoundaryGroup group : groups)
			{
				FieldData fieldData = dialog.land;
				if(fieldData!=null)
				{
					int index = fieldData.boundary.indexOf(group);
					if(index>-1)
						res.add(Integer.valueOf(index));
				}
				else
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("land");
			}
			option.spiralPointIndexes = res;
		}
		else
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("option");
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// The cached views belong to the view that was just destroyed, and getCachedView returns a
		// stored entry without checking getView(). Emptying the map stops stale views from being
		// handed out after the view is recreated.
		HashMap hashMap = viewCache;
		if(hashMap!=null)
			hashMap.clear();
	}

	@Override
	public int getLayoutRes()
	{
		return LayoutIds.p_uav_dialog_route_project_spiral_range;
	}

	@Override
	public void initView(View view, Bundle bundle)
	{
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");

		((ImageButton)getCachedView(ResourceIds.btn_close)).setOnClickListener(new ButtonClickListener(0, this))
			;
		// The queue is a vertical, non-reversed list with 8 spacing between rows, and its item
		// animator is turned off.
		RecyclerView recyclerView = (RecyclerView)getCachedView(ResourceIds.rv_queue);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_queue");
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
		((RecyclerView)getCachedView(ResourceIds.rv_queue)).addItemDecoration(new SpacingItemDecoration(8));
		RecyclerView recyclerView2 = (RecyclerView)getCachedView(ResourceIds.rv_queue);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView2, "rv_queue");
		recyclerView2.setItemAnimator(null);
		queueAdapter.bindToRecyclerView((RecyclerView)getCachedView(ResourceIds.rv_queue));

		// A long-press drag reorders the queue and a swipe removes a row. Both write the new order
		// back to option and then invoke onChangedListener.
		ItemTouchHelper dragHelper = new ItemTouchHelper(new ItemTouchHelper.Callback(){
			@Override
			public boolean isLongPressDragEnabled()
			{
				return true;
			}
			@Override
			public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
			{
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

				// In ItemTouchHelper's flags, 3 is UP plus DOWN for dragging and 48 is START plus
				// END for swiping.
				int dragFlags = ItemTouchHelper.Callback.makeMovementFlags(3, 48);
				return dragFlags;
			}
			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
			{
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "target");

				// ItemTouchHelper calls onMove repeatedly while a row is dragged, so each call
				// swaps just the two positions it is given. The indexes are rewritten and the
				// listener is invoked on every call, not once at the drop.
				int from = viewHolder.getAdapterPosition();
				int to = target.getAdapterPosition();
				Collections.swap(queueAdapter.getData(), from, to);
				queueAdapter.notifyItemMoved(from, to);
				updateSpiralPointIndexes(SpiralRangeDialog.this);
				getOnChangedListener().invoke();
				// Returning true tells ItemTouchHelper that the move was accepted.
				return true;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
			{
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

				// Removal only takes the group out of the queue. land.boundary is unchanged,
				// so select all can bring the group back.
				int index = viewHolder.getAdapterPosition();
				QueueAdapter queue = queueAdapter;
				queue.getData().remove(index);
				int realCount = index + 0;
				queue.notifyItemRangeRemoved(realCount, 1);
				List<FieldData.BoundaryGroup> data = queue.getData();
				// Once the last row is gone, the whole list is refreshed as well.
				int size3 = data==null ? 0 : data.size();
				if(size3==0)
					queue.notifyDataSetChanged();
				// Rows after the removed one shift up, and bindItem reads targets by adapter
				// position, so those rows are rebound from index to the end. Example: removing row
				// 1 of 4 leaves 3 rows and rebinds rows 1 and 2.
				int realCount3 = queue.getData().size() - realCount;
				queue.notifyItemRangeChanged(realCount, realCount3, null);
				updateSpiralPointIndexes(SpiralRangeDialog.this);
				getOnChangedListener().invoke();
			}
		});


		dragHelper.attachToRecyclerView((RecyclerView)getCachedView(ResourceIds.rv_queue));

		emptyHelper.emptyView = (TextView)getCachedView(ResourceIds.tv_rv_queue_empty);
		emptyHelper.attachTo((RecyclerView)getCachedView(ResourceIds.rv_queue));

		((Button)getCachedView(ResourceIds.btn_select_smart)).setOnClickListener(new ButtonClickListener(1, this))
			;
		((Button)getCachedView(ResourceIds.btn_select_all)).setOnClickListener(new ButtonClickListener(2, this))
			;
		((Button)getCachedView(ResourceIds.btn_select_cancel_all)).setOnClickListener(new ButtonClickListener(3, this))
			;
	}

	/**
	 * Looks up a view by id once and keeps it. Returns null without caching while getView() is null. A
	 * null lookup result is stored but reads like a miss, so it is searched again next time.
	 */
	public View getCachedView(int i)
	{
		if(viewCache==null)
			viewCache = new HashMap();

		View viewInHashMap = (View)viewCache.get(Integer.valueOf(i));
		View viewFound = null;

		if(viewInHashMap==null)
		{
			viewFound = getView();
			if(viewFound==null)
				return null;

			viewFound = viewFound.findViewById(i);
			viewCache.put(Integer.valueOf(i), viewFound);
		}
		else
			viewFound = viewInHashMap;

		return viewFound;
	}

	/**
	 * Throws UninitializedPropertyAccessException when no listener was set. The drag and swipe
	 * paths read the listener through this getter.
	 */
	public final kotlin.jvm.functions.Function0<kotlin.Unit> getOnChangedListener()
	{
		kotlin.jvm.functions.Function0<kotlin.Unit> fn = onChangedListener;
		if(fn==null)
		{
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("onChangedListener");
			throw null;
		}
		return fn;
	}

	/**
	 * Applies the same unset check as getOnChangedListener. bindItem reads option through this
	 * getter.
	 */
	public final SpiralRoute.Option getOption()
	{
		SpiralRoute.Option option = this.option;
		if(option==null)
		{
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("option");
			throw null;
		}
		return option;
	}

	/**
	 * Clears the queue and refills it from land.boundary in the order of
	 * option.spiralPointIndexes. Example: indexes [2,0] over [A,B,C] give the queue [C,A]. A
	 * repeated index adds the same group twice. An index outside the list throws.
	 */
	public final void refillQueue()
	{
		SpiralRoute.Option option = this.option;
		if(option==null)
		{
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("option");
			throw null;
		}
		List<Integer> indexes = option.spiralPointIndexes;
		queueAdapter.setNewData(null);

		FieldData land = this.land;
		if(land==null)
		{
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("land");
			throw null;
		}

		List boundaryGroups = land.boundary;
		// With an empty boundary list the queue stays empty whatever the indexes hold, and no
		// index is checked.
		if(!boundaryGroups.isEmpty())
		{
			for(Number index : indexes)
			{
				int index2 = index.intValue();
				land = this.land;
				if(land==null)
				{
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("land");
					throw null;
				}

				FieldData.BoundaryGroup item = land.boundary.get(index2);

				QueueAdapter queueItem = queueAdapter;
				queueItem.getData().add(item);
				int realCount = queueItem.getData().size() + 0;
				queueItem.notifyItemRangeInserted(realCount, 1);
				List boundaryGroups2 = queueItem.getData();
				int size2 = boundaryGroups2==null ? 0 : boundaryGroups2.size();
				// When the first row arrives, the whole list is refreshed as well.
				if(size2==1)
					queueItem.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// The queue is rebuilt from option every time onStart runs.
		refillQueue();
	}

	@Override
	public void onViewDestroyed()
	{
		// Clears the same cache as onDestroyView, for the same reason.
		HashMap cache = viewCache;
		if(cache!=null)
			cache.clear();
	}

	/**
	 * Serves all four buttons, and action picks the work: 0 closes, 1 runs smart select, 2 selects
	 * all, 3 clears. targetRead holds the dialog and is cast back on each click. An action outside
	 * 0 to 3 throws a NullPointerException.
	 */
	public static final class ButtonClickListener implements View.OnClickListener
	{
		public final Object targetRead;
		public final int action;

		public ButtonClickListener(int action, Object target)
		{
			this.action = action;
			this.targetRead = target;
		}

		@Override
		public final void onClick(View view)
		{
			switch(action)
			{
				case 0:
					((SpiralRangeDialog)targetRead).dismiss();
					return;
				case 3:
					{
						SpiralRangeDialog dlg0 = (SpiralRangeDialog)targetRead;
						SpiralRoute.Option option = dlg0.option;
						if(option!=null)
						{
							// Clearing the indexes and then refilling leaves an empty queue, and
							// the listener still fires.
							option.spiralPointIndexes.clear();
							dlg0.refillQueue();
							kotlin.jvm.functions.Function0<kotlin.Unit> fn = dlg0.onChangedListener;
							if(fn!=null)
								fn.invoke();
							else
							{
								kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("onChangedListener");
								throw null;
							}
						}
						else
						{
							kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("option");
							throw null;
						}
					}
					return;
				case 2:
					{
						SpiralRangeDialog dlg0 = (SpiralRangeDialog)targetRead;
						SpiralRoute.Option option = dlg0.option;
						if(option!=null)
						{
							option.spiralPointIndexes.clear();

							FieldData dlgLand = dlg0.land;
							if(dlgLand==null)
								kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("land");
							else
							{
								// The indexes become 0 to count-1 in boundary order, so three
								// groups give [0,1,2]. refillQueue then shows every group,
								// including any that a swipe had removed.
								int count = dlgLand.boundary.size();
								for(int i=0; i < count; i++)
								{
									SpiralRoute.Option option2 = dlg0.option;
									if(option2!=null)
										option2.spiralPointIndexes.add(Integer.valueOf(i));
									else
									{
										kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("option");
										throw null;
									}
								}
								dlg0.refillQueue();
								kotlin.jvm.functions.Function0<kotlin.Unit> fn = dlg0.onChangedListener;
								if(fn!=null)
									fn.invoke();
								else
								{
									kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("onChangedListener");
									throw null;
								}
							}
						}
						else
						{
							kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("option");
							throw null;
						}
					}
					return;
				case 1: 

					SpiralRangeDialog dlg0 = (SpiralRangeDialog)targetRead;
					int flag = DEFAULT_FLAG;

					// Runs SmartSelectTask for this dialog through a LambdaSingleTask.
					// SmartSelectCallback is registered for success and the shared
					// SmartSelectErrorHandler for errors, both before start() is called. This
					// branch itself changes no index and does not invoke the listener.
					SmartSelectTask runnable2 = new SmartSelectTask(dlg0);
					kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable2, "runnable");
					SingleTask task = new LambdaSingleTask(runnable2);
					task.onSuccess(new SmartSelectCallback(dlg0));
					task.onError(SmartSelectErrorHandler.INSTANCE);
					task.start();
					return;
				default:
					throw null;
			}
		}
	}

	/**
	 * Inner class so that bindItem can read the dialog's project, option, targets and resources.
	 * Each row uses the item layout passed to super.
	 */
	public final class QueueAdapter extends SelectionAdapter
	{
		public QueueAdapter()
		{
			super(LayoutIds.p_uav_item_route_planning_spiral_range);
		}

		@Override
		public void bindItem(BaseViewHolder viewHolder, Object obj, boolean z)
		{
			FieldData.BoundaryGroup item = (FieldData.BoundaryGroup)obj;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "vh");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");

			RouteProject project = SpiralRangeDialog.this.project;
			// project is required for every bound row. If it is unset, binding throws.
			if(project==null)
				kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("project");
			else
			{
				Uav uav = project.getUav();
				SpiralRoute.Option option = getOption();

				AltitudePoint altitudePoint = item.config.reference;
				// without an altitude point the value stays below the threshold, so the error text is shown
				double altitude = -Double.MAX_VALUE;

				if(altitudePoint!=null)
					altitude = altitudePoint.getAltitude();

				String noneString = SpiralRangeDialog.this.getResources().getString(StringResources.p_uav_common_error);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(noneString, "resources.getString(R.string.p_uav_common_error)");

				// Any altitude below Integer.MIN_VALUE shows the error text for both altitude and
				// working height; this includes the -Double.MAX_VALUE default. A real altitude is
				// formatted instead.
				String altitudeString = altitude < Integer.MIN_VALUE ? noneString: AltitudeFormatter.format(Double.valueOf(altitude));
				String absHeightString;
				if(altitude < -2147483648)
					absHeightString = noneString;
				else
				{
					double pointAltitude = altitude;
					// The aircraft's flight mode altitude is read at bind time, so a row shows a
					// new value only after it is rebound.
					double flightGroundHeight = uav.getFlightMode().altitude;

					// Working height is point altitude minus the aircraft's altitude (the origin the spiral builder measures from), plus
					// spiralDeltaHeight and spiralMaxHeight. Example: 50 - 2 + 1 + 10 = 59.
					double absHeight = pointAltitude - flightGroundHeight + option.spiralDeltaHeight + option.spiralMaxHeight;

					absHeightString = AltitudeFormatter.format(Double.valueOf(absHeight));
				}

				List progressTargets = targets;

				// A row is marked done only when targets is set, a target exists at this row's
				// adapter position, and that target's first item equals 1. Example: with two
				// targets, row 3 is never marked.
				boolean planned = false;
				if(progressTargets!=null && viewHolder.getAdapterPosition() < progressTargets.size() && ((Number)((RouteProgress.Target)progressTargets.get(viewHolder.getAdapterPosition())).getItems().get(0)).intValue()==1)
					planned = true;

				// The number column shows the group's createTime, not its position in the queue.
				viewHolder.setText(ResourceIds.tv_number, String.valueOf(item.createTime));
				viewHolder.setVisible(ResourceIds.tv_done, planned);
				viewHolder.setText(ResourceIds.tv_altitude, SpiralRangeDialog.this.getResources().getString(StringResources.p_uav_altitude) + " " + altitudeString);
				viewHolder.setText(ResourceIds.tv_height, SpiralRangeDialog.this.getResources().getString(StringResources.p_uav_work_h) + " " + absHeightString);
			}
		}
	}
}
