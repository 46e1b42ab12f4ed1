package com.ralranix.agri.operation.ui.dialog;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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

import com.ralranix.agri.operation.db.OperationDataBase;
import com.ralranix.agri.operation.manager.ContractManager;
import com.ralranix.app.agri.R;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.OAuthTokenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ContractDialogTest {

    /** The contract picker creates a contract on the workspace, syncs it into its list, searches it and deletes it. */
    @Test
    public void createsSearchesAndDeletesAContract() throws Exception {
        StandIn.start();
        StandIn.register("13900000417", "password417");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword("13900000417", "password417").execute().body().getData();
        LoginManager.INSTANCE.user.guid = login.getGuid();
        LoginManager.INSTANCE.user.accessToken = login.getAccess_token();
        OperationDataBase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OperationDataBase.class)
                .allowMainThreadQueries().build();
        OperationDataBase.instance = db;
        ModuleRegistry.register("ContractManager", new ContractManager());
        SessionInfo.startTime = 0;
        // the paged list loads on the arch IO pool, which earlier tests' tasks in this sandbox may still hold
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor());
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ContractDialog dialog = new ContractDialog();
            dialog.show(activity.getSupportFragmentManager(), "contracts");
            shadowOf(Looper.getMainLooper()).idle();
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
        } finally {
            OperationDataBase.instance = null;
            LoginManager.INSTANCE.user.accessToken = "";
            db.close();
        }
    }
}
