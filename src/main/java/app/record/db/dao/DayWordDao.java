package app.record.db.dao;

import androidx.paging.DataSource;

import com.ralranix.agri.operation.record.db.data.DayWordData;

import java.util.List;

/**
 * The day_word queries that DayWordDaoImpl runs; inserts go through its adapter.
 */
public interface DayWordDao {
    DataSource.Factory<Integer, DayWordData> getDataByPage();

    List<DayWordData> getAll();

    void delete(List<DayWordData> rows);
}
