/*
 * Fetches a device record from the cloud workspace service by resource id, blocking until the
 * single result arrives, and returns its data payload cast to T.
 */
package app.uav.command;

import app.ui.timer.task.ResourceTask;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.XagApiResult;

public final class CloudFetchTask<T> extends ResourceTask<T> {
    public final String resourceId;

    @Override
    public T fetchData() {
        return (T) ((XagApiResult) Cloud
                .INSTANCE
                .createWorkspaceService()
                .getDevice(this.resourceId)
                .blockingSingle())
                .getData();
    }

    public CloudFetchTask(String id) {
        super();
        this.resourceId = id;
    }
}
