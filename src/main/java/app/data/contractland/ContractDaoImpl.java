package app.data.contractland;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.db.data.ContractData;

import java.util.concurrent.atomic.AtomicBoolean;

import k0.w.i;
import k0.y.a.f.f;

/**
 * Maps ContractData to and from the contracts table. Every statement uses one fixed column order.
 * If a column is added or moved, the bind positions in the insert and update adapters and the
 * reads in findByGuid must change with it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContractDaoImpl implements ContractQuery {
  public final RoomDatabase __db;

  public final k0.w.c<ContractData> __insertionAdapterOfContractData;

  public final k0.w.b_2<ContractData> __deletionAdapterOfContractData;

  public final k0.w.b_2<ContractData> __updateAdapterOfContractData;

  // Builds the three statement adapters, all against the same database.
  public ContractDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContractData = new k0.w.c<ContractData>(__db) {
      @Override
      public String c() {
        // INSERT OR REPLACE means a row that clashes on a unique or primary key replaces the old
        // row instead of failing. nullif(?, 0) stores an id of 0 as NULL rather than as the key 0.
        return "INSERT OR REPLACE INTO `contracts` (`id`,`contract_id`,`guid`,`name`,`address`,`area_size`,`crop`,`description`,`unit_price`,`user_uid`,`start_at`,`end_at`,`lat`,`lng`,`create_at`,`update_microts`,`spray_area_size`,`survey_area_size`,`range`,`contract_land_offset`,`contract_content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(f stmt, ContractData value) {
        // Positions follow the column list above, for example 1 is id and 21 is contract_content.
        stmt.a.bindLong(1, value.getId());
        stmt.a.bindLong(2, value.getContractId());
        // Nullable strings bind SQL NULL. Numeric getters are always bound, so this path never
        // writes NULL into a numeric column.
        if (value.getGuid() == null) {
          stmt.a.bindNull(3);
        } else {
          stmt.a.bindString(3, value.getGuid());
        }
        if (value.getName() == null) {
          stmt.a.bindNull(4);
        } else {
          stmt.a.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.a.bindNull(5);
        } else {
          stmt.a.bindString(5, value.getAddress());
        }
        stmt.a.bindDouble(6, value.getAreaSize());
        if (value.getCrop() == null) {
          stmt.a.bindNull(7);
        } else {
          stmt.a.bindString(7, value.getCrop());
        }
        if (value.getDescription() == null) {
          stmt.a.bindNull(8);
        } else {
          stmt.a.bindString(8, value.getDescription());
        }
        stmt.a.bindDouble(9, value.getUnitPrice());
        if (value.getUserUid() == null) {
          stmt.a.bindNull(10);
        } else {
          stmt.a.bindString(10, value.getUserUid());
        }
        stmt.a.bindLong(11, value.getStartAt());
        stmt.a.bindLong(12, value.getEndAt());
        stmt.a.bindDouble(13, value.getLat());
        stmt.a.bindDouble(14, value.getLng());
        stmt.a.bindLong(15, value.getCreateAt());
        stmt.a.bindLong(16, value.getUpdateMicrots());
        stmt.a.bindDouble(17, value.getSprayAreaSize());
        stmt.a.bindDouble(18, value.getSurveyAreaSize());
        if (value.getRange() == null) {
          stmt.a.bindNull(19);
        } else {
          stmt.a.bindString(19, value.getRange());
        }
        stmt.a.bindLong(20, value.getContractLandOffset());
        if (value.getContractContent() == null) {
          stmt.a.bindNull(21);
        } else {
          stmt.a.bindString(21, value.getContractContent());
        }
      }
    };
    new AtomicBoolean(false);
    this.__deletionAdapterOfContractData = new k0.w.b_2<ContractData>(__db) {
      @Override
      public String c() {
        // Deletes by id only and ignores the object's other fields. An id with no matching row
        // deletes nothing.
        return "DELETE FROM `contracts` WHERE `id` = ?";
      }

      @Override
      public void e(f stmt, ContractData value) {
        stmt.a.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfContractData = new k0.w.b_2<ContractData>(__db) {
      @Override
      public String c() {
        // UPDATE OR ABORT means a constraint clash stops this statement and undoes its changes.
        return "UPDATE OR ABORT `contracts` SET `id` = ?,`contract_id` = ?,`guid` = ?,`name` = ?,`address` = ?,`area_size` = ?,`crop` = ?,`description` = ?,`unit_price` = ?,`user_uid` = ?,`start_at` = ?,`end_at` = ?,`lat` = ?,`lng` = ?,`create_at` = ?,`update_microts` = ?,`spray_area_size` = ?,`survey_area_size` = ?,`range` = ?,`contract_land_offset` = ?,`contract_content` = ? WHERE `id` = ?";
      }

      @Override
      public void e(f stmt, ContractData value) {
        stmt.a.bindLong(1, value.getId());
        stmt.a.bindLong(2, value.getContractId());
        if (value.getGuid() == null) {
          stmt.a.bindNull(3);
        } else {
          stmt.a.bindString(3, value.getGuid());
        }
        if (value.getName() == null) {
          stmt.a.bindNull(4);
        } else {
          stmt.a.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.a.bindNull(5);
        } else {
          stmt.a.bindString(5, value.getAddress());
        }
        stmt.a.bindDouble(6, value.getAreaSize());
        if (value.getCrop() == null) {
          stmt.a.bindNull(7);
        } else {
          stmt.a.bindString(7, value.getCrop());
        }
        if (value.getDescription() == null) {
          stmt.a.bindNull(8);
        } else {
          stmt.a.bindString(8, value.getDescription());
        }
        stmt.a.bindDouble(9, value.getUnitPrice());
        if (value.getUserUid() == null) {
          stmt.a.bindNull(10);
        } else {
          stmt.a.bindString(10, value.getUserUid());
        }
        stmt.a.bindLong(11, value.getStartAt());
        stmt.a.bindLong(12, value.getEndAt());
        stmt.a.bindDouble(13, value.getLat());
        stmt.a.bindDouble(14, value.getLng());
        stmt.a.bindLong(15, value.getCreateAt());
        stmt.a.bindLong(16, value.getUpdateMicrots());
        stmt.a.bindDouble(17, value.getSprayAreaSize());
        stmt.a.bindDouble(18, value.getSurveyAreaSize());
        if (value.getRange() == null) {
          stmt.a.bindNull(19);
        } else {
          stmt.a.bindString(19, value.getRange());
        }
        stmt.a.bindLong(20, value.getContractLandOffset());
        if (value.getContractContent() == null) {
          stmt.a.bindNull(21);
        } else {
          stmt.a.bindString(21, value.getContractContent());
        }
        // The WHERE id gets the same value as the SET id, so an update never gives a row a new id.
        // An object whose id is not in the table changes nothing.
        stmt.a.bindLong(22, value.getId());
      }
    };
  }

  // The adapter call sits inside try, so the call in finally runs even if it throws. The call just
  // after the adapter runs only when the adapter finished without an exception. Calling with no
  // arguments hands the adapter an empty array.
  public void delete(final ContractData... users) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfContractData.g(users);
      __db.l();
    } finally {
      __db.g();
    }
  }

  // Uses the same step order as delete, and the finally call must stay for the same reason.
  public void insert(final ContractData... users) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfContractData.g(users);
      __db.l();
    } finally {
      __db.g();
    }
  }

  public ContractData findByGuid(String guid) {
    // IN with one placeholder acts as equality. A null guid binds NULL, and guid IN (NULL) matches
    // no row, so a null guid always returns null.
    final String _sql = "SELECT * FROM contracts WHERE guid IN(?)";
    final i _statement = i.j(_sql, 1);
    if (guid == null) {
      _statement.t(1);
    } else {
      _statement.F(1, guid);
    }
    __db.b();
    final Cursor _cursor = k0.w.n.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = AppCompatDelegateImpl.i.D(_cursor, "id");
      final int _cursorIndexOfContractId = AppCompatDelegateImpl.i.D(_cursor, "contract_id");
      final int _cursorIndexOfGuid = AppCompatDelegateImpl.i.D(_cursor, "guid");
      final int _cursorIndexOfName = AppCompatDelegateImpl.i.D(_cursor, "name");
      final int _cursorIndexOfAddress = AppCompatDelegateImpl.i.D(_cursor, "address");
      final int _cursorIndexOfAreaSize = AppCompatDelegateImpl.i.D(_cursor, "area_size");
      final int _cursorIndexOfCrop = AppCompatDelegateImpl.i.D(_cursor, "crop");
      final int _cursorIndexOfDescription = AppCompatDelegateImpl.i.D(_cursor, "description");
      final int _cursorIndexOfUnitPrice = AppCompatDelegateImpl.i.D(_cursor, "unit_price");
      final int _cursorIndexOfUserUid = AppCompatDelegateImpl.i.D(_cursor, "user_uid");
      final int _cursorIndexOfStartAt = AppCompatDelegateImpl.i.D(_cursor, "start_at");
      final int _cursorIndexOfEndAt = AppCompatDelegateImpl.i.D(_cursor, "end_at");
      final int _cursorIndexOfLat = AppCompatDelegateImpl.i.D(_cursor, "lat");
      final int _cursorIndexOfLng = AppCompatDelegateImpl.i.D(_cursor, "lng");
      final int _cursorIndexOfCreateAt = AppCompatDelegateImpl.i.D(_cursor, "create_at");
      final int _cursorIndexOfUpdateMicrots = AppCompatDelegateImpl.i.D(_cursor, "update_microts");
      final int _cursorIndexOfSprayAreaSize = AppCompatDelegateImpl.i.D(_cursor, "spray_area_size");
      final int _cursorIndexOfSurveyAreaSize = AppCompatDelegateImpl.i.D(_cursor, "survey_area_size");
      final int _cursorIndexOfRange = AppCompatDelegateImpl.i.D(_cursor, "range");
      final int _cursorIndexOfContractLandOffset = AppCompatDelegateImpl.i.D(_cursor, "contract_land_offset");
      final int _cursorIndexOfContractContent = AppCompatDelegateImpl.i.D(_cursor, "contract_content");
      final ContractData _result;
      // Only the first row is read. The query has no ORDER BY, so if several rows share a guid,
      // which one is returned is not fixed. An empty result gives null.
      if(_cursor.moveToFirst()) {
        _result = new ContractData();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpContractId;
        _tmpContractId = _cursor.getLong(_cursorIndexOfContractId);
        _result.setContractId(_tmpContractId);
        final String _tmpGuid;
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
      // Closing in finally releases the cursor even when reading a column throws.
      _cursor.close();
      _statement.M();
    }
  }
}
