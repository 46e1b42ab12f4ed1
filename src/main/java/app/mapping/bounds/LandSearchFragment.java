/*
 * Shows a full-screen search view for lands and places. initHeader looks up the result list, the
 * back and search buttons and the keyword field, and creates the result adapter. initBody then
 * attaches click handlers to those fields, so it needs initHeader to have run first. A search
 * hides the keyboard, shows a progress dialog, clears the shared searchAdapter and hands a
 * %-wrapped pattern and the raw keyword to a PoiSearchTask on a new thread, which fills the
 * adapter. Tapping a row passes its SearchResult to resultListener; tapping the menu button of a
 * land row opens an assign/edit menu.
 */
package app.mapping.bounds;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mapping.adapter.LandItemAdapter;
import app.mapping.adapter.SearchResultAdapter;
import app.resource.DimenRes;
import app.resource.LayoutRes;
import app.resource.MappingDrawableRes;
import app.resource.ResourceIds;
import app.resource.StringResources;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;
import app.ui.fragment2.KitFragment;
import app.ui.recycler.OnItemClickListener;
import app.land.model.LandDraft;
import app.menu.MenuItem;

import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;
import com.ralranix.agri.mapping.model.SearchResult;
import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 地块/地点搜索视图
 */
public final class LandSearchFragment extends KitFragment {

    /**
     * 搜索范围（按位）：1:本地地块库; 2:高德POI; 3:全部
     */
    public  int searchType = 3;

    /**
     * These view fields stay null until initHeader finds them in the container; the listeners
     * attached in initBody read them afterwards.
     */
    public  EditText keywordEt;

    public  Button searchBtn;

    public  RecyclerView resultRv;

    public ImageButton backBtn;

    /**
     * May stay null, in which case tapping a row does nothing.
     */
    public  SearchResultListener resultListener;

    /**
     * Created in initHeader and shared with PoiSearchTask, which inserts rows into it from
     * UI-thread callbacks; getSearchAdapter throws while it is still null.
     */
    public  SearchResultAdapter searchAdapter;

    // 点击事件监听
    private  final class ClickListener implements View.OnClickListener {

        /**
         * Selects the branch in onClick: 0 dismisses the fragment, 1 runs a search, and any other
         * value throws a NullPointerException.
         */
        private final int action;
        /**
         * Held as Object and cast back in onClick, so only a LandSearchFragment may be passed
         * here.
         */
        private final Object fragment;

        ClickListener(int a,Object fragment) {
            this.action = a;
            this.fragment= fragment;
        }

        @Override
        public  void onClick(View view) {
            LandSearchFragment  f = ((LandSearchFragment)fragment);
            switch (action) {
                case 0: {
                    f.dismiss();
                    break;
                }
                case 1 :{
                        String msg;

                        final String keyword = f.keywordEt.getText().toString();

                        // Only an empty keyword is rejected; a keyword of spaces has a length
                        // above zero and still starts a search.
                        if (keyword.length() == 0) {
                            msg = f.getString(StringResources.mapping_search_error_keyword_empty);
                            Intrinsics.checkNotNullExpressionValue((Object) msg, "getString(R.string.mappi\u2026arch_error_keyword_empty)");
                            f.getKit().showLongToast(msg);
                        }else {
                            Activity v = f.getActivity();
                            // The keyboard is hidden through the activity's input method service;
                            // with no activity or no such service this step is skipped and the
                            // search still runs.
                            Object service = v != null ? v.getSystemService("input_method") : null;
                            InputMethodManager imm = service instanceof InputMethodManager ? (InputMethodManager) service : null;
                            if (imm != null) {
                                Window window = v.getWindow();
                                View decorView;
                                // The token comes from the window's decor view; if the window or
                                // decor view is null, a null token is passed instead.
                                imm.hideSoftInputFromWindow((window == null || (decorView = window.getDecorView()) == null) ? null : decorView.getWindowToken(), 0);
                            }
                            // The local land query gets a contains-style pattern, e.g. keyword
                            // "rice" becomes "%rice%", while the POI search receives the raw
                            // keyword.
                            final String likePattern = "%" + keyword + "%";

                            final MessageDialog progress =
                                    DialogFactory.INSTANCE.createMessageDialogById(StringResources.mapping_searching);

                            // The dialog is shown before the thread starts so that the task's UI
                            // callbacks have something to dismiss when results arrive.
                            progress.showDialog(f.getParentFragmentManager());

                            // The task inserts at index 0 and never clears, so clearing here keeps
                            // rows from an earlier search out of the new results.
                            f.searchAdapter.clear();
                            // Each press of the search button starts another plain thread; nothing
                            // cancels an earlier one.
                            new Thread(new PoiSearchTask(f,likePattern,keyword,progress)).start();
                        }
                    break;
                }
                default:
                    throw null;
            }
        }

    }

    @Override
    public int getLayoutId() {
        return LayoutRes.mapping_dialog_search;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCleanup() {}

    /**
     * Gets the LandViewModel scoped to this fragment; ViewModelProvider creates it on the first
     * request and returns the same instance afterwards.
     */
    @Override
    public void initFooter(@NotNull LayoutInflater inflater, @NotNull View container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        ViewModel viewModel = new ViewModelProvider(this).get(LandViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th\u2026andViewModel::class.java)");
        LandViewModel vm = (LandViewModel) viewModel;
    }

    @Override
    public void initBody(@NotNull LayoutInflater inflater, @NotNull View container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        // The action codes must match ClickListener.onClick: 0 is back, 1 is search.
        backBtn.setOnClickListener(new ClickListener(0,this));
        searchBtn.setOnClickListener(new ClickListener(1,this));

        // This replaces the adapter's listener, so row taps and child taps are handled by this
        // fragment.
        searchAdapter.listener = new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(@NotNull View view, int position) {
                Intrinsics.checkNotNullParameter(view, "view");
                return false;
            }

            @Override
            public void onItemClick(@NotNull View view, int position) {
                Intrinsics.checkNotNullParameter(view, "view");

                // A null item from getItem makes the tap a no-op.
                SearchResult item = (SearchResult) getSearchAdapter(LandSearchFragment.this).getItem(position);
                if (item != null) {
                    // The listener is read at tap time, so one set after initBody still receives
                    // selections.
                    LandSearchFragment.SearchResultListener action = resultListener;
                    if (action != null) {
                        action.onResultSelected(item);
                    }
                }
            }

            @Override
            public void onChildClick(@NotNull View view, int position) {
                Intrinsics.checkNotNullParameter(view, "view");

                SearchResult item = (SearchResult) getSearchAdapter(LandSearchFragment.this).getItem(position);

                if (item != null) {
                    LandDraft land=null;

                    // Only LAND results carry a LandDraft, so POI rows never open the menu.
                    if (item.result instanceof LandDraft)
                        land =  (LandDraft)item.result;

                    if (land != null) {
                        // Only the row's menu button opens the menu; taps on other child views of
                        // a land row are ignored.
                        if (view.getId() == ResourceIds.mapping_ib_item_search_land_menu) {

                            final LandDraft targetLand = land;
                            // Passed as the assign item's second argument, so that item's state
                            // follows whether the land's status equals SYNC.
                            boolean synced = land.statusType ==
                                    LandStatusEnum.SYNC.getType() ;

                            MenuDialog dialog = new MenuDialog();

                            dialog.addMenuItem(new MenuItem(
                                    MappingDrawableRes.mapping_selector_button_assign
                                    , synced
                                    , getString(StringResources.mapping_common_assign)));
                            dialog.addMenuItem(new MenuItem(
                                    MappingDrawableRes.mapping_selector_button_edit
                                    , getString(StringResources.mapping_common_edit)));

                            // 设置Listener
                            dialog.itemListener =
                                    new LandMenuActionHandler(
                                            LandSearchFragment.this,
                                            targetLand);
                            // Shown through the parent fragment manager with an empty tag; the
                            // handler gets this fragment and the tapped land.
                            dialog.show(getParentFragmentManager(),"");
                        }
                    }
                }

            }
        };
    }

    @Override
    public void initHeader(@NotNull LayoutInflater inflater, @NotNull View container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        // Makes the view full screen and hides the top bar; 8 is View.GONE, so the bar takes no
        // space.
        setFullScreen(true);
        this.topBar.root.setVisibility(8);

        // 获取控件
        View view = container.findViewById(ResourceIds.mapping_rv_search_land_result);
        Intrinsics.checkNotNullExpressionValue(view, "container.findViewById(R\u2026ng_rv_search_land_result)");
        resultRv = (RecyclerView) view;
        view = container.findViewById(ResourceIds.mapping_btn_search_land_back);
        Intrinsics.checkNotNullExpressionValue(view, "container.findViewById(R\u2026ing_btn_search_land_back)");
        backBtn = (ImageButton) view;
        view = container.findViewById(ResourceIds.mapping_btn_search_land_search);
        Intrinsics.checkNotNullExpressionValue(view, "container.findViewById(R\u2026g_btn_search_land_search)");
        searchBtn = (Button) view;
        view = container.findViewById(ResourceIds.mapping_et_search_land_keyword);
        Intrinsics.checkNotNullExpressionValue(view, "container.findViewById(R\u2026g_et_search_land_keyword)");
        keywordEt = (EditText) view;

        LandItemAdapter landAdapter = new LandItemAdapter();
        searchAdapter = new SearchResultAdapter();

        // 设置控件属性
        RecyclerView resultRv =  this.resultRv;
        // Orientation 1 is vertical, and false keeps the layout unreversed.
        resultRv.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        resultRv.setAdapter(searchAdapter);

        // 加入分割线
        SpacingItemDecoration decoration = new SpacingItemDecoration(
                (int) getUiHelper()
                        .getDimension2(DimenRes.mapping_item_divider_x));
        // The divider dimension is cast to int, which drops any fraction of a pixel.
        resultRv.addItemDecoration(decoration);

        // With searchType 3 the hint mentions locations or lands, with 2 only locations; any other
        // value keeps the layout's own hint.
        if (searchType == 3)
            keywordEt.setHint(getString(StringResources.mapping_search_hint_location_or_land));
        else if (searchType == 2)
            keywordEt.setHint(getString(StringResources.mapping_search_hint_location));

    }

    /**
     * Returns searchAdapter, or throws an uninitialized-property exception if initHeader has not
     * created it yet; that call always throws, so the trailing throw null is never reached.
     */
    public static final SearchResultAdapter getSearchAdapter(LandSearchFragment fragment) {
        SearchResultAdapter searchResultAdapter = fragment.searchAdapter;
        if (searchResultAdapter != null) {
            return searchResultAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchAdapter");
        throw null;
    }

    // 内部接口，返回查找结果
    public interface SearchResultListener {
        /**
         * Receives the tapped row's SearchResult, which wraps either a land draft or a POI.
         */
        void onResultSelected(@NotNull SearchResult result);
    }
}
