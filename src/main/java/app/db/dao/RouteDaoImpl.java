/*
 * Stores and reads route rows in the SQLite table private_route through Room. The constructor
 * builds three reusable statements on the shared database: an insert-or-replace adapter, an update
 * adapter keyed by id, and a delete keyed by recordUid. The write methods run each statement
 * inside a transaction. The read methods acquire a pooled RoomSQLiteQuery, bind each argument
 * (null becomes SQL NULL) and copy cursor columns onto RouteEntity setters. Every query and write
 * method first checks that it is not running inside a suspending Room transaction.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.RouteEntity;

import java.util.ArrayList;
import java.util.List;

public final class RouteDaoImpl implements ReservedDao {
  /**
   * Every adapter, statement, transaction and query in this class runs against this database.
   */
  public final RoomDatabase database;

  /**
   * Binds the 11 columns in the order of the INSERT column list. Because the insert uses OR
   * REPLACE, a row whose id already exists is replaced instead of failing.
   */
  public final EntityInsertionAdapter<RouteEntity> insertionAdapter;

  /**
   * Binds 12 parameters: the 11 SET values, then the id again for the WHERE clause. OR ABORT makes
   * a constraint violation abort the statement.
   */
  public final EntityDeletionOrUpdateAdapter<RouteEntity> updateAdapter;

  /**
   * A compiled statement shared across calls; each use must acquire it and then release it.
   */
  public final SharedSQLiteStatement deleteStatement;

  public RouteDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RouteEntity>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final RouteEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getSeq());
        statement.bindLong(4, entity.getContractId());
        // Each nullable text column gets an explicit bindNull, because bindString expects a
        // non-null value.
        if (entity.getContractUid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContractUid());
        }
        statement.bindLong(6, entity.getLandId());
        if (entity.getLandUid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLandUid());
        }
        if (entity.getRecordUid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRecordUid());
        }
        statement.bindLong(9, entity.getStatus());
        if (entity.getProgressInfo() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getProgressInfo());
        }
        if (entity.getRawData() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRawData());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `private_route` (`id`,`type`,`seq`,`contractId`,`contractUid`,`landId`,`landUid`,`recordUid`,`status`,`progressInfo`,`rawData`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<RouteEntity>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final RouteEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getSeq());
        statement.bindLong(4, entity.getContractId());
        if (entity.getContractUid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContractUid());
        }
        statement.bindLong(6, entity.getLandId());
        if (entity.getLandUid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLandUid());
        }
        if (entity.getRecordUid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRecordUid());
        }
        statement.bindLong(9, entity.getStatus());
        if (entity.getProgressInfo() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getProgressInfo());
        }
        if (entity.getRawData() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRawData());
        }
        // The WHERE clause matches on the entity's own id, and SET writes the same id back, so the
        // key never changes.
        statement.bindLong(12, entity.getId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `private_route` SET `id` = ?,`type` = ?,`seq` = ?,`contractId` = ?,`contractUid` = ?,`landId` = ?,`landUid` = ?,`recordUid` = ?,`status` = ?,`progressInfo` = ?,`rawData` = ? WHERE `id` = ?";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM private_route WHERE recordUid=?";
        return _query;
      }
    };
  }

  @Override
  public long create(final RouteEntity route) {
    // This call blocks, so it must not run inside a suspending Room transaction; the assert
    // rejects that case.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the SQLite rowid of the row just written. With REPLACE, that is the new row that
      // took the old one's place.
      final long _id = insertionAdapter.insertAndReturnId(route);
      // Only a transaction marked successful commits. If the insert throws, endTransaction in the
      // finally block rolls it back.
      database.setTransactionSuccessful();
      return _id;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public RouteEntity getOneByLandUid(final String landUid) {
    // The land's latest route: the highest seq, the latest row among equal ones.
    final List<RouteEntity> _list = query("SELECT * FROM private_route WHERE landUid=? ORDER BY seq DESC, id DESC LIMIT 1", landUid);
    // Returns null when the land has no routes.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<RouteEntity> getHistories(final String contractUid, final String landUid) {
    // Oldest first, so the last entry is the latest route.
    return query("SELECT * FROM private_route WHERE contractUid=? AND landUid=? ORDER BY seq, id", contractUid, landUid);
  }

  private List<RouteEntity> query(final String sql, final String... args) {
    // Takes a statement from Room's pool sized to the argument count; the finally block must
    // release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      // A null argument is bound as NULL, and col=NULL matches no row. For example,
      // getHistories(null, "L1") returns an empty list.
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else {
        _statement.bindString(i + 1, args[i]);
      }
    }
    database.assertNotSuspendingTransaction();
    // With false, the cursor is not copied, so it must be fully read and then closed here before
    // the method returns.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Sizes the list to the row count up front.
      final List<RouteEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RouteEntity _item = new RouteEntity();
        // Looks up each column index again for every row. getColumnIndexOrThrow throws if the
        // result has no column by that name.
        _item.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _item.setType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "type")));
        _item.setSeq(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "seq")));
        _item.setContractId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "contractId")));
        _item.setContractUid(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "contractUid")));
        _item.setLandId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "landId")));
        _item.setLandUid(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "landUid")));
        _item.setRecordUid(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "recordUid")));
        _item.setStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status")));
        _item.setProgressInfo(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "progressInfo")));
        _item.setRawData(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "rawData")));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the close and the release sit in finally, so a failed read still closes the cursor
      // and returns the statement to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByRecordUid(final String recordUid) {
    database.assertNotSuspendingTransaction();
    // Reuses the shared compiled statement. Releasing it in finally makes it available to the next
    // call.
    final SupportSQLiteStatement stmt = deleteStatement.acquire();
    // A null recordUid becomes recordUid=NULL, which matches no row, so nothing is deleted.
    if (recordUid == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, recordUid);
    }
    database.beginTransaction();
    try {
      // The count of deleted rows is discarded; deleting zero rows is not an error.
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(stmt);
    }
  }

  @Override
  public int getMaxSeq(final String contractUid, final String landUid) {
    // MAX over an empty set still yields one row, holding NULL.
    final String _sql = "SELECT MAX(seq) FROM private_route WHERE contractUid=? AND landUid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (contractUid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, contractUid);
    }
    if (landUid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, landUid);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // moveToFirst succeeds even when nothing matches, because the aggregate always returns a
      // row. Android's cursor reads a NULL as 0 through getInt. So seqs 1, 2 and 5 give 5, while
      // no matching rows give 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RouteEntity getByRecordUid(final String recordUid) {
    // With LIMIT 1 and no ORDER BY, the row returned is not fixed when several rows share a
    // recordUid.
    final String _sql = "SELECT * FROM private_route WHERE recordUid=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (recordUid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, recordUid);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each index is resolved once, before the row is read. A missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      final int _cursorIndexOfContractUid = CursorUtil.getColumnIndexOrThrow(_cursor, "contractUid");
      final int _cursorIndexOfLandId = CursorUtil.getColumnIndexOrThrow(_cursor, "landId");
      final int _cursorIndexOfLandUid = CursorUtil.getColumnIndexOrThrow(_cursor, "landUid");
      final int _cursorIndexOfRecordUid = CursorUtil.getColumnIndexOrThrow(_cursor, "recordUid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgressInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "progressInfo");
      final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawData");
      final RouteEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new RouteEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setSeq(_cursor.getInt(_cursorIndexOfSeq));
        _result.setContractId(_cursor.getLong(_cursorIndexOfContractId));
        _result.setContractUid(_cursor.getString(_cursorIndexOfContractUid));
        _result.setLandId(_cursor.getLong(_cursorIndexOfLandId));
        _result.setLandUid(_cursor.getString(_cursorIndexOfLandUid));
        _result.setRecordUid(_cursor.getString(_cursorIndexOfRecordUid));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setProgressInfo(_cursor.getString(_cursorIndexOfProgressInfo));
        _result.setRawData(_cursor.getString(_cursorIndexOfRawData));
      } else {
        // The result is null when no row matches, which includes a null recordUid.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int update(final RouteEntity route) {
    int _total = 0;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows changed. It is 1 when a row with this id exists and 0
      // otherwise, so updating an entity that was never inserted returns 0 without an error.
      _total +=updateAdapter.handle(route);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }
}
