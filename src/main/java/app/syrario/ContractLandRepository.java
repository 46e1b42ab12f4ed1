/*
 * Keeps a workspace's contract lands in the local Room database and brings them in line with the
 * server. The lookups findByName and listSince read the DAO on the calling thread, and listAll
 * returns an in-memory list. Counting, local listing, search, sharing, details refresh and sync
 * each wrap an operation.manager task in a LambdaSingleTask or LambdaTask, attach the caller's
 * callbacks and start it at once. The static syncLands applies one server page: it deletes the
 * listed lands, then fetches details for each returned land, inserts or updates its row and
 * reports a remaining count after each.
 */
package app.syrario;

import android.database.Cursor;


import app.api.ApiService;
import app.data.contractland.ContractLandDao;
import app.data.contractland.ContractStore;
import app.drag.LandConverter;
import app.field.FieldData;
import app.field.FieldDataRepository;
import app.field2.FieldRecord;
import app.task.LambdaSingleTask;
import app.task.LambdaTask;
import com.ralranix.agri.operation.manager.QueryContractLandsCallback;
import com.ralranix.agri.operation.manager.QueryContractLandsTask;
import com.ralranix.agri.operation.manager.SearchContractFieldCallback;
import com.ralranix.agri.operation.manager.SearchContractFieldTask;
import com.ralranix.agri.operation.manager.ShareToContractError;
import com.ralranix.agri.operation.manager.ShareToContractSuccess;
import com.ralranix.agri.operation.manager.ShareToContractTask;
import com.ralranix.agri.operation.manager.SyncLandsError;
import com.ralranix.agri.operation.manager.SyncLandsProgress;
import com.ralranix.agri.operation.manager.SyncLandsSuccess;
import com.ralranix.agri.operation.manager.SyncLandsTask;
import com.ralranix.agri.operation.manager.UpdateDetailsError;
import com.ralranix.agri.operation.manager.UpdateDetailsSuccess;
import com.ralranix.agri.operation.manager.UpdateDetailsTask;
import app.login.LoginManager;
import app.task.LambdaSingleTask;
import app.util.GsonHolder;

import com.google.gson.Gson;
import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.common.exception.XAException;
import com.ralranix.agri.operation.db.OperationDataBase;
import com.ralranix.agri.operation.db.data.ContractLandData;
import com.ralranix.agri.operation.ext.ResponseExt;
import com.ralranix.agri.operation.ext.XagAgriResultExt;
import com.ralranix.agri.operation.manager.GetCountSuccess;
import com.ralranix.agri.operation.manager.GetCountTask;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.LandDetailsBean;
import com.ralranix.cloud.agri.model.SyncLandsBean;
import com.ralranix.cloud.agri.model.XagApiResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

/**
 * 承包地块的本地存储与同步。
 */
public final class ContractLandRepository implements FieldDataRepository {
    public final OperationDataBase database;
    public final ApiService apiService;
    public String selectedGuid;
    /**
     * listAll hands out this very list rather than a copy, so every caller shares one instance,
     * which starts empty.
     */
    public List<FieldData> cachedLands;
    public final ReentrantReadWriteLock lock;
    public final ReentrantReadWriteLock.WriteLock writeLock;
    /**
     * A plain ArrayList: adding the same listener twice keeps two entries, and each removeListener
     * call drops just one occurrence.
     */
    public final List<Listener> listeners;

    public ContractLandRepository() {
        // OperationDataBase.instance must be set before any repository is built; otherwise
        // construction fails with a RuntimeException.
        OperationDataBase dataBase = OperationDataBase.instance;
        if (dataBase == null) {
            throw new RuntimeException("operation_database not init");
        }
        database = dataBase;
        // Each repository gets its own workspace service from Cloud.INSTANCE, used later by
        // syncLands for the details requests.
        apiService = Cloud.INSTANCE.createWorkspaceService();
        cachedLands = new ArrayList<>();
        lock = new ReentrantReadWriteLock();
        writeLock = lock.writeLock();
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        listeners = new ArrayList<>();
    }

    @Override
    public FieldData findByName(String guid) {
        // Although the method is called findByName, the argument is matched against the container
        // field guid column.
        ContractLandDao dao = (ContractLandDao) database.contractLandDao();
        ContractLandData data = dao.findByContainerFieldGuid(guid);
        // A guid with no stored land gives null instead of an exception.
        if (data == null) {
            return null;
        }
        return LandConverter.toFieldModel(data);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public List<FieldData> listSince(long contractId) {
        ContractLandDao dao = (ContractLandDao) database.contractLandDao();
        // Rows come from the DAO in its order; each is converted, and rows the converter returns
        // as null are skipped, so 3 stored rows with one unconvertible give a list of 2.
        List<ContractLandData> list = dao.findByContractId(contractId);
        List<FieldData> result = new ArrayList<>();
        for (ContractLandData data : list) {
            FieldData model = LandConverter.toFieldModel(data);
            if (model != null) {
                result.add(model);
            }
        }
        return result;
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public List<FieldData> listAll() {
        return cachedLands;
    }

    /** Counts the contract's lands off the main thread (GetCountTask) and hands the count to callback on it. */
    public void getCount(long contractId, Function1<? super Long, Unit> callback) {
        // The work runs inside the task, and only the success handler is attached, so a failing
        // count reaches no callback here.
        SingleTask task = new LambdaSingleTask(new GetCountTask(this, contractId));
        task.onSuccess(new GetCountSuccess(callback));
        task.start();
    }

    public void setSelectedGuid(String guid) {
        selectedGuid = guid;
    }

    /** The contract's lands from the local store, as list rows, handed to callback when read. */
    public void queryContractLandsFromLocal(long contractId, Function1<? super List<FieldRecord>, Unit> callback) {
        // Same pattern as getCount: the callback adapter is attached before start(), so it is in
        // place before the task can finish.
        LambdaSingleTask task = new LambdaSingleTask(new QueryContractLandsTask(this, contractId));
        task.onSuccess(new QueryContractLandsCallback(callback));
        task.start();
    }

    /** The contract's lands whose name contains keyword, handed to callback when read. */
    public void searchContractField(long contractId, String keyword, Function1<? super List<FieldRecord>, Unit> callback) {
        LambdaSingleTask task = new LambdaSingleTask(new SearchContractFieldTask(this, keyword, contractId));
        task.onSuccess(new SearchContractFieldCallback(callback));
        task.start();
    }

    /** Adds the account's lands (by guid) to the contract on the workspace. */
    public void shareToContract(String contractGuid, List<String> landGuids, Function1<? super Boolean, Unit> success, Function1<? super Throwable, Unit> error) {
        // Unlike the read-only queries, this one attaches both a success and an error adapter, so
        // failures reach the caller's error callback.
        LambdaSingleTask<Boolean> task = new LambdaSingleTask<>(new ShareToContractTask(this, contractGuid, landGuids));
        task.onSuccess(new ShareToContractSuccess(success));
        task.onError(new ShareToContractError(error));
        task.start();
    }

    /** Fetches a land's details (its gis) from the workspace into the local store. */
    public void updateDetails(String containerFieldGuid, Function0<Unit> success, Function1<? super Throwable, Unit> error) {
        LambdaSingleTask<Unit> task = new LambdaSingleTask<>(new UpdateDetailsTask(this, containerFieldGuid));
        task.onSuccess(new UpdateDetailsSuccess(success));
        task.onError(new UpdateDetailsError(error));
        task.start();
    }

    /** Pulls the contract's lands from the workspace into the local store, page by page. */
    public LambdaTask sync(String contractGuid, Function1<? super Long, Unit> progress, Function1<? super Boolean, Unit> success, Function1<? super Throwable, Unit> error) {
        // SyncLandsTask receives the three callbacks itself, and the same callbacks are also wired
        // as progress, result and error actions on the LambdaTask.
        LambdaTask task = new LambdaTask(new SyncLandsTask(this, contractGuid, progress, success, error));
        task.progressAction = new SyncLandsProgress(progress);
        task.resultAction = new SyncLandsSuccess(success);
        task.errorAction = new SyncLandsError(error);
        task.start();
        // The task is returned already started, so the caller holds a reference to the running
        // sync.
        return task;
    }

    // 按服务端结果删除、更新或新增承包地块，每处理一块就回调剩余数量。
    public static final void syncLands(ContractLandRepository repository, SyncLandsBean result, Function1<? super Long, Unit> onSavedListener) throws XAException {
        // The store is cast to ContractLandDao throughout to reach its database, adapters and
        // insert method directly.
        ContractStore store = repository.database.contractLandDao();
        // Deletions run first, before the contract id is checked, so they are already committed
        // even when the method later throws for a missing contract id.
        for (String descInfo : result.getDeletes()) {
            ContractLandData data = ((ContractLandDao) store).findByContainerFieldGuid(descInfo);
            // A guid that has no local row is skipped silently.
            if (data != null) {
                ContractLandData[] landData = new ContractLandData[]{data};
                ((ContractLandDao) store).db.assertNotSuspendingTransaction();
                ((ContractLandDao) store).db.beginTransaction();
                // Each deletion has its own transaction; endTransaction in finally rolls back when
                // setTransactionSuccessful was not reached, and deletions already done stay
                // committed.
                try {
                    ((ContractLandDao) store).deletionAdapter.handleMultiple(landData);
                    ((ContractLandDao) store).db.setTransactionSuccessful();
                } finally {
                    ((ContractLandDao) store).db.endTransaction();
                }
            }
        }
        Long contractIdOrNull = result.getContract_id();
        if (contractIdOrNull == null) {
            // Error code 2000 marks a page without contract_id; at that point no item has been
            // inserted or updated, and no progress callback has run.
            throw new XAException(2000, "unknown contract id");
        }
        long contractId = contractIdOrNull;
        List<SyncLandsBean.LandsItem> newValues = result.getItems();
        // The counter starts at remain_count and drops by one per saved item: remain_count 120
        // with 50 items gives callbacks 119 down to 70, while remain_count 2 with 3 items gives 1,
        // 0 and -1.
        long count = result.getRemain_count();
        for (SyncLandsBean.LandsItem descInfo : newValues) {
            String fieldGuid = descInfo.getField_guid();
            ContractLandDao dao = (ContractLandDao) store;
            // Existing rows are matched by field_guid with one bound parameter; when fieldGuid is
            // null, NULL is bound, and since IN(NULL) matches nothing in SQL, such an item always
            // takes the insert path.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contractLands WHERE field_guid IN(?)", 1);
            if (fieldGuid == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, fieldGuid);
            }
            dao.db.assertNotSuspendingTransaction();
            Cursor cursor = androidx.room.util.DBUtil.query(dao.db, query, false, null);
            ContractLandData data;
            try {
                // Column indexes are resolved by name for every item, and getColumnIndexOrThrow
                // throws if a column is absent from the table.
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int containerFieldIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "container_field_id");
                int fieldIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "field_id");
                int containerFieldGuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "container_field_guid");
                int fieldGuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "field_guid");
                int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int sourceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "source");
                int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int areaIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area_id");
                int areaNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area_name");
                int boundAreaSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bound_area_size");
                int boundCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bound_count");
                int centerLatIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "center_lat");
                int centerLngIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "center_lng");
                int cityIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "city_id");
                int cityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
                int provinceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "province_id");
                int provinceNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "province_name");
                int updateAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_at");
                int createAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "create_at");
                int updateMicrotsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_microts");
                int contractIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contract_id");
                int gisIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gis");
                // Only the first matching row is read, so if several rows share a field_guid, just
                // that one is updated.
                if (cursor.moveToFirst()) {
                    data = new ContractLandData();
                    data.setId(cursor.getLong(idIndex));
                    data.setContainerFieldId(cursor.getLong(containerFieldIdIndex));
                    data.setFieldId(cursor.getLong(fieldIdIndex));
                    data.setContainerFieldGuid(cursor.getString(containerFieldGuidIndex));
                    data.setFieldGuid(cursor.getString(fieldGuidIndex));
                    data.setType(cursor.getInt(typeIndex));
                    data.setSource(cursor.getInt(sourceIndex));
                    data.setName(cursor.getString(nameIndex));
                    data.setAreaId(cursor.getLong(areaIdIndex));
                    data.setAreaName(cursor.getString(areaNameIndex));
                    data.setBoundAreaSize(cursor.getDouble(boundAreaSizeIndex));
                    data.setBoundCount(cursor.getInt(boundCountIndex));
                    data.setCenterLat(cursor.getDouble(centerLatIndex));
                    data.setCenterLng(cursor.getDouble(centerLngIndex));
                    data.setCityId(cursor.getLong(cityIdIndex));
                    data.setCityName(cursor.getString(cityNameIndex));
                    data.setProvinceId(cursor.getLong(provinceIdIndex));
                    data.setProvinceName(cursor.getString(provinceNameIndex));
                    data.setUpdateAt(cursor.getLong(updateAtIndex));
                    data.setCreateAt(cursor.getLong(createAtIndex));
                    data.setUpdateMicrots(cursor.getLong(updateMicrotsIndex));
                    data.setContractId(cursor.getLong(contractIdIndex));
                    data.setGis(cursor.getString(gisIndex));
                } else {
                    data = null;
                }
            } finally {
                // Closing the cursor and releasing the query sit in finally so both happen even if
                // reading a column throws; after release the query is back in Room's pool and must
                // not be touched.
                cursor.close();
                query.release();
            }
            String gis;

            // Each item makes its own details request. Any failure, including a missing session,
            // is caught, and the land is still saved: a new one with a null gis, an existing one
            // keeping its stored gis.
            try {
                // The access token is read afresh for every item, and execute() blocks the calling
                // thread for each details request.
                String key = LoginManager.INSTANCE.user.accessToken;
                Gson gson = GsonHolder.gson;
                Response<XagApiResult<LandDetailsBean>> response = repository.apiService
                        .getContractLandDetails(key, descInfo.getContainer_field_guid()).execute();
                XagApiResult<LandDetailsBean> body = ResponseExt.requireBody(response);
                LandDetailsBean details = XagAgriResultExt.getData(body);
                // The gis column stores the details' field serialised to JSON with the shared Gson
                // instance; details are requested by container_field_guid, while the local match
                // used field_guid.
                gis = gson.toJson(details.getField());
            } catch (Exception e) {
                String message = "更新地块失败:" + descInfo.getContainer_field_guid();
                e.printStackTrace();
                gis = null;
            }
            // Insert path: every column is filled from the item and the page's contract id, with
            // no id set here, and gis is null when the details request failed.
            if (data == null) {
                ContractLandData second = new ContractLandData();
                second.setContainerFieldId(descInfo.getContainer_field_id());
                second.setContainerFieldGuid(descInfo.getContainer_field_guid());
                second.setFieldId(descInfo.getField_id());
                second.setFieldGuid(descInfo.getField_guid());
                second.setType(descInfo.getType());
                second.setSource(descInfo.getSource());
                second.setName(descInfo.getName());
                second.setAreaId(descInfo.getArea_id());
                second.setAreaName(descInfo.getArea_name());
                second.setBoundAreaSize(descInfo.getBound_area_size());
                second.setBoundCount(descInfo.getBound_count());
                second.setCenterLat(descInfo.getCenter_lat());
                second.setCenterLng(descInfo.getCenter_lng());
                second.setCityId(descInfo.getCity_id());
                second.setCityName(descInfo.getCity_name());
                second.setProvinceId(descInfo.getProvince_id());
                second.setProvinceName(descInfo.getProvince_name());
                second.setUpdateAt(descInfo.getUpdate_at());
                second.setCreateAt(descInfo.getCreate_at());
                second.setUpdateMicrots(descInfo.getUpdate_microts());
                second.setContractId(contractId);
                second.setGis(gis);
                dao.insert(second);
            } else {
                // The update keeps the local id, and the stored gis when no details arrived, but
                // overwrites every other column, createAt included.
                data.setContainerFieldId(descInfo.getContainer_field_id());
                data.setContainerFieldGuid(descInfo.getContainer_field_guid());
                data.setFieldId(descInfo.getField_id());
                data.setFieldGuid(descInfo.getField_guid());
                data.setType(descInfo.getType());
                data.setSource(descInfo.getSource());
                data.setName(descInfo.getName());
                data.setAreaId(descInfo.getArea_id());
                data.setAreaName(descInfo.getArea_name());
                data.setBoundAreaSize(descInfo.getBound_area_size());
                data.setBoundCount(descInfo.getBound_count());
                data.setCenterLat(descInfo.getCenter_lat());
                data.setCenterLng(descInfo.getCenter_lng());
                data.setCityId(descInfo.getCity_id());
                data.setCityName(descInfo.getCity_name());
                data.setProvinceId(descInfo.getProvince_id());
                data.setProvinceName(descInfo.getProvince_name());
                data.setUpdateAt(descInfo.getUpdate_at());
                data.setCreateAt(descInfo.getCreate_at());
                data.setUpdateMicrots(descInfo.getUpdate_microts());
                data.setContractId(contractId);
                if (gis != null) {
                    data.setGis(gis);
                }
                // The update also runs in its own transaction, so a failure here leaves earlier
                // items of the page saved.
                ContractLandData[] landData = new ContractLandData[]{data};
                dao.db.assertNotSuspendingTransaction();
                dao.db.beginTransaction();
                try {
                    dao.updateAdapter.handleMultiple(landData);
                    dao.db.setTransactionSuccessful();
                } finally {
                    dao.db.endTransaction();
                }
            }
            // The count is lowered only after the row is saved, so the callback reports what
            // remains after this item; an exception from insert or update ends the loop before its
            // callback.
            count--;
            onSavedListener.invoke(count);
        }
    }
}
