package com.ralranix.agri.operation.ui.dialog;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.config2.SessionInfo;
import app.field2.FieldItem;
import app.login.LoginManager;
import app.operation.home.adapter.ContractItemAdapter;
import app.operation.ui.ContractDeleteListener;
import app.operation.ui.NewContractDialog;
import app.registry.ModuleRegistry;
import app.util.PrefsStore;

import com.ralranix.agri.operation.db.OperationDataBase;
import com.ralranix.agri.operation.manager.ContractManager;
import com.ralranix.app.agri.R;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.OAuthTokenBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ContractDialogTest {

    private OperationDataBase db;
    private FragmentActivity activity;

    /** Logs phone in on the workspace as the login does, with an empty contract store, and shows the contract picker. */
    private ContractDialog open(String phone, String password) throws Exception {
        StandIn.start();
        StandIn.register(phone, password);
        OAuthTokenBean login = Cloud.passportService().loginWithPassword(phone, password).execute().body().getData();
        LoginManager.INSTANCE.user.guid = login.getGuid();
        LoginManager.INSTANCE.user.accessToken = login.getAccess_token();
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OperationDataBase.class)
                .allowMainThreadQueries().build();
        OperationDataBase.instance = db;
        ModuleRegistry.register("ContractManager", new ContractManager());
        SessionInfo.startTime = 0;
        // the paged list loads on the arch IO pool, which earlier tests' tasks in this sandbox may still hold
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContractDialog dialog = new ContractDialog();
        dialog.show(activity.getSupportFragmentManager(), "contracts");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @After
    public void closeStore() {
        OperationDataBase.instance = null;
        LoginManager.INSTANCE.user.accessToken = "";
        if (db != null) db.close();
    }

    /** The session expires: the picker's sync asks for the password again, and the right one closes the dialog with a new session. */
    @Test
    public void expiredSessionAsksToLogInAgain() throws Exception {
        new PrefsStore(RuntimeEnvironment.getApplication()).putString("mobile", "13900000418"); // as the login stored it
        ContractDialog dialog = open("13900000418", "password418");
        String expired = LoginManager.INSTANCE.user.accessToken;
        StandIn.SERVER.expireSessions("13900000418");
        ((BGARefreshLayout) dialog.requireView().findViewById(R.id.rover_vg_contracts_refresh)).beginRefreshing(); // a pull on the list
        StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ReLogin") != null);
        DialogFragment reLogin = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ReLogin");

        ((EditText) reLogin.requireView().findViewById(R.id.et_re_login_password)).setText("password418");
        reLogin.requireView().findViewById(R.id.btn_re_login_confirm).performClick();
        StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ReLogin") == null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ReLogin"));
        assertNotEquals(expired, LoginManager.INSTANCE.user.accessToken);
    }

    /** The contract picker creates a contract on the workspace, syncs it into its list, searches it and deletes it. */
    @Test
    public void createsSearchesAndDeletesAContract() throws Exception {
        ContractDialog dialog = open("13900000417", "password417");
        RecyclerView list = dialog.requireView().findViewById(R.id.rvc_contracts);
        ContractItemAdapter adapter = (ContractItemAdapter) list.getAdapter();

        dialog.requireView().findViewById(R.id.rover_btn_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View form = ((NewContractDialog) dialog.getChildFragmentManager().findFragmentByTag("DIALOG")).requireView();
        ((EditText) form.findViewById(R.id.tv_contract_name)).setText("North farm");
        ((EditText) form.findViewById(R.id.tv_contract_crop)).setText("rice");
        form.findViewById(R.id.btn_commit).performClick();
        StandIn.idleUntil(() -> adapter.getItemCount() == 1 && adapter.getItem(0) != null);
        FieldItem contract = adapter.getItem(0);
        assertEquals("North farm", contract.name);

        EditText search = dialog.requireView().findViewById(R.id.et_search);
        search.setText("South");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.idleUntil(() -> adapter.getItemCount() == 0);
        assertEquals(0, adapter.getItemCount());
        search.setText("rice");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.idleUntil(() -> adapter.getItemCount() == 1);
        assertEquals(1, adapter.getItemCount());

        new ContractDeleteListener(dialog, contract).onConfirm(null);
        StandIn.idleUntil(() -> adapter.getItemCount() == 0);
        assertEquals(0, adapter.getItemCount());
        assertEquals(null, db.contractDao().findByGuid(contract.code));
    }
}
