/*
 * Problems that can be added, removed by id, cleared, counted and filtered by status.
 */
package app.device.monitor;

import java.util.List;

public interface ProblemStore {

    void addProblem(DeviceProblem problem);

    void clear();

    int countByStatus(int status);

    List<DeviceProblem> getAll();

    List<DeviceProblem> getByStatus(int status);

    int getCount();

    void remove(String id);
}
