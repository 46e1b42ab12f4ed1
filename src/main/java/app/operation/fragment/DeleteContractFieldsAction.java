/*
 * Handles the confirm and cancel buttons of a dialog that asks whether to delete contract fields.
 * On confirm it collects each field record's key and shows a loading message dialog on the
 * fragment's parent fragment manager. It then runs a background task that deletes those lands
 * through the fragment's repository. On success the loading dialog closes and the fragment's
 * contract lands are re-synced. On failure, control goes to an error handler that is given the
 * same loading dialog.
 */
package app.operation.fragment;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.field2.FieldRecord;
import app.syrario.ContractLandRepository;
import app.resources.StringIds;
import app.task.LambdaSingleTask;
import app.ui.dialog.MessageDialog;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.manager.DeleteContractLandTask;
import com.ralranix.agri.operation.manager.DeleteContractLandSuccess;
import com.ralranix.agri.operation.manager.DeleteContractLandError;
import com.ralranix.agri.operation.ui.fragment.ContractFieldFragment;
import com.ralranix.agri.operation.ui.fragment.UpdateLandDetailErrorHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DeleteContractFieldsAction extends DialogListener {
    /**
     * Field records chosen for deletion; onConfirm casts each element to FieldRecord, so any other
     * element type throws ClassCastException.
     */
    public final List fieldItems;
    public final ContractFieldFragment fragment;

    public DeleteContractFieldsAction(ContractFieldFragment fragment, List list) {
        this.fragment = fragment;
        this.fieldItems = list;
    }

    @Override
    public void onCancel(SupportDialogFragment dialog) {
        // Cancelling only closes the dialog; nothing is deleted.
        if (dialog != null)
            dialog.dismissDialog(false, false);
    }

    @Override
    public void onConfirm(SupportDialogFragment dialog) {
        if (dialog != null)
            dialog.dismissDialog(false, false);
        Iterable items = this.fieldItems;
        // The key list is presized to the record count, and keys keep the order of the records,
        // e.g. three records give three keys in the same order.
        Collection guids = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (FieldRecord record : (Iterable<FieldRecord>) items) {
            guids.add(record.key);
        }
        List guidList = CollectionsKt.toMutableList(guids);
        ContractFieldFragment fragment = this.fragment;
        MessageDialog loadingDialog = new MessageDialog();
        String message = fragment.getString(StringIds.operation_contract_field_deleting);
        loadingDialog.setMessage(message);
        // The loading dialog is shown before the task is built and started, so it stays on screen
        // for the whole request.
        loadingDialog.showDialog(fragment.getParentFragmentManager());
        ContractLandRepository fieldManager = fragment.fieldManager;
        // The server deletes the lands; the page's sync then takes them out of the local store.
        Function1<Boolean, Unit> onDeleted = deleted -> {
            loadingDialog.dismiss();
            ContractFieldFragment.Companion.syncContractLands(fragment);
            return Unit.INSTANCE;
        };
        UpdateLandDetailErrorHandler onFailed = new UpdateLandDetailErrorHandler(fragment, loadingDialog);
        DeleteContractLandTask deleteAction = new DeleteContractLandTask(fieldManager, guidList);
        SingleTask task = new LambdaSingleTask(deleteAction);
        task.onSuccess(new DeleteContractLandSuccess(onDeleted));
        task.onError(new DeleteContractLandError(onFailed));
        // Both callbacks are registered before start(), and the task only begins running at
        // start().
        task.start();
    }
}
