/*
 * Maps ContractData objects to and from rows of the contracts table through Room. The constructor
 * builds three statement adapters: insert-or-replace, delete by id and update by id. Each adapter
 * binds the ContractData fields to positional parameters in the same order as the column list in
 * its SQL. insert, update and delete each run their adapter over the whole argument array inside
 * one transaction. The read methods bind arguments to a pooled RoomSQLiteQuery and copy each
 * cursor row's 21 columns into a new ContractData through its setters. They then close the cursor
 * and release the statement.
 */
package app.data.contractland;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.db.data.ContractData;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContractDaoImpl implements ContractQuery {
  // The database that every adapter and query in this class runs against; the write methods also
  // open and end their transactions on it.
  public final RoomDatabase __db;

  // Writes whole rows; because of OR REPLACE, a row that collides on a unique key is replaced
  // instead of making the insert fail.
  public final androidx.room.EntityInsertionAdapter<ContractData> __insertionAdapterOfContractData;

  // Matches rows by id alone, so the other fields of the passed object play no part in a delete.
  public final androidx.room.EntityDeletionOrUpdateAdapter<ContractData> __deletionAdapterOfContractData;

  // Rewrites every column of the row whose id equals the object's id.
  public final androidx.room.EntityDeletionOrUpdateAdapter<ContractData> __updateAdapterOfContractData;

  // All three adapters are bound to the same database passed in here, so their statements run on
  // the connection and transaction that __db manages.
  public ContractDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContractData = new androidx.room.EntityInsertionAdapter<ContractData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, leaving the key for SQLite to choose. For
        // example, an object with id 0 is written with a NULL id, while one with id 7 is written
        // as 7 and, under OR REPLACE, overwrites an existing row 7.
        return "INSERT OR REPLACE INTO `contracts` (`id`,`contract_id`,`guid`,`name`,`address`,`area_size`,`crop`,`description`,`unit_price`,`user_uid`,`start_at`,`end_at`,`lat`,`lng`,`create_at`,`update_microts`,`spray_area_size`,`survey_area_size`,`range`,`contract_land_offset`,`contract_content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContractData value) {
        // Parameter indices follow the column list above one to one, from 1 for id to 21 for
        // contract_content. Reordering either one without the other writes values into the wrong
        // columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getContractId());
        // Reference fields may be null, so each one binds SQL NULL explicitly instead of passing
        // null to bindString.
        if (value.getGuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        // Numeric fields go straight to bindDouble or bindLong with no null branch.
        stmt.bindDouble(6, value.getAreaSize());
        if (value.getCrop() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCrop());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        stmt.bindDouble(9, value.getUnitPrice());
        if (value.getUserUid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserUid());
        }
        stmt.bindLong(11, value.getStartAt());
        stmt.bindLong(12, value.getEndAt());
        stmt.bindDouble(13, value.getLat());
        stmt.bindDouble(14, value.getLng());
        stmt.bindLong(15, value.getCreateAt());
        stmt.bindLong(16, value.getUpdateMicrots());
        stmt.bindDouble(17, value.getSprayAreaSize());
        stmt.bindDouble(18, value.getSurveyAreaSize());
        if (value.getRange() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRange());
        }
        stmt.bindLong(20, value.getContractLandOffset());
        if (value.getContractContent() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getContractContent());
        }
      }
    };
    new AtomicBoolean(false);
    this.__deletionAdapterOfContractData = new androidx.room.EntityDeletionOrUpdateAdapter<ContractData>(__db) {
      @Override
      public String createQuery() {
        // A ContractData whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `contracts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContractData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfContractData = new androidx.room.EntityDeletionOrUpdateAdapter<ContractData>(__db) {
      @Override
      public String createQuery() {
        // There are 22 parameters: 21 SET values and the WHERE id as the last. OR ABORT makes a
        // constraint violation abort this statement instead of replacing another row.
        return "UPDATE OR ABORT `contracts` SET `id` = ?,`contract_id` = ?,`guid` = ?,`name` = ?,`address` = ?,`area_size` = ?,`crop` = ?,`description` = ?,`unit_price` = ?,`user_uid` = ?,`start_at` = ?,`end_at` = ?,`lat` = ?,`lng` = ?,`create_at` = ?,`update_microts` = ?,`spray_area_size` = ?,`survey_area_size` = ?,`range` = ?,`contract_land_offset` = ?,`contract_content` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContractData value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getContractId());
        if (value.getGuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        stmt.bindDouble(6, value.getAreaSize());
        if (value.getCrop() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCrop());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        stmt.bindDouble(9, value.getUnitPrice());
        if (value.getUserUid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserUid());
        }
        stmt.bindLong(11, value.getStartAt());
        stmt.bindLong(12, value.getEndAt());
        stmt.bindDouble(13, value.getLat());
        stmt.bindDouble(14, value.getLng());
        stmt.bindLong(15, value.getCreateAt());
        stmt.bindLong(16, value.getUpdateMicrots());
        stmt.bindDouble(17, value.getSprayAreaSize());
        stmt.bindDouble(18, value.getSurveyAreaSize());
        if (value.getRange() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRange());
        }
        stmt.bindLong(20, value.getContractLandOffset());
        if (value.getContractContent() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getContractContent());
        }
        // The WHERE key is the same getId() bound as parameter 1. The update therefore finds the
        // row by its current id and leaves that id unchanged. An id with no row updates nothing.
        stmt.bindLong(22, value.getId());
      }
    };
  }

  // Deletes each given object's row inside one transaction. Either every delete is committed, or,
  // if one throws, none is.
  public void delete(final ContractData... users) {
    // This is Room's check that the call is not made from inside a suspending transaction. It runs
    // before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element. An empty array runs nothing, and the
      // transaction commits with no change.
      __deletionAdapterOfContractData.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached. An exception from the
      // adapter skips that call, so everything done in the batch is rolled back.
      __db.endTransaction();
    }
  }

  // Inserts or replaces all given rows in one transaction. The ids SQLite assigns for id 0 are not
  // returned or written back to the objects.
  public void insert(final ContractData... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContractData.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each row by its id in one transaction. Objects whose id has no row are passed over
  // without error.
  public void update(final ContractData... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContractData.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the first row whose guid equals the argument, or null if none does. IN(?) with one
  // parameter behaves like guid = ?. A null guid binds NULL, and guid IN (NULL) is never true, so
  // a null guid always yields null.
  public ContractData findByGuid(String guid) {
    final String _sql = "SELECT * FROM contracts WHERE guid IN(?)";
    // Takes a statement with one argument slot from Room's pool. It must be released in the
    // finally below, or the pooled entry is not returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (guid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, guid);
    }
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the result into an in-memory cursor, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // All column indices are looked up once, before any row is read. A missing column throws
      // here, inside the try, so the cursor and statement are still cleaned up.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContractId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
      final int _cursorIndexOfGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAreaSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "area_size");
      final int _cursorIndexOfCrop = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "crop");
      final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUnitPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unit_price");
      final int _cursorIndexOfUserUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_uid");
      final int _cursorIndexOfStartAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_at");
      final int _cursorIndexOfEndAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_at");
      final int _cursorIndexOfLat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfCreateAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final int _cursorIndexOfUpdateMicrots = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_microts");
      final int _cursorIndexOfSprayAreaSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "spray_area_size");
      final int _cursorIndexOfSurveyAreaSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_area_size");
      final int _cursorIndexOfRange = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "range");
      final int _cursorIndexOfContractLandOffset = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contract_land_offset");
      final int _cursorIndexOfContractContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contract_content");
      final ContractData _result;
      // Only the first row is read. With no ORDER BY, which row comes first is not fixed when
      // several share the guid, and the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ContractData();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpContractId;
        _tmpContractId = _cursor.getLong(_cursorIndexOfContractId);
        _result.setContractId(_tmpContractId);
        final String _tmpGuid;
        // getString returns null for a NULL column, so nullable text round-trips. The getLong and
        // getDouble reads above and below return 0 for NULL.
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _result.setGuid(_tmpGuid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final double _tmpAreaSize;
        _tmpAreaSize = _cursor.getDouble(_cursorIndexOfAreaSize);
        _result.setAreaSize(_tmpAreaSize);
        final String _tmpCrop;
        _tmpCrop = _cursor.getString(_cursorIndexOfCrop);
        _result.setCrop(_tmpCrop);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final double _tmpUnitPrice;
        _tmpUnitPrice = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _result.setUnitPrice(_tmpUnitPrice);
        final String _tmpUserUid;
        _tmpUserUid = _cursor.getString(_cursorIndexOfUserUid);
        _result.setUserUid(_tmpUserUid);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        _result.setStartAt(_tmpStartAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        _result.setEndAt(_tmpEndAt);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        _result.setCreateAt(_tmpCreateAt);
        final long _tmpUpdateMicrots;
        _tmpUpdateMicrots = _cursor.getLong(_cursorIndexOfUpdateMicrots);
        _result.setUpdateMicrots(_tmpUpdateMicrots);
        final double _tmpSprayAreaSize;
        _tmpSprayAreaSize = _cursor.getDouble(_cursorIndexOfSprayAreaSize);
        _result.setSprayAreaSize(_tmpSprayAreaSize);
        final double _tmpSurveyAreaSize;
        _tmpSurveyAreaSize = _cursor.getDouble(_cursorIndexOfSurveyAreaSize);
        _result.setSurveyAreaSize(_tmpSurveyAreaSize);
        final String _tmpRange;
        _tmpRange = _cursor.getString(_cursorIndexOfRange);
        _result.setRange(_tmpRange);
        final long _tmpContractLandOffset;
        _tmpContractLandOffset = _cursor.getLong(_cursorIndexOfContractLandOffset);
        _result.setContractLandOffset(_tmpContractLandOffset);
        final String _tmpContractContent;
        _tmpContractContent = _cursor.getString(_cursorIndexOfContractContent);
        _result.setContractContent(_tmpContractContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. This happens on the normal return
      // and also when a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Acquires a statement with no arguments, ordered by id descending so the highest id comes
  // first. list releases the statement once it has read the rows.
  public java.util.List<ContractData> queryAll() {
    return list(RoomSQLiteQuery.acquire("SELECT * FROM contracts ORDER BY id DESC", 0));
  }

  // The three patterns are used as given, so callers supply the wildcards. The conditions are
  // joined by OR, so a row matching any one pattern is returned. For example, ("%farm%", null,
  // null) returns rows whose name contains "farm". A null pattern binds NULL, and LIKE NULL never
  // matches, so passing three nulls returns an empty list.
  public java.util.List<ContractData> query(String name, String address, String crop) {
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM contracts WHERE name LIKE ? OR address LIKE ? OR crop LIKE ? ORDER BY id DESC", 3);
    String[] args = {name, address, crop};
    for (int i = 0; i < args.length; i++) {
      // SQLite parameters are 1-based, so args[0] goes to parameter 1 and args[2] to parameter 3.
      if (args[i] == null) statement.bindNull(i + 1); else statement.bindString(i + 1, args[i]);
    }
    return list(statement);
  }

  /** Runs the statement and reads every row as findByGuid reads its one. */
  private java.util.List<ContractData> list(RoomSQLiteQuery statement) {
    // Shared by queryAll and query. It always returns a list, never null, and the list is empty
    // when no row matches.
    __db.assertNotSuspendingTransaction();
    java.util.List<ContractData> result = new java.util.ArrayList<>();
    // try-with-resources closes the cursor before the finally runs, so the statement is released
    // only after its cursor is closed.
    try (Cursor c = androidx.room.util.DBUtil.query(__db, statement, false, null)) {
      // The cursor starts before the first row, so moveToNext visits every row in query order and
      // ends at once on an empty result.
      while (c.moveToNext()) {
        ContractData d = new ContractData();
        // Column indices are looked up by name for each row. A missing column throws, which closes
        // the cursor and releases the statement.
        d.setId(c.getLong(c.getColumnIndexOrThrow("id")));
        d.setContractId(c.getLong(c.getColumnIndexOrThrow("contract_id")));
        d.setGuid(c.getString(c.getColumnIndexOrThrow("guid")));
        d.setName(c.getString(c.getColumnIndexOrThrow("name")));
        d.setAddress(c.getString(c.getColumnIndexOrThrow("address")));
        d.setAreaSize(c.getDouble(c.getColumnIndexOrThrow("area_size")));
        d.setCrop(c.getString(c.getColumnIndexOrThrow("crop")));
        d.setDescription(c.getString(c.getColumnIndexOrThrow("description")));
        d.setUnitPrice(c.getDouble(c.getColumnIndexOrThrow("unit_price")));
        d.setUserUid(c.getString(c.getColumnIndexOrThrow("user_uid")));
        d.setStartAt(c.getLong(c.getColumnIndexOrThrow("start_at")));
        d.setEndAt(c.getLong(c.getColumnIndexOrThrow("end_at")));
        d.setLat(c.getDouble(c.getColumnIndexOrThrow("lat")));
        d.setLng(c.getDouble(c.getColumnIndexOrThrow("lng")));
        d.setCreateAt(c.getLong(c.getColumnIndexOrThrow("create_at")));
        d.setUpdateMicrots(c.getLong(c.getColumnIndexOrThrow("update_microts")));
        d.setSprayAreaSize(c.getDouble(c.getColumnIndexOrThrow("spray_area_size")));
        d.setSurveyAreaSize(c.getDouble(c.getColumnIndexOrThrow("survey_area_size")));
        d.setRange(c.getString(c.getColumnIndexOrThrow("range")));
        d.setContractLandOffset(c.getLong(c.getColumnIndexOrThrow("contract_land_offset")));
        d.setContractContent(c.getString(c.getColumnIndexOrThrow("contract_content")));
        result.add(d);
      }
    } finally {
      // The statement is released here even when DBUtil.query or a row read throws.
      statement.release();
    }
    return result;
  }
}
