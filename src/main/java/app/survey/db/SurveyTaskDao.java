/*
 * Storage contract to read, clear and bulk-insert survey task records.
 */
package app.survey.db;

import java.util.List;

public interface SurveyTaskDao {
    List<GisSurveyTaskData> loadTasks();

    void deleteAll();

    void insert(List<GisSurveyTaskData> tasks);
}
