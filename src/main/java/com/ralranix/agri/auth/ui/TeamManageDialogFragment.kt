/*
 * Shows a full-screen, pull-to-refresh list of teams for the logged-in user. initHeader binds the
 * refresh layout and the recycler, and both are used later by initBody and initFooter. initBody
 * wires the refresh delegate and the item clicks, and initFooter starts the first refresh. Each
 * refresh fetches teams with the user's access token and hands the result to TeamStateObserver.
 * Tapping a team writes its fields to preferences, routes to the splash path and finishes the host
 * activity 200 ms later.
 */
package com.ralranix.agri.auth.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.task.LoginViewModel
import app.auth.ui.TeamListAdapter
import app.auth.ui.TeamStateObserver
import app.util.PrefsStore
import app.login.LoginManager
import app.resources5.R
import app.ui.fragment2.KitFragment
import app.ui.recycler.OnItemClickListener
import app.ui.decoration.SpacingItemDecoration
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.agri.model.TeamBean
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder

import com.alibaba.android.arouter.launcher.ARouter
/**
 * 团队选择列表
 */
class TeamManageDialogFragment : KitFragment() {

    lateinit var loginViewModel: LoginViewModel
    lateinit var refreshVg: BGARefreshLayout
    lateinit var teamRcv: RecyclerView

    /**
     * 初始化ViewModel
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom factory supplies LoginViewModel's constructor arguments, and the cast is
        // unchecked for the same reason as in SplashActivity.
        loginViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return LoginViewModel(Cloud.instance.createPassportService(), getKit().prefs) as T
            }
        })[LoginViewModel::class.java]
    }

    /**
     * 团队列表适应器(赖加载)
     */
    private val teamAdapterLazy = lazy { TeamListAdapter() }

    /**
     * The adapter is created on first access. The same instance serves the recycler and the click
     * listener that reads items back.
     */
    fun getTeamAdapter(): TeamListAdapter {
        return teamAdapterLazy.value
    }
    /**
     * 页面布局
     */
    override fun getLayoutId(): Int {
        return R.layout.auth_dialog_team_manage
    }
    /**
     * 进入页面即开始刷新
     */
    override fun initFooter(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // Starting a refresh here fires the delegate set in initBody, which calls load. That way
        // the list is fetched as soon as the page opens.
        refreshVg.beginRefreshing()
    }
    /**
     * 初始化主体界面(列表)
     */
    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        refreshVg.setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
            override fun onBGARefreshLayoutBeginRefreshing(p0: BGARefreshLayout?) {
                load()
            }

            // Returning false turns load-more off, so the list is fetched whole on each refresh.
            override fun onBGARefreshLayoutBeginLoadingMore(p0: BGARefreshLayout?): Boolean {
                return false
            }
        })

        // A tap looks up the item by position. A null item is ignored, and any other item leads to
        // gotoLogin.
        getTeamAdapter().listener = (object : OnItemClickListener {
            override fun onItemClick(parent: View, position: Int) {
                // 跳转到登陆
                val bean = getTeamAdapter().getItem(position) as TeamBean?

                bean?.let {
                    gotoLogin(it)
                }
            }

            override fun onChildClick(child: View, position: Int) {
            }

            override fun onItemLongClick(parent: View, position: Int): Boolean {
                return false
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each refresh sends a new fetch and attaches a new TeamStateObserver to the returned data,
     * with this fragment as its lifecycle owner.
     */
    private fun load() {
        // 拉取列表数据
        val user = LoginManager.INSTANCE.user
        loginViewModel.fetchTeamList(user.accessToken) // 获取团队
            .observe(
                this@TeamManageDialogFragment,
                TeamStateObserver<Any>(this@TeamManageDialogFragment)
            )
    }

    /**
     * 初始化头部(标题)及列表
     */
    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // 固定标题
        setFullScreen(true)
        setTitle2(getResources().getString(R.string.change_team))

        // 初始化View
        refreshVg = container.findViewById(R.id.auth_refresh_team)
        teamRcv = container.findViewById(R.id.auth_rcv_team)

        // RefreshLayout
        val refreshViewHolder = BGANormalRefreshViewHolder(getContext(), false)
        // These strings become the texts the refresh header shows for its loading-more, refreshing
        // and pull-down states.
        refreshViewHolder.setLoadingMoreText(getResources().getString(R.string.loading_team))
        refreshViewHolder.setRefreshingText(getResources().getString(R.string.release_refresh_team))
        refreshViewHolder.setPullDownRefreshText(getResources().getString(R.string.swipe_refresh_team))
        refreshVg.setRefreshViewHolder(refreshViewHolder)

        // RecyclerView
        val dimen_1: Int = getUiHelper().getDimension2(R.dimen.base_dimen_item_divider_small).toInt()
        // The small divider dimension, taken as whole pixels, is the gap between list items.
        teamRcv.addItemDecoration(SpacingItemDecoration(dimen_1)) // 设置每个子Item之间的间隔
        teamRcv.setLayoutManager(LinearLayoutManager(getContext()))
        teamRcv.setAdapter(getTeamAdapter())
    }
    /**
     * 跳转到登录
     */
    fun gotoLogin(bean: TeamBean) {
        // 保存选中的team
        val preference: PrefsStore = getKit().prefs

        val avatar = bean.avatar
        val guid = bean.guid
        val id: Long = bean.id
        // A null leader_name is stored as an empty string.
        val leaderName: String = bean.leader_name ?: ""
        val name = bean.name

        // 选中团队
        preference.putString("teamAvatar", avatar)
        // SplashActivity reads these same keys back when it restores a session after the poster is
        // skipped.
        preference.putString("teamGuid", guid) // team guid
        preference.putLong("teamId", id)
        preference.putString("teamLeaderName", leaderName)
        preference.putString("teamName", name)

        // The app routes to the splash path so the startup chain runs again with the newly chosen
        // team saved.
        ARouter.getInstance().build("/auth/splash").navigation()

        // The host activity is finished after a 200 ms delay. If the fragment is no longer
        // attached by then, getActivity returns null and nothing is finished.
        getKit().postDelayed(object : Runnable {
            override fun run() {
                val activity: Activity? = getActivity()
                activity?.finish()
            }
        }, 200)

    }
    /**
     *释放内存(这里不需要)
     */
    override fun onCleanup() {
    }
}
