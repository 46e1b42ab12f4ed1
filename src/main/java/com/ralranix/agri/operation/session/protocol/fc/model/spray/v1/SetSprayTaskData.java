/*
 * Serializes SprayTask head masks, one byte per task, in list order.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v1;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.SprayTask;

import java.util.ArrayList;
import java.util.List;

public class SetSprayTaskData implements BufferSerializable {

    private List<SprayTask> taskList;

    @Override
    public byte[] getBuffer() {
        // A null list yields a null buffer, but an empty list yields a zero-length array.
        if (taskList == null) return null;
        int size = taskList.size();
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (taskList.get(i).data() & 0xFF);
        }
        return data;
    }

    public List<SprayTask> getTaskList() {
        // The empty list returned for null is not stored, so adding to it leaves this object
        // unchanged. Use setTaskList instead.
        return taskList == null ? new ArrayList<>() : taskList;
    }

    public SetSprayTaskData setTaskList(List<SprayTask> taskList) {
        this.taskList = taskList;
        return this;
    }
}
