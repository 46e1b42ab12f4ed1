/*
 * Forwards a field dropped for a device in the contract field fragment to the activity, which
 * opens that device in the field.
 */
package app.operation.home.callback;

import app.device.monitor.Aircraft;

import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.fragment.ContractFieldFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ContractFieldSelectHandler implements ContractFieldFragment.FieldDropListener {
    public final OperationHomeActivity activity;

    public ContractFieldSelectHandler(OperationHomeActivity activity) {
        this.activity = activity;
    }

    @Override // com.ralranix.agri.operation.ui.fragment.ContractFieldFragment.FieldDropListener
    public void onFieldDropped(Aircraft device, String fieldContainerGuid, int i, String contractGuid) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(fieldContainerGuid, "fieldContainerGuid");
        Intrinsics.checkNotNullParameter(contractGuid, "contractGuid");
        // The activity is passed as both receiver and first argument. The device, container guid,
        // number and contract guid are passed unchanged.
        this.activity.openDeviceInField(this.activity, device, fieldContainerGuid, i, contractGuid);
    }
}
