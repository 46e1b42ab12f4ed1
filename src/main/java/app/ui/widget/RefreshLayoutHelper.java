/*
 * Sets up a BGARefreshLayout with the library's normal header, localized pull, release and
 * refreshing texts, and a delegate that runs refreshAction when a pull-down refresh begins.
 * refreshAction is read when the refresh starts, so setRefreshAction works before or after setUp.
 * The loading-more text is a fixed English string rather than a localized resource.
 */
package app.ui.widget;

import android.content.Context;

import app.resources5.StringIds;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

public final class RefreshLayoutHelper {
    public Function0<Unit> refreshAction;

    public final void setUp(BGARefreshLayout refresh_layout) {
        Context context = refresh_layout.getContext();
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, false);
        // 设置下拉刷新和上拉加载更多的风格
        refreshViewHolder.setLoadingMoreText("load more data");
        refreshViewHolder.setPullDownRefreshText(context.getString(StringIds.xdk_pull_down_refresh));
        refreshViewHolder.setRefreshingText(context.getString(StringIds.xdk_refreshing));
        refreshViewHolder.setReleaseRefreshText(context.getString(StringIds.xdk_release_refresh));
        // The holder's texts are all set before it is attached to the layout.
        refresh_layout.setRefreshViewHolder(refreshViewHolder);
        //设置下拉刷新和上拉加载更多的回调
        refresh_layout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                return true;
            }

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // With no action set, a pull-down triggers nothing beyond the layout's own
                // handling.
                if (refreshAction != null) {
                    refreshAction.invoke();
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained.
     */
    public final RefreshLayoutHelper setRefreshAction(Function0<Unit> action) {
        refreshAction = action;
        return this;
    }
}
