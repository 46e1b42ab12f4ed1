/*
 * Turns each raw reply to a device-search broadcast into a device update for the running
 * SearchTask. onData parses the bytes as a DLSFindPack, builds a DeviceInfo2 from it and pushes
 * the result into the task's progress stream. Batch and status events are ignored.
 */
package app.search;

import app.device.info.DeviceInfo2;
import app.session.core.LinkListener;
import com.ralranix.agri.operation.session.protocol.dls.DLSFindPack;
import com.ralranix.agri.operation.session.protocol.dls.model.DescriptionFactory;

import java.util.List;

public final class DeviceFoundHandler implements LinkListener {
  public final DeviceSearch.SearchTask task;

  public DeviceFoundHandler(DeviceSearch.SearchTask task) {
    this.task = task;
  }

  @Override public void onData(byte[] buffer) {
    DLSFindPack pack = new DLSFindPack();
    pack.setBuffer(buffer);

    DeviceInfo2 info = new DeviceInfo2();
    info.type = pack.getDeviceType();
    // The description is built only when the packet carries one, so info.description stays null
    // otherwise.
    if (pack.getDescription() != null) {
      info.description = DescriptionFactory.Companion.create(
          pack.getDeviceType(),
          pack.getDescription()
      );
    }

    // SearchUpdate is an inner class, so it needs the enclosing task instance. The update carries
    // no message, so UpdateHandler reports it only through onDeviceFound.
    DeviceSearch.SearchTask.SearchUpdate update = task.new SearchUpdate();
    update.device = info;
    task.progressSubject.onNext(update);
  }

  @Override public void onBatch(List<byte[]> bufferList) {
  }

  @Override public void onStatus(boolean status) {

  }
}
