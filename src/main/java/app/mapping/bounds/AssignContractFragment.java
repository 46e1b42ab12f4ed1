/*
 * Shows a full-screen list of the contracts stored locally, newest first, and assigns the lands in
 * selectedLandGuids to the contract the user taps. initHeader builds the title, the refresh
 * layout, the list and its adapter; initBody hooks taps to assignLand; initFooter feeds a paged
 * database query into that adapter. Each resume starts a pull-to-refresh that syncs contracts from
 * the server on the disk IO executor, and ContractStateObserver stops the spinner and redraws. An
 * assignment runs AssignLandsTask in the background while a progress dialog is shown and handed to
 * LandAssignObserver.
 */
package app.mapping.bounds;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.dialog.TopBarHolder;
import app.database.dao.ContractDaoImpl;
import app.database.dao.ContractDataSourceFactory;
import app.land.model.LandItem;
import app.land.task.AssignLandsTask;
import app.land.task.ContractToLandMapper;
import app.land.task.ServerSyncViewModel;
import app.land.task.SyncServersTask;
import app.mapping.MappingRepository;
import app.mapping.adapter.ContractItemAdapter;
import app.resource.DimenRes;
import app.resource.LayoutRes;
import app.resource.MappingColorRes;
import app.resource.ResourceIds;
import app.resource.StringResources;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;
import app.ui.fragment2.KitFragment;
import app.ui.recycler.OnItemClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

public final class AssignContractFragment extends KitFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Both view models are set in onCreate from providers scoped to this fragment: landViewModel
     * runs land assignment and contractViewModel runs the server sync.
     */
    public LandViewModel landViewModel;
    public ServerSyncViewModel contractViewModel;
    /**
     * Found in initHeader and null until then; ContractStateObserver reads both views directly.
     */
    public RecyclerView contractsRv;
    public BGARefreshLayout contractsRefreshRg;
    /**
     * Land GUIDs sent with every assignment. This class never adds to it, so whatever it holds
     * when a contract is tapped is what AssignLandsTask receives.
     */
    public final List<String> selectedLandGuids = new ArrayList();
    /**
     * Created in initHeader and shared by initBody, initFooter and the observers. They all read it
     * through requireContractAdapter without a null check, so initHeader has to run before them.
     */
    public ContractItemAdapter contractAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModel Provider = new ViewModelProvider(this).get(ServerSyncViewModel.class);
        this.contractViewModel = (ServerSyncViewModel) Provider;
        ViewModel Provider2 = new ViewModelProvider(this).get(LandViewModel.class);
        this.landViewModel = (LandViewModel) Provider2;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.mapping_dialog_assign_to_contract;
    }

    @Override
    public void initFooter(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        ServerSyncViewModel serverSyncViewModel = this.contractViewModel;

        MappingRepository contractRepository = MappingRepository.serverRegistry;
        // The contract DAO comes from the process-wide MappingRepository.serverRegistry, and
        // requireNonNull fails fast if getSurveyDao gave null.
        ContractDaoImpl applications = (ContractDaoImpl) contractRepository.repository.database.getSurveyDao();
        Objects.requireNonNull(applications);
        // androidx.paging.LivePagedListBuilder is the paging library's live data source; its field b holds the resulting LiveData
        LiveData sourcedPagedLiveData = new androidx.paging.LivePagedListBuilder(new ContractDataSourceFactory(applications, RoomSQLiteQuery.acquire("SELECT * FROM contracts ORDER BY contract_id DESC", 0)).map(ContractToLandMapper.INSTANCE), new PagedList.Config.Builder().setPageSize(10).setPrefetchDistance(10).setEnablePlaceholders(true).setInitialLoadSizeHint(30).setMaxSize(Integer.MAX_VALUE).build()).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
        // The fragment is the lifecycle owner, so each new PagedList reaches the adapter only
        // while the fragment is at least started.
        sourcedPagedLiveData.observe(this, new Observer() {
            @Override
            public final void onChanged(Object listByPage) {
                PagedList listByPage2 = (PagedList) listByPage;
                ContractItemAdapter requireContractAdapter = AssignContractFragment.requireContractAdapter(AssignContractFragment.this);
                requireContractAdapter.submitList(listByPage2);
            }
        });

    }

    @Override
    public void initBody(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        // Reads the adapter made in initHeader; if it is null here, initHeader has not run yet.
        ContractItemAdapter $this$apply = this.contractAdapter;

        $this$apply.listener = new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Rows for which getItemOrNull gives null are skipped, so a tap on them does
                // nothing.
                LandItem item = (LandItem) AssignContractFragment.requireContractAdapter(AssignContractFragment.this).getItemOrNull(position);
                if (item != null) {
                    AssignContractFragment.this.assignLand(item);
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }

            @Override
            public void onChildClick(View view, int position) {
            }
        };
    }

    @Override
    public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        setFullScreen(true);
        setShadowEnabled(true);
        setTitle2(getString(StringResources.mapping_dialog_title_assign_to_contract));
        TopBarHolder topBar = this.topBar;
        topBar.titleView.setTextColor(getUiHelper().getColor(MappingColorRes.base_color_text));
        View findViewById = container.findViewById(ResourceIds.mapping_rl_assign_to_contract);
        this.contractsRefreshRg = (BGARefreshLayout) findViewById;
        View findViewById2 = container.findViewById(ResourceIds.mapping_rv_assign_to_contract);
        this.contractsRv = (RecyclerView) findViewById2;
        BGARefreshLayout bGARefreshLayout = this.contractsRefreshRg;

        // With this fragment as delegate, both the pull gesture and beginRefreshing in onResume
        // end in onBGARefreshLayoutBeginRefreshing.
        bGARefreshLayout.setDelegate(this);
        // Passing false turns off the holder's load-more footer, which matches
        // onBGARefreshLayoutBeginLoadingMore returning false.
        BGANormalRefreshViewHolder bGARefreshViewHolder = new BGANormalRefreshViewHolder(getContext(), false);
        bGARefreshViewHolder.setRefreshingText(getString(StringResources.mapping_common_refreshing));
        bGARefreshViewHolder.setReleaseRefreshText(getString(StringResources.mapping_common_release_refresh));
        bGARefreshViewHolder.setPullDownRefreshText(getString(StringResources.mapping_common_pull_down_refresh));
        BGARefreshLayout bGARefreshLayout2 = this.contractsRefreshRg;

        bGARefreshLayout2.setRefreshViewHolder(bGARefreshViewHolder);
        RecyclerView recyclerView = this.contractsRv;

        Context context = getContext();
        // 1 is RecyclerView's vertical orientation, and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        // The padding dimension is truncated to whole pixels and used as the spacing between
        // items.
        int padding = (int) getUiHelper().getDimension2(DimenRes.mapping_padding);
        RecyclerView recyclerView2 = this.contractsRv;

        recyclerView2.addItemDecoration(new SpacingItemDecoration(padding));
        // The adapter is made here, before initBody and initFooter use it.
        this.contractAdapter = new ContractItemAdapter();
        RecyclerView recyclerView3 = this.contractsRv;

        ContractItemAdapter contractItemAdapter = this.contractAdapter;

        recyclerView3.setAdapter(contractItemAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        BGARefreshLayout bGARefreshLayout = this.contractsRefreshRg;
        // Each resume starts a refresh, so coming back to this screen re-syncs contracts with the
        // server.
        bGARefreshLayout.beginRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Declining load-more leaves paging as the only way further rows arrive.
        return false;
    }

    @Override
    public void onCleanup() {
    }

    public final void assignLand(final LandItem it) {
        String uuid = it.uuid;
        // A contract without a uuid cannot be assigned; the tap then does nothing and no dialog
        // appears.
        if (uuid != null) {
            LandViewModel landViewModel2 = this.landViewModel;
            List<String> landGuids = this.selectedLandGuids;
            MutableLiveData resultLiveData = new MutableLiveData();
            // The assignment runs on the disk IO executor and posts its outcome into
            // resultLiveData, which LandAssignObserver watches together with the progress dialog.
            landViewModel2.getSyncExecutor().diskIO.execute(new AssignLandsTask(landViewModel2, resultLiveData, uuid, landGuids));
            final MessageDialog createMessageDialogById = DialogFactory.INSTANCE.createMessageDialogById(StringResources.mapping_lands_assigning_to_contract);
            createMessageDialogById.showDialog(getParentFragmentManager());
            resultLiveData.observe(this, new LandAssignObserver<>(this, createMessageDialogById));
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        ServerSyncViewModel repository = this.contractViewModel;

        MutableLiveData result = new MutableLiveData();
        // Each refresh makes a new LiveData and observer; SyncServersTask runs on diskIO and
        // ContractStateObserver handles what it posts.
        repository.repository.diskIO.execute(new SyncServersTask(repository, result));
        result.observe(this, new ContractStateObserver<>(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Static accessor for the inner listeners and ContractStateObserver; it returns the field as
     * it is, so it gives null before initHeader.
     */
    public static final ContractItemAdapter requireContractAdapter(AssignContractFragment $this) {
        ContractItemAdapter contractItemAdapter = $this.contractAdapter;

        return contractItemAdapter;
    }
}
