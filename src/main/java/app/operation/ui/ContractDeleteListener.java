/*
 * Confirms or cancels deleting a contract field from a contract dialog. Either button dismisses
 * the confirm dialog. Confirm then shows a deleting message and, when the field has a code, runs a
 * background delete through the dialog's contract manager. The success and failure handlers both
 * receive the contract dialog and the message dialog.
 */
package app.operation.ui;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.field2.FieldItem;
import app.resources.StringIds;
import app.task.LambdaSingleTask;
import app.ui.dialog.MessageDialog;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.manager.ContractManager;
import com.ralranix.agri.operation.manager.DeleteTask;
import com.ralranix.agri.operation.manager.DeleteSuccess;
import com.ralranix.agri.operation.manager.DeleteError;
import com.ralranix.agri.operation.ui.dialog.ContractDialog;
import com.ralranix.agri.operation.ui.dialog.DeleteContractSuccessHandler;
import com.ralranix.agri.operation.ui.dialog.DeleteContractFailureHandler;

import java.util.Objects;

public final class ContractDeleteListener extends DialogListener {

    public final ContractDialog dialog;
    public final FieldItem field;

    public ContractDeleteListener(ContractDialog dialog, FieldItem field) {
        this.dialog = dialog;
        this.field = field;
    }

    @Override
    public void onCancel(SupportDialogFragment rawDialog) {
        if (rawDialog != null) {
            rawDialog.dismiss();
        }
    }

    @Override
    public void onConfirm(SupportDialogFragment rawDialog) {
        if (rawDialog != null) {
            rawDialog.dismiss();
        }

        ContractDialog dialog = this.dialog;
        FieldItem item = this.field;

        String text = dialog.getString(StringIds.operation_contract_deleting);
        MessageDialog deleting = new MessageDialog();
        deleting.setMessage(text);
        deleting.showDialog(dialog.getChildFragmentManager());

        // The field code is the delete key; with a null code no task starts.
        String key = item.code;
        if (key != null) {
            ContractManager manager = dialog.contractManager;
            // Throws NullPointerException if the dialog has no contract manager yet.
            Objects.requireNonNull(manager, "contractManager");
            DeleteContractSuccessHandler success = new DeleteContractSuccessHandler(dialog, deleting);
            DeleteContractFailureHandler error = new DeleteContractFailureHandler(dialog, deleting);

            // The delete runs as a single task, and the success and error callbacks are attached
            // before start() so they are registered when it finishes.
            SingleTask singleTask = new LambdaSingleTask(new DeleteTask(manager, key));
            singleTask.onSuccess(new DeleteSuccess(success));
            singleTask.onError(new DeleteError(error));
            singleTask.start();
        }

    }
}
