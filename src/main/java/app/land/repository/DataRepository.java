/*
 * Mirrors a user's lands and contracts between the local Room tables and the cloud workspace API,
 * and serves local land lookups and searches. Local edits go straight to the land DAO. Each
 * network method reads the logged-in user's access token, checks connectivity, runs a Retrofit
 * call synchronously on the calling thread, unwraps the result envelope, and then either writes to
 * the database or returns the payload. The two sync methods page through the server and keep their
 * resume position per user in the geometry cache Store, under separate keys. updateMyLands then
 * fetches geometry for each synced page through LandDetailsTask instances that share a
 * CountDownLatch, and it blocks until each round finishes.
 */
package app.land.repository;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;


import app.api.ApiService;
import app.cloud.res.ApiResponse;
import app.database.dao.ContractDao;
import app.database.dao.ContractDaoImpl;
import app.database.dao.LandDao;
import app.database.dao.LandDaoImpl;
import app.geo.GeometryHolder;
import app.land.model.CallState;
import app.login.LoginManager;
import app.login.User2;
import app.net.client.ApiCall;
import app.net.client.NetworkChecker;
import app.task.TaskRunner;
import app.util.GsonHolder;

import telnera.Store;

import com.google.gson.Gson;
import com.ralranix.agri.common.exception.XAException;
import com.ralranix.agri.mapping.database.MappingDataBase;
import com.ralranix.agri.mapping.database.entity.ContractData;
import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.ralranix.agri.mapping.datarepo.UpdateMyLandsLambda;
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.exception.AgriApiException;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.agri.model.ContractRequestBody;
import com.ralranix.cloud.agri.model.ContractsBean;
import com.ralranix.cloud.agri.model.LandBean;
import com.ralranix.cloud.agri.model.LandJsonBean;
import com.ralranix.cloud.agri.model.MultiLandDetailsBean;
import com.ralranix.cloud.agri.model.SaveLandBean;
import com.ralranix.cloud.agri.model.ShareLandToContractBean;
import com.ralranix.cloud.agri.model.ShareToContractBody;
import com.ralranix.cloud.agri.model.SyncLandsBean;
import com.ralranix.cloud.agri.model.XagApiResult;
import com.ralranix.cloud.exception.ApiException;
import com.ralranix.cloud.gis.model.DSMApiResult;
import com.ralranix.cloud.util.exception.NoNetworkException;
import com.ralranix.cloud.util.exception.XAHttpException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import androidx.room.RoomSQLiteQuery;

import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Response;

// Keeps the local lands and contracts in step with the cloud.
public final class DataRepository {
    /**
     * Room database that every method takes its DAOs from. The land DAO is always cast to
     * LandDaoImpl and the contract DAO to ContractDaoImpl, because the members used here are
     * reached through those concrete classes; another DAO implementation would fail the cast at
     * the first call.
     */
    public final MappingDataBase database;

    /**
     * Workspace API client built once when the repository is constructed and shared by all of its
     * request methods; LandDetailsTask builds its own client on each run instead.
     */
    public final ApiService cloudApi = Cloud.Companion.createWorkspaceService();

    /**
     * Takes the database used for all local reads and writes; no request is sent until one of the
     * request methods is called.
     */
    public DataRepository(MappingDataBase db) {
        this.database = db;
    }


    /**
     * Renames a land in the local table only, keeping the row's name and the name inside its
     * stored GIS JSON in step. The JSON is parsed into a LandBean, renamed, given a fresh modify
     * time in its extends block and written back as JSON before the row is updated. An unknown
     * field GUID, or a row whose gis is null, ends in IllegalArgumentException with nothing
     * written.
     */
    public final void renameLand(final String fieldGuid, String name) {
        LandV5Data landByFieldGuid = getLandByFieldGuid(fieldGuid);
        if (landByFieldGuid == null) {
            throw new IllegalArgumentException("Land not Found");
        }
        String gis = landByFieldGuid.getGis();
        if (gis != null) {
            GsonHolder gsonHolder = GsonHolder.instance;
            Gson gson = GsonHolder.gson;
            LandBean landBean = gson.fromJson(gis, LandBean.class);
            landByFieldGuid.setName(name);
            landBean.setName(name);
            // getExtends() has to return a non-null object here, or the rename fails with a
            // NullPointerException after the in-memory name changes but before anything is stored;
            // the time is in milliseconds since the epoch.
            landBean.getExtends().setModify_at(System.currentTimeMillis());
            landByFieldGuid.setGis(gson.toJson(landBean));
            // A land in SYNC state becomes EDIT, so its rename is seen as a pending local change;
            // lands in any other state keep their status. For example, a synced land goes from
            // SYNC to EDIT, while one still at INIT stays INIT.
            if (landByFieldGuid.getStatus() == LandStatusEnum.SYNC.getType()) {
                landByFieldGuid.setStatus(LandStatusEnum.EDIT.getType());
            }
            updateLand(landByFieldGuid);
            return;
        }
        throw new IllegalArgumentException("land Illegal");
    }

    /**
     * Returns the matching row from the land table, or null when no row has this field GUID;
     * renameLand, deleteLand, uploadLand and refreshLandGis all treat null as not found.
     */
    public final LandV5Data getLandByFieldGuid(String fieldGuid) {
        return ((LandDaoImpl) database.getMappingDao()).findByFieldGuid(fieldGuid);
    }

    /**
     * Writes the whole entity back through the DAO's array update, so every column takes the value
     * held in landData, including any stale fields the caller did not refresh.
     */
    public final void updateLand(LandV5Data landData) {
        LandDao mappingDao = database.getMappingDao();
        LandV5Data[] datas = {landData};
        ((LandDaoImpl) mappingDao).update(datas);
    }

    /**
     * Pulls contract pages of up to 50 from the server, applies each page's deletions and then its
     * upserts to the contract table, and repeats while the server returns a positive position. The
     * last positive position is stored per user, so the next call resumes from it. Each page is a
     * blocking request on the calling thread, and rows written for earlier pages stay written if a
     * later page fails.
     */
    public final void syncContracts() {
        try {
            LoginManager loginManager = LoginManager.INSTANCE;
            // A logged-in user is required: its token signs every page request and its GUID scopes
            // the resume key, so a null user throws NullPointerException before any request.
            User2 user = LoginManager.INSTANCE.user;
            String accessToken = user.accessToken;
            // The cache store must already exist, or requireNonNull throws before any request is
            // made; that NullPointerException also leaves through sneakyThrow.
            Store storeCached = GeometryHolder.geometryCache;
            Objects.requireNonNull(storeCached);
            // The resume key puts the user GUID first, so it stays distinct from the land-sync key
            // built in updateMyLands, which puts the GUID last.
            String positionKey = user.guid + "_land_position";
            long position = storeCached.getLong(positionKey, -1L);
            // The request body is built from the stored position before the position is clamped.
            // On a first run getLong returns -1, so the body still carries -1 with a page size of
            // 50, and the local position becomes 1 only so that the loop runs at least once.
            ContractRequestBody contractRequestBody = new ContractRequestBody(position, 50);
            if (position <= 0L) {
                position = 1L;
            }
            while (position > 0L) {
                Call<XagApiResult<ContractsBean>> call = cloudApi.createContract(accessToken, contractRequestBody);
                Executors.newScheduledThreadPool(3);
                new Handler(Looper.getMainLooper());
                // validate is called on each envelope before extract, so anything validate throws
                // stops the page before the database is touched.
                ApiCall.ResponseValidator checker = new app.net.client.DefaultResponseValidator();
                ApiCall.ResponseExtractor binder = new app.net.client.DefaultResponseExtractor();
                try {
                    // Only NoNetworkException escapes this block. If NetworkChecker.instance is
                    // still null, the NullPointerException from requireNonNull is caught and
                    // dropped like any other exception, and the request is then sent without a
                    // connectivity check.
                    NetworkChecker networkChecker = NetworkChecker.instance;
                    Objects.requireNonNull(networkChecker, "please init netManager first");
                    if (!networkChecker.isConnected()) {
                        throw new NoNetworkException(1001, "net not connected");
                    }
                } catch (Exception e) {
                    if (e instanceof NoNetworkException) {
                        throw e;
                    }
                }
                // With retries at zero, the first failure from call.execute() is rethrown unchanged and
                // the request is made only once.
                int retries = 0;
                while (true) {
                    Response response;
                    try {
                        response = call.execute();
                    } catch (Exception e) {
                        if (retries <= 0) {
                            throw e;
                        }
                        if (--retries > 0) {
                            continue;
                        }
                        response = null;
                    }
                    if (response != null) {
                        int statusCode = response.code();
                    }
                    if (response != null) {
                        // The body is cast to ApiResponse, the common envelope type that both
                        // validate and extract take.
                        ApiResponse apiResponse = (ApiResponse) response.body();
                        if (apiResponse != null) {
                            checker.validate(apiResponse);
                            ContractsBean contractsBean = (ContractsBean) binder.extract(apiResponse);
                            // A body whose payload unwraps to null is treated as a broken page and
                            // thrown as XAHttpException 1000, before any rows change.
                            if (contractsBean == null) {
                                throw new XAHttpException(1000, "contract update is broken");
                            }
                            // The server's position drives both the outer loop and the next
                            // request body; a value of zero or below ends the loop after this page
                            // has been written.
                            position = contractsBean.getPosition();
                            contractRequestBody.setPosition(position);
                            ContractDao surveyDao = database.getSurveyDao();
                            GsonHolder gsonHolder = GsonHolder.instance;
                            Gson gson = GsonHolder.gson;
                            List<ContractsBean.Data> contracts = contractsBean.getData();
                            // Deletions run before upserts, so a GUID listed in both deletes and
                            // data ends up present, rebuilt from the page's data. getDeletes()
                            // must not return null, or the for-each throws. GUIDs with no local
                            // row are skipped.
                            for (String deletedGuid : contractsBean.getDeletes()) {
                                ContractDaoImpl contractDao = (ContractDaoImpl) surveyDao;
                                ContractData deleted = contractDao.findByGuid(deletedGuid);
                                if (deleted != null) {
                                    ContractData[] datas = {deleted};
                                    // delete inside a transaction
                                    contractDao.database.assertNotSuspendingTransaction();
                                    // endTransaction in the finally block commits only if
                                    // setTransactionSuccessful has run, so a failure inside
                                    // handleMultiple leaves the row in place and propagates out of
                                    // the sync.
                                    contractDao.database.beginTransaction();
                                    try {
                                        contractDao.deleteAdapter.handleMultiple(datas);
                                        contractDao.database.setTransactionSuccessful();
                                    } finally {
                                        contractDao.database.endTransaction();
                                    }
                                }
                            }
                            // Each contract is matched to a local row by GUID: a found row is
                            // refreshed field by field and a missing one is created, and both are
                            // written through insert.
                            for (ContractsBean.Data contract : contracts) {
                                String guid = contract.getGuid();
                                ContractDaoImpl contractDao = (ContractDaoImpl) surveyDao;
                                ContractData existing = contractDao.findByGuid(guid);
                                if (existing != null) {
                                    existing.setContractId(contract.getId());
                                    existing.setGuid(contract.getGuid());
                                    existing.setName(contract.getName());
                                    existing.setAddress(contract.getAddress());
                                    existing.setAreaSize(contract.getArea_size());
                                    existing.setCrop(contract.getCrop());
                                    existing.setDescription(contract.getDescription());
                                    existing.setUnitPrice(contract.getUnit_price());
                                    existing.setUserUid(contract.getUser_uid());
                                    existing.setUpdateMicrots(contract.getUpdate_microts());
                                    existing.setSurveyAreaSize(contract.getSurvey_area_size());
                                    existing.setSprayAreaSize(contract.getSpray_area_size());
                                    existing.setStartAt(contract.getStart_at());
                                    existing.setEndAt(contract.getEnd_at());
                                    existing.setLat(contract.getLat());
                                    existing.setLng(contract.getLng());
                                    // range is stored as its own JSON string, and contractContent
                                    // keeps the whole server object as JSON alongside the
                                    // split-out columns.
                                    existing.setRange(gson.toJson(contract.getRange()));
                                    String json = gson.toJson(contract);
                                    existing.setContractContent(json);
                                    contractDao.insert(existing);
                                } else {
                                    // New row built from the same fields as the refresh branch
                                    // above; the two branches have to be changed together, or new
                                    // and refreshed rows will differ.
                                    ContractData contractData = new ContractData();
                                    contractData.setContractId(contract.getId());
                                    contractData.setGuid(contract.getGuid());
                                    contractData.setName(contract.getName());
                                    contractData.setAddress(contract.getAddress());
                                    contractData.setAreaSize(contract.getArea_size());
                                    contractData.setCrop(contract.getCrop());
                                    contractData.setDescription(contract.getDescription());
                                    contractData.setUnitPrice(contract.getUnit_price());
                                    contractData.setUserUid(contract.getUser_uid());
                                    contractData.setUpdateMicrots(contract.getUpdate_microts());
                                    contractData.setSurveyAreaSize(contract.getSurvey_area_size());
                                    contractData.setSprayAreaSize(contract.getSpray_area_size());
                                    contractData.setStartAt(contract.getStart_at());
                                    contractData.setEndAt(contract.getEnd_at());
                                    contractData.setLat(contract.getLat());
                                    contractData.setLng(contract.getLng());
                                    contractData.setRange(gson.toJson(contract.getRange()));
                                    String json2 = gson.toJson(contract);
                                    contractData.setContractContent(json2);
                                    contractDao.insert(contractData);
                                }
                            }
                            // Only a positive position is saved. Pages returning 120, then 170,
                            // then 0 store 120 and then 170, and the loop ends with 170 kept for
                            // the next call.
                            if (position > 0L) {
                                storeCached.put(positionKey, position);
                            }
                            // break leaves only the request loop. The outer while then checks the
                            // new position and builds a fresh Call for the next page, since a
                            // Retrofit Call is executed only once.
                            break;
                        }
                    }
                    // Reached only when the response or its body is null; a page that was handled
                    // breaks out above.
                    throw new ApiException(2001, "no body");
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, is rethrown unchanged, even though the method
            // declares none; nothing is retried.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Removes a land from the local table, first deleting it on the server when its status value
     * is above INIT's. The server request is sent once and must succeed before the local row is
     * removed; if it throws, the row stays. A land at INIT or below is removed locally without any
     * request, and an unknown field GUID throws XAException 0.
     */
    public final void deleteLand(String fieldGuid) throws XAException, NoNetworkException, IOException {
        int retries = 0;
        LandDao mappingDao = database.getMappingDao();
        LandV5Data landByFieldGuid = getLandByFieldGuid(fieldGuid);
        if (landByFieldGuid == null) {
            throw new XAException(0, "land not found");
        }
        if (landByFieldGuid.getStatus() > LandStatusEnum.INIT.getType()) {
            LoginManager loginManager = LoginManager.INSTANCE;
            String accessToken = LoginManager.INSTANCE.user.accessToken;
            // The server takes a list of GUIDs; here it is a one-element list holding the
            // container field GUID, not the field GUID used for the local lookup.
            Call<XagApiResult<List<String>>> call = this.cloudApi.deletePersonalLands(accessToken, kotlin.collections.CollectionsKt.arrayListOf(new String[]{landByFieldGuid.getContainerFieldGuid()}));
            Executors.newScheduledThreadPool(3);
            new Handler(Looper.getMainLooper());
            ApiCall.ResponseValidator checker = new app.net.client.DefaultResponseValidator();
            ApiCall.ResponseExtractor binder = new app.net.client.DefaultResponseExtractor();
            // As in the other request methods, only NoNetworkException leaves this connectivity
            // check; the request is sent once, and its first failure propagates.
            try {
                NetworkChecker networkChecker = NetworkChecker.instance;
                Objects.requireNonNull(networkChecker, "please init netManager first");
                if (!networkChecker.isConnected()) {
                    throw new NoNetworkException(1001, "net not connected");
                }
            } catch (Exception e) {
                if (e instanceof NoNetworkException) {
                    throw e;
                }
            }
            while (true) {
                Response response;
                try {
                    response = call.execute();
                } catch (Exception e) {
                    if (retries <= 0) {
                        throw e;
                    }
                    if (--retries > 0) {
                        continue;
                    }
                    response = null;
                }
                if (response != null) {
                    int statusCode = response.code();
                }
                if (response != null) {
                    ApiResponse apiResponse = (ApiResponse) response.body();
                    if (apiResponse != null) {
                        checker.validate(apiResponse);
                        // The extracted payload is discarded; the call matters only for what
                        // validate or extract throw, and a throw there prevents the local delete.
                        binder.extract(apiResponse);
                        break;
                    }
                }
                throw new ApiException(2001, "no body");
            }
        }
        // Reached either after a successful server delete or directly for a land that never got
        // past INIT.
        LandV5Data[] datas = {landByFieldGuid};
        ((LandDaoImpl) mappingDao).delete(datas);
    }

    /**
     * Asks the server to share the given lands with a contract and returns the server's per-land
     * results. Nothing local is read or written, and the request is sent once. A payload that
     * unwraps to null throws ApiException 2000, and a missing body throws ApiException 2001.
     */
    public final List<ShareLandToContractBean> shareLandsToContract(String contractGuid, List<String> landGuids) throws NoNetworkException, IOException {
        LoginManager loginManager = LoginManager.INSTANCE;
        String accessToken = LoginManager.INSTANCE.user.accessToken;
        ShareToContractBody shareBody = new ShareToContractBody(contractGuid, landGuids);
        Call<XagApiResult<List<ShareLandToContractBean>>> call = this.cloudApi.shareLandToContract(shareBody, accessToken);
        Executors.newScheduledThreadPool(3);
        new Handler(Looper.getMainLooper());
        ApiCall.ResponseValidator checker = new app.net.client.DefaultResponseValidator();
        ApiCall.ResponseExtractor binder = new app.net.client.DefaultResponseExtractor();
        int retries = 0;
        try {
            NetworkChecker networkChecker = NetworkChecker.instance;
            Objects.requireNonNull(networkChecker, "please init netManager first");
            if (!networkChecker.isConnected()) {
                throw new NoNetworkException(1001, "net not connected");
            }
        } catch (Exception e) {
            if (e instanceof NoNetworkException) {
                throw e;
            }
        }
        while (true) {
            Response response;
            try {
                response = call.execute();
            } catch (Exception e) {
                if (retries <= 0) {
                    throw e;
                }
                if (--retries > 0) {
                    continue;
                }
                response = null;
            }
            if (response != null) {
                int statusCode = response.code();
            }
            if (response != null) {
                ApiResponse apiResponse = (ApiResponse) response.body();
                if (apiResponse != null) {
                    checker.validate(apiResponse);
                    List shared = (List) binder.extract(apiResponse);
                    if (shared == null) {
                        throw new ApiException(2000, "bind fail");
                    }
                    return shared;
                }
            }
            throw new ApiException(2001, "no body");
        }
    }

    /**
     * Inserts one new land row through the DAO's array insert; existing rows are changed through
     * updateLand, which renameLand also uses.
     */
    public final void save(LandV5Data landData) {
        LandDao mappingDao = database.getMappingDao();
        LandV5Data[] datas = {landData};
        ((LandDaoImpl) mappingDao).insert(datas);
    }

    /**
     * Pulls the user's land list from the server in pages of 30, resuming from the offset stored
     * per user. For each page it removes the listed deletions, upserts the listed lands as SYNC,
     * and then fetches their geometry in rounds of detail requests before moving on. callState
     * carries cancel in and carries remaining and finish out, and callback goes to the progress
     * handler of each detail task. The whole method blocks the calling thread.
     */
    public final void updateMyLands(CallState callState, Function1<? super Long, kotlin.Unit> callback) {
        try {
            Store storeCached = GeometryHolder.geometryCache;
            Objects.requireNonNull(storeCached);
            LoginManager loginManager = LoginManager.INSTANCE;
            User2 user = LoginManager.INSTANCE.user;
            String accessToken = user.accessToken;
            String positionKey = "land_position" + user.guid;
            // A missing entry starts at offset 0, which here means the first page.
            long offset = storeCached.getLong(positionKey, 0L);
            while (true) {
                // A new Call is built for each page with the current offset and a page size of 30,
                // because a Retrofit Call cannot be reused.
                Call<XagApiResult<SyncLandsBean>> call = this.cloudApi.syncPersonalLands(offset, 30, accessToken);
                Executors.newScheduledThreadPool(3);
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper);
                ApiCall.ResponseExtractor binder = new app.net.client.DefaultResponseExtractor();
                try {
                    NetworkChecker networkChecker = NetworkChecker.instance;
                    Objects.requireNonNull(networkChecker, "please init netManager first");
                    if (!networkChecker.isConnected()) {
                        throw new NoNetworkException(1001, "net not connected");
                    }
                } catch (Exception e) {
                    if (e instanceof NoNetworkException) {
                        throw e;
                    }
                }
                // Unlike the methods with a retry loop, an exception from execute leaves at once
                // through the outer catch.
                Response response = call.execute();
                if (response != null) {
                    int statusCode = response.code();
                }
                if (response != null) {
                    ApiResponse apiResponse = (ApiResponse) response.body();
                    if (apiResponse != null) {
                        // The status check is done inline rather than through a validator. An
                        // XagApiResult with any status other than 200 throws: statuses 4301 to
                        // 4305 as AuthApiException with an empty message, and all others as
                        // ApiException with the server's status and message. A DSMApiResult throws
                        // only for a negative status, and an envelope of any other type is not
                        // checked.
                        if (apiResponse instanceof XagApiResult) {
                            XagApiResult xagResult = (XagApiResult) apiResponse;
                            int status = xagResult.getStatus();
                            String message = xagResult.getMessage();
                            if (status != 200) {
                                switch (status) {
                                    case 4301:
                                        throw new AuthApiException(4301, "");
                                    case 4302:
                                        throw new AuthApiException(4302, "");
                                    case 4303:
                                        throw new AuthApiException(4303, "");
                                    case 4304:
                                        throw new AuthApiException(4304, "");
                                    case 4305:
                                        throw new AuthApiException(4305, "");
                                    default:
                                        throw new ApiException(status, message);
                                }
                            }
                        } else if (apiResponse instanceof DSMApiResult) {
                            DSMApiResult dsmResult = (DSMApiResult) apiResponse;
                            int status = dsmResult.getStatus();
                            String message = dsmResult.getMessage();
                            if (status < 0) {
                                throw new ApiException(status, message);
                            }
                        }
                        SyncLandsBean syncLandsBean = (SyncLandsBean) binder.extract(apiResponse);
                        if (syncLandsBean == null) {
                            throw new XAHttpException(1000, "contract land update is broken");
                        }
                        // next_offset is taken before the cancel check but is stored only at the
                        // end of a fully processed page.
                        offset = syncLandsBean.getNext_offset();
                        // When cancel is set, the page just fetched is dropped, nothing is
                        // written, the offset is not saved, and the method returns through the
                        // return below.
                        if (!callState.cancel) {
                            LandDao mappingDao = database.getMappingDao();
                            for (String deletedGuid : syncLandsBean.getDeletes()) {
                                LandDaoImpl landDao = (LandDaoImpl) mappingDao;
                                // Deletions are matched by container field GUID. A null GUID is
                                // bound as NULL, and since IN(NULL) never matches in SQL, that
                                // entry deletes nothing.
                                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lands_v5 WHERE container_field_guid IN(?)", 1);
                                if (deletedGuid == null) {
                                    query.bindNull(1);
                                } else {
                                    query.bindString(1, deletedGuid);
                                }
                                landDao.database.assertNotSuspendingTransaction();
                                Cursor cursor = androidx.room.util.DBUtil.query(landDao.database, query, false, null);
                                LandV5Data found;
                                try {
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
                                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                                    int gisIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gis");
                                    // Only the first matching row is mapped, so if several rows
                                    // share this container GUID, one of them is deleted for each
                                    // listed GUID.
                                    if (cursor.moveToFirst()) {
                                        found = new LandV5Data();
                                        found.setId(cursor.getLong(idIndex));
                                        found.setContainerFieldId(cursor.getLong(containerFieldIdIndex));
                                        found.setFieldId(cursor.getLong(fieldIdIndex));
                                        found.setContainerFieldGuid(cursor.getString(containerFieldGuidIndex));
                                        found.setFieldGuid(cursor.getString(fieldGuidIndex));
                                        found.setType(cursor.getInt(typeIndex));
                                        found.setSource(cursor.getInt(sourceIndex));
                                        found.setName(cursor.getString(nameIndex));
                                        found.setAreaId(cursor.getLong(areaIdIndex));
                                        found.setAreaName(cursor.getString(areaNameIndex));
                                        found.setBoundAreaSize(cursor.getDouble(boundAreaSizeIndex));
                                        found.setBoundCount(cursor.getInt(boundCountIndex));
                                        found.setCenterLat(cursor.getDouble(centerLatIndex));
                                        found.setCenterLng(cursor.getDouble(centerLngIndex));
                                        found.setCityId(cursor.getLong(cityIdIndex));
                                        found.setCityName(cursor.getString(cityNameIndex));
                                        found.setProvinceId(cursor.getLong(provinceIdIndex));
                                        found.setProvinceName(cursor.getString(provinceNameIndex));
                                        found.setUpdateAt(cursor.getLong(updateAtIndex));
                                        found.setCreateAt(cursor.getLong(createAtIndex));
                                        found.setUpdateMicrots(cursor.getLong(updateMicrotsIndex));
                                        found.setStatus(cursor.getInt(statusIndex));
                                        found.setGis(cursor.getString(gisIndex));
                                    } else {
                                        found = null;
                                    }
                                } finally {
                                    // The cursor and the pooled query are released in finally, so
                                    // a failed column lookup still returns the statement to Room's
                                    // pool.
                                    cursor.close();
                                    query.release();
                                }
                                if (found != null) {
                                    landDao.delete(found);
                                }
                            }
                            List<SyncLandsBean.LandsItem> items = syncLandsBean.getItems();
                            // remaining is published on the shared callState before the geometry
                            // rounds start, taken as-is from the server.
                            callState.remaining = syncLandsBean.getRemain_count();
                            LinkedBlockingQueue queue = new LinkedBlockingQueue<>();
                            ArrayList batches = new ArrayList<>();
                            ArrayList batch = new ArrayList<>();
                            int index = 0;
                            // Each listed land is matched by field GUID: a found row gets the
                            // server's columns and an update, and a missing one is inserted. The
                            // gis column is not written here; LandDetailsTask fills it afterwards.
                            for (SyncLandsBean.LandsItem landsItem : items) {
                                LandDao itemDao = database.getMappingDao();
                                String fieldGuid = landsItem.getField_guid();
                                LandDaoImpl landDao = (LandDaoImpl) itemDao;
                                LandV5Data findByFieldGuid = landDao.findByFieldGuid(fieldGuid);
                                if (findByFieldGuid != null) {
                                    findByFieldGuid.setContainerFieldId(landsItem.getContainer_field_id());
                                    findByFieldGuid.setContainerFieldGuid(landsItem.getContainer_field_guid());
                                    findByFieldGuid.setFieldId(landsItem.getField_id());
                                    findByFieldGuid.setFieldGuid(landsItem.getField_guid());
                                    findByFieldGuid.setType(landsItem.getType());
                                    findByFieldGuid.setSource(landsItem.getSource());
                                    findByFieldGuid.setName(landsItem.getName());
                                    findByFieldGuid.setAreaId(landsItem.getArea_id());
                                    findByFieldGuid.setAreaName(landsItem.getArea_name());
                                    findByFieldGuid.setBoundAreaSize(landsItem.getBound_area_size());
                                    findByFieldGuid.setBoundCount(landsItem.getBound_count());
                                    findByFieldGuid.setCenterLat(landsItem.getCenter_lat());
                                    findByFieldGuid.setCenterLng(landsItem.getCenter_lng());
                                    findByFieldGuid.setCityId(landsItem.getCity_id());
                                    findByFieldGuid.setCityName(landsItem.getCity_name());
                                    findByFieldGuid.setProvinceId(landsItem.getProvince_id());
                                    findByFieldGuid.setProvinceName(landsItem.getProvince_name());
                                    findByFieldGuid.setUpdateAt(landsItem.getUpdate_at());
                                    findByFieldGuid.setCreateAt(landsItem.getCreate_at());
                                    findByFieldGuid.setUpdateMicrots(landsItem.getUpdate_microts());
                                    // Forcing SYNC means server values overwrite a row that had an
                                    // EDIT status, and that status is lost along with the local
                                    // edits to these columns.
                                    findByFieldGuid.setStatus(LandStatusEnum.SYNC.getType());
                                    landDao.update(findByFieldGuid);
                                } else {
                                    LandV5Data landV5Data = new LandV5Data();
                                    landV5Data.setContainerFieldId(landsItem.getContainer_field_id());
                                    landV5Data.setContainerFieldGuid(landsItem.getContainer_field_guid());
                                    landV5Data.setFieldId(landsItem.getField_id());
                                    landV5Data.setFieldGuid(landsItem.getField_guid());
                                    landV5Data.setType(landsItem.getType());
                                    landV5Data.setSource(landsItem.getSource());
                                    landV5Data.setName(landsItem.getName());
                                    landV5Data.setAreaId(landsItem.getArea_id());
                                    landV5Data.setAreaName(landsItem.getArea_name());
                                    landV5Data.setBoundAreaSize(landsItem.getBound_area_size());
                                    landV5Data.setBoundCount(landsItem.getBound_count());
                                    landV5Data.setCenterLat(landsItem.getCenter_lat());
                                    landV5Data.setCenterLng(landsItem.getCenter_lng());
                                    landV5Data.setCityId(landsItem.getCity_id());
                                    landV5Data.setCityName(landsItem.getCity_name());
                                    landV5Data.setProvinceId(landsItem.getProvince_id());
                                    landV5Data.setProvinceName(landsItem.getProvince_name());
                                    landV5Data.setUpdateAt(landsItem.getUpdate_at());
                                    landV5Data.setCreateAt(landsItem.getCreate_at());
                                    landV5Data.setUpdateMicrots(landsItem.getUpdate_microts());
                                    landV5Data.setStatus(LandStatusEnum.SYNC.getType());
                                    landDao.insert(landV5Data);
                                }
                                // group the items in batches of three
                                if (batch.size() < 3) {
                                    batch.add(landsItem);
                                }
                                // A batch is closed when it reaches three items or at the last
                                // item. Seven items give batches of 3, 3 and 1, and an empty page
                                // gives no batches and no detail requests.
                                if (batch.size() == 3 || index == items.size() - 1) {
                                    batches.add(batch);
                                    batch = new ArrayList<>();
                                }
                                index++;
                            }
                            GsonHolder gsonHolder = GsonHolder.instance;
                            Gson gson = GsonHolder.gson;
                            int batchIndex = 0;
                            // Batches are queued and drained in rounds. A round starts when the
                            // queue holds three batches or the last batch has been queued, and it
                            // drains everything queued, so seven batches run as rounds of 3, 3 and
                            // 1.
                            for (Object batchObject : batches) {
                                List pending = (List) batchObject;
                                if (queue.size() < 4) {
                                    queue.add(pending);
                                }
                                // run up to three detail requests at once and wait for all of them
                                if (queue.size() >= 3 || batchIndex == batches.size() - 1) {
                                    int size = queue.size();
                                    // The latch count equals the number of tasks started in this
                                    // round, so await returns only after each of them has counted
                                    // down.
                                    CountDownLatch countDownLatch = new CountDownLatch(size);
                                    for (int n = 0; n < size; n++) {
                                        Object take = queue.take();
                                        Iterable iterable = (Iterable) take;
                                        int capacity = iterable instanceof Collection ? ((Collection) iterable).size() : 10;
                                        ArrayList guids = new ArrayList<>(capacity);
                                        for (SyncLandsBean.LandsItem item : (Iterable<SyncLandsBean.LandsItem>) iterable) {
                                            // Each request carries the container field GUIDs of
                                            // one batch, serialised by Gson into a JSON array
                                            // string.
                                            guids.add(item.getContainer_field_guid());
                                        }
                                        String json = gson.toJson(guids);
                                        TaskRunner landDetailsTask = new LandDetailsTask(json, countDownLatch);
                                        // Progress published by the task goes to an
                                        // UpdateMyLandsLambda built with this repository, the
                                        // queue, the batch list, Gson, callState and the caller's
                                        // callback.
                                        landDetailsTask.onProgress(new UpdateMyLandsLambda(this,
                                                queue, batches, gson, callState, callback));
                                        landDetailsTask.start();
                                    }
                                    // Blocks until every task of the round counts down.
                                    // LandDetailsTask counts down on failure too, so a failed
                                    // request does not hold up the round. An interrupt here
                                    // escapes through sneakyThrow.
                                    countDownLatch.await();
                                }
                                batchIndex++;
                            }
                            // finish is set after each processed page, before deciding whether
                            // another page follows, so it is already true while later pages are
                            // still being fetched.
                            callState.finish = true;
                            // Offsets of 30, then 60, then 0 store 30 and then 60, and the method
                            // returns after the third page with 60 kept; a positive offset sends
                            // the loop back for another page.
                            if (offset > 0L) {
                                storeCached.put(positionKey, offset);
                            }
                            if (offset > 0L) {
                                continue;
                            }
                        }
                        // Reached after a page with a non-positive offset, or straight after the
                        // fetch when cancel is set.
                        return;
                    }
                }
                // A missing response or body ends the sync here with ApiException 2001.
                throw new ApiException(2001, "no body");
            }
        } catch (Throwable thrown) {
            // Any Throwable is rethrown unchanged; rows and offsets already written for earlier
            // pages stay as they are.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loads one land from the server by numeric id and returns it without touching the local
     * table. The request is sent once. A payload that unwraps to null throws ApiException 2000,
     * and a missing body throws ApiException 2001.
     */
    public final LandBean fetchLand(long landId) throws NoNetworkException, IOException {
        LoginManager loginManager = LoginManager.INSTANCE;
        String accessToken = LoginManager.INSTANCE.user.accessToken;
        Call<XagApiResult<LandBean>> call = this.cloudApi.loadHomeLand(accessToken, landId);
        Executors.newScheduledThreadPool(3);
        new Handler(Looper.getMainLooper());
        ApiCall.ResponseValidator checker = new app.net.client.DefaultResponseValidator();
        ApiCall.ResponseExtractor binder = new app.net.client.DefaultResponseExtractor();
        int retries = 0;
        try {
            NetworkChecker networkChecker = NetworkChecker.instance;
            Objects.requireNonNull(networkChecker, "please init netManager first");
            if (!networkChecker.isConnected()) {
                throw new NoNetworkException(1001, "net not connected");
            }
        } catch (Exception e) {
            if (e instanceof NoNetworkException) {
                throw e;
            }
        }
        while (true) {
            Response response;
            try {
                response = call.execute();
            } catch (Exception e) {
                if (retries <= 0) {
                    throw e;
                }
                if (--retries > 0) {
                    continue;
                }
                response = null;
            }
            if (response != null) {
                int statusCode = response.code();
            }
            if (response != null) {
                ApiResponse apiResponse = (ApiResponse) response.body();
                if (apiResponse != null) {
                    checker.validate(apiResponse);
                    LandBean landBean = (LandBean) binder.extract(apiResponse);
                    if (landBean == null) {
                        throw new ApiException(2000, "no data");
                    }
                    return landBean;
                }
            }
            throw new ApiException(2001, "no body");
        }
    }

    /**
     * Uploads a local land by parsing its stored gis JSON back into a LandBean and posting it,
     * then returns the server's save result. The local row and its status are not changed here. An
     * unknown field GUID or a null gis throws ApiException 2000 before any request, and a null
     * save result throws AgriApiException 2001.
     */
    public final SaveLandBean uploadLand(String fieldGuid) throws NoNetworkException, IOException {
        int retries = 0;
        LoginManager loginManager = LoginManager.INSTANCE;
        String accessToken = LoginManager.INSTANCE.user.accessToken;
        LandV5Data landByFieldGuid = getLandByFieldGuid(fieldGuid);
        if (landByFieldGuid != null) {
            String gis = landByFieldGuid.getGis();
            if (gis != null) {
                GsonHolder gsonHolder = GsonHolder.instance;
                // The uploaded body is built only from the gis JSON, so the row's separate columns
                // reach the server only as far as their values are also held in that JSON, as
                // renameLand does for the name.
                LandBean landBean = GsonHolder.gson.fromJson(gis, LandBean.class);
                ApiService api = this.cloudApi;
                Call<XagApiResult<SaveLandBean>> call = api.saveLand(accessToken, landBean);
                Executors.newScheduledThreadPool(3);
                new Handler(Looper.getMainLooper());
                ApiCall.ResponseValidator checker = new app.net.client.DefaultResponseValidator();
                ApiCall.ResponseExtractor binder = new app.net.client.DefaultResponseExtractor();
                try {
                    NetworkChecker networkChecker = NetworkChecker.instance;
                    Objects.requireNonNull(networkChecker, "please init netManager first");
                    if (!networkChecker.isConnected()) {
                        throw new NoNetworkException(1001, "net not connected");
                    }
                } catch (Exception e) {
                    if (e instanceof NoNetworkException) {
                        throw e;
                    }
                }
                while (true) {
                    Response response;
                    try {
                        response = call.execute();
                    } catch (Exception e) {
                        if (retries <= 0) {
                            throw e;
                        }
                        if (--retries > 0) {
                            continue;
                        }
                        response = null;
                    }
                    if (response != null) {
                        int statusCode = response.code();
                    }
                    if (response != null) {
                        ApiResponse apiResponse = (ApiResponse) response.body();
                        if (apiResponse != null) {
                            checker.validate(apiResponse);
                            SaveLandBean saved = (SaveLandBean) binder.extract(apiResponse);
                            if (saved == null) {
                                throw new AgriApiException(2001, "no data return");
                            }
                            return saved;
                        }
                    }
                    throw new ApiException(2001, "no body");
                }
            }
            throw new ApiException(2000, "Land no gis");
        }
        throw new ApiException(2000, "Land not Found");
    }

    /** The lands whose name or ids match the keyword, newest created first, paged for the land picker's search. */
    public final app.database.dao.LandV5DataSourceFactorySecond queryLands(String keyword) {
        // keyword is bound unchanged to all six LIKE placeholders, so any % wildcards must already
        // be in it. For example, north matches only values equal to it, ignoring ASCII case, while
        // %north% matches any value containing it.
        LandDaoImpl landDao = (LandDaoImpl) database.getMappingDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lands_v5 WHERE name like ? or area_name like ? or province_name like ? or field_id like ? or container_field_id like ? or id like ? ORDER BY create_at DESC", 6);
        for (int i = 1; i <= 6; i++) {
            query.bindString(i, keyword);
        }
        // The acquired query is handed to the factory unexecuted and is not released here.
        return new app.database.dao.LandV5DataSourceFactorySecond(landDao, query);
    }

    /**
     * Runs the keyword search synchronously and returns every match, newest created first, as a
     * new list that is empty when nothing matches. The same keyword fills all seven placeholders;
     * area_name appears twice, so the seven bindings cover six distinct columns.
     * assertNotSuspendingTransaction guards against calling it from within a suspending Room
     * transaction.
     */
    public final List<LandV5Data> searchLands(String keyword) {
        LandDaoImpl landDao = (LandDaoImpl) database.getMappingDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lands_v5 \n        WHERE name like ? \n        or area_name like ?\n        or province_name like ?\n        or area_name like ?\n        or field_id like ?\n        or container_field_id like ?\n        or id like ? ORDER BY create_at DESC ",
                7);
        query.bindString(1, keyword);
        query.bindString(2, keyword);
        query.bindString(3, keyword);
        query.bindString(4, keyword);
        query.bindString(5, keyword);
        query.bindString(6, keyword);
        query.bindString(7, keyword);
        landDao.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(landDao.database, query, false, null);
        ArrayList<LandV5Data> lands;
        try {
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
            int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int gisIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gis");
            // The list is sized to the row count up front. Each row is then mapped column by
            // column through the indexes resolved above, which throw if a column is missing from
            // the table.
            lands = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                LandV5Data land = new LandV5Data();
                land.setId(cursor.getLong(idIndex));
                land.setContainerFieldId(cursor.getLong(containerFieldIdIndex));
                land.setFieldId(cursor.getLong(fieldIdIndex));
                land.setContainerFieldGuid(cursor.getString(containerFieldGuidIndex));
                land.setFieldGuid(cursor.getString(fieldGuidIndex));
                land.setType(cursor.getInt(typeIndex));
                land.setSource(cursor.getInt(sourceIndex));
                land.setName(cursor.getString(nameIndex));
                land.setAreaId(cursor.getLong(areaIdIndex));
                land.setAreaName(cursor.getString(areaNameIndex));
                land.setBoundAreaSize(cursor.getDouble(boundAreaSizeIndex));
                land.setBoundCount(cursor.getInt(boundCountIndex));
                land.setCenterLat(cursor.getDouble(centerLatIndex));
                land.setCenterLng(cursor.getDouble(centerLngIndex));
                land.setCityId(cursor.getLong(cityIdIndex));
                land.setCityName(cursor.getString(cityNameIndex));
                land.setProvinceId(cursor.getLong(provinceIdIndex));
                land.setProvinceName(cursor.getString(provinceNameIndex));
                land.setUpdateAt(cursor.getLong(updateAtIndex));
                land.setCreateAt(cursor.getLong(createAtIndex));
                land.setUpdateMicrots(cursor.getLong(updateMicrotsIndex));
                land.setStatus(cursor.getInt(statusIndex));
                land.setGis(cursor.getString(gisIndex));
                lands.add(land);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return lands;
    }

    /**
     * Returns the lands whose stored centre point lies inside the box, bounds inclusive, read
     * synchronously. Only the centre is tested, so a land whose outline crosses the box while its
     * centre lies outside is left out. The bounds are used as given: if minLng is greater than
     * maxLng, as for a box across the 180th meridian, no row can match.
     */
    public final List<LandV5Data> getLandsInBounds(double minLat, double maxLat, double minLng, double maxLng) {
        LandDaoImpl landDao = (LandDaoImpl) database.getMappingDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lands_v5 \n        WHERE  (center_lat >= ? \n        AND center_lat<=? \n        AND center_lng >= ? \n        AND center_lng<= ?)",
                4);
        // Bindings follow placeholder order, latitude bounds first and longitude bounds second;
        // swapping them silently changes the box.
        query.bindDouble(1, minLat);
        query.bindDouble(2, maxLat);
        query.bindDouble(3, minLng);
        query.bindDouble(4, maxLng);
        landDao.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(landDao.database, query, false, null);
        ArrayList<LandV5Data> lands;
        try {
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
            int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int gisIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gis");
            lands = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                LandV5Data land = new LandV5Data();
                land.setId(cursor.getLong(idIndex));
                land.setContainerFieldId(cursor.getLong(containerFieldIdIndex));
                land.setFieldId(cursor.getLong(fieldIdIndex));
                land.setContainerFieldGuid(cursor.getString(containerFieldGuidIndex));
                land.setFieldGuid(cursor.getString(fieldGuidIndex));
                land.setType(cursor.getInt(typeIndex));
                land.setSource(cursor.getInt(sourceIndex));
                land.setName(cursor.getString(nameIndex));
                land.setAreaId(cursor.getLong(areaIdIndex));
                land.setAreaName(cursor.getString(areaNameIndex));
                land.setBoundAreaSize(cursor.getDouble(boundAreaSizeIndex));
                land.setBoundCount(cursor.getInt(boundCountIndex));
                land.setCenterLat(cursor.getDouble(centerLatIndex));
                land.setCenterLng(cursor.getDouble(centerLngIndex));
                land.setCityId(cursor.getLong(cityIdIndex));
                land.setCityName(cursor.getString(cityNameIndex));
                land.setProvinceId(cursor.getLong(provinceIdIndex));
                land.setProvinceName(cursor.getString(provinceNameIndex));
                land.setUpdateAt(cursor.getLong(updateAtIndex));
                land.setCreateAt(cursor.getLong(createAtIndex));
                land.setUpdateMicrots(cursor.getLong(updateMicrotsIndex));
                land.setStatus(cursor.getInt(statusIndex));
                land.setGis(cursor.getString(gisIndex));
                lands.add(land);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return lands;
    }

    /**
     * Replaces a land's stored geometry with the server's current copy and marks the row SYNC. The
     * land is found locally by field GUID and requested by its container field GUID. An unknown
     * field GUID throws XAException 0 before any request. The request is sent once, with the same
     * inline status checks as updateMyLands.
     */
    public final void refreshLandGis(String fieldGuid) {
        try {
            LoginManager loginManager = LoginManager.INSTANCE;
            String accessToken = LoginManager.INSTANCE.user.accessToken;
            LandDaoImpl mappingDao = (LandDaoImpl) database.getMappingDao();
            LandV5Data findByFieldGuid = mappingDao.findByFieldGuid(fieldGuid);
            if (findByFieldGuid == null) {
                throw new XAException(0, "land not found on local");
            }
            String containerFieldGuid = findByFieldGuid.getContainerFieldGuid();
            GsonHolder gsonHolder = GsonHolder.instance;
            Gson gson = GsonHolder.gson;
            Call<XagApiResult<LandJsonBean>> call = this.cloudApi.getPersonalLandDetails(accessToken, containerFieldGuid);
            Executors.newScheduledThreadPool(3);
            new Handler(Looper.getMainLooper());
            ApiCall.ResponseExtractor binder = new app.net.client.DefaultResponseExtractor();
            try {
                NetworkChecker networkChecker = NetworkChecker.instance;
                Objects.requireNonNull(networkChecker, "please init netManager first");
                if (!networkChecker.isConnected()) {
                    throw new NoNetworkException(1001, "net not connected");
                }
            } catch (Exception e) {
                if (e instanceof NoNetworkException) {
                    throw e;
                }
            }
            Response response = call.execute();
            if (response != null) {
                int statusCode = response.code();
            }
            if (response != null) {
                ApiResponse apiResponse = (ApiResponse) response.body();
                if (apiResponse != null) {
                    if (apiResponse instanceof XagApiResult) {
                        XagApiResult xagResult = (XagApiResult) apiResponse;
                        int status = xagResult.getStatus();
                        String message = xagResult.getMessage();
                        if (status != 200) {
                            switch (status) {
                                case 4301:
                                    throw new AuthApiException(4301, "");
                                case 4302:
                                    throw new AuthApiException(4302, "");
                                case 4303:
                                    throw new AuthApiException(4303, "");
                                case 4304:
                                    throw new AuthApiException(4304, "");
                                case 4305:
                                    throw new AuthApiException(4305, "");
                                default:
                                    throw new ApiException(status, message);
                            }
                        }
                    } else if (apiResponse instanceof DSMApiResult) {
                        DSMApiResult dsmResult = (DSMApiResult) apiResponse;
                        int status = dsmResult.getStatus();
                        String message = dsmResult.getMessage();
                        if (status < 0) {
                            throw new ApiException(status, message);
                        }
                    }
                    LandJsonBean landJsonBean = (LandJsonBean) binder.extract(apiResponse);
                    // A payload that unwraps to null throws ApiException 2001 and leaves the local
                    // row untouched.
                    if (landJsonBean == null) {
                        throw new ApiException(2001, "request broken");
                    }
                    // Only the field part of the details is serialised into gis. Setting SYNC
                    // overwrites any EDIT status, and the gis written by renameLand is replaced by
                    // the server's, while the name column itself keeps its current value.
                    String json = gson.toJson(landJsonBean.getField());
                    findByFieldGuid.setStatus(LandStatusEnum.SYNC.getType());
                    findByFieldGuid.setGis(json);
                    mappingDao.update(findByFieldGuid);
                    return;
                }
            }
            throw new ApiException(2001, "no body");
        } catch (Throwable thrown) {
            // Checked and unchecked failures alike leave unchanged; the row is written only on the
            // success path above.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as it is and never wrapped.
        // Declaring a RuntimeException return lets callers write throw sneakyThrow(e), which
        // satisfies the compiler's flow checks; the method itself never returns.
        throw (T) thrown;
    }

    /**
     * Background task that fetches geometry for one batch of container GUIDs and writes each
     * returned GIS JSON to the matching local land. It belongs to a repository instance and writes
     * through that instance's database. Each run of compute counts the shared latch down exactly
     * once, whether it succeeds or fails, and updateMyLands relies on this to finish each round.
     */
    public final class LandDetailsTask extends TaskRunner {
        /**
         * JSON array string of container field GUIDs, sent as the request parameter and also
         * returned by compute as the task's result.
         */
        public final String guids;
        /**
         * Latch shared by all tasks of one round in updateMyLands; its count was set to the number
         * of tasks in that round.
         */
        public final CountDownLatch countDownLatch;

        public LandDetailsTask(String guids, CountDownLatch countDownLatch) {
            this.guids = guids;
            this.countDownLatch = countDownLatch;
        }

        /**
         * Sends one detail request for the batch, stores each returned gis_data on the land whose
         * field GUID equals its guid, publishes progress for each such entry, counts the latch
         * down, and returns the GUID string.
         */
        @Override
        public Object compute() throws NoNetworkException, IOException {
            try {
                ApiService createWorkspaceService = Cloud.Companion.createWorkspaceService();
                LoginManager loginManager = LoginManager.INSTANCE;
                Call<XagApiResult<MultiLandDetailsBean>> call = createWorkspaceService.getMultiLandDetails(LoginManager.INSTANCE.user.accessToken, this.guids);
                // Each exception from execute decrements retries from 3, and the loop goes round
                // again while it stays above zero. On the third exception it reaches zero, that
                // exception is dropped, and the loop falls through to the no-body ApiException.
                int retries = 3;
                Executors.newScheduledThreadPool(3);
                new Handler(Looper.getMainLooper());
                ApiCall.ResponseExtractor binder = new app.net.client.DefaultResponseExtractor();
                try {
                    NetworkChecker networkChecker = NetworkChecker.instance;
                    Objects.requireNonNull(networkChecker, "please init netManager first");
                    if (!networkChecker.isConnected()) {
                        throw new NoNetworkException(1001, "net not connected");
                    }
                } catch (Exception e) {
                    if (e instanceof NoNetworkException) {
                        throw e;
                    }
                }
                while (true) {
                    Response response;
                    try {
                        response = call.execute();
                    } catch (Exception e) {
                        if (retries <= 0) {
                            throw e;
                        }
                        if (--retries > 0) {
                            continue;
                        }
                        response = null;
                    }
                    if (response != null) {
                        int statusCode = response.code();
                    }
                    if (response != null) {
                        ApiResponse apiResponse = (ApiResponse) response.body();
                        if (apiResponse != null) {
                            if (apiResponse instanceof XagApiResult) {
                                XagApiResult xagResult = (XagApiResult) apiResponse;
                                int status = xagResult.getStatus();
                                String message = xagResult.getMessage();
                                if (status != 200) {
                                    switch (status) {
                                        case 4301:
                                            throw new AuthApiException(4301, "");
                                        case 4302:
                                            throw new AuthApiException(4302, "");
                                        case 4303:
                                            throw new AuthApiException(4303, "");
                                        case 4304:
                                            throw new AuthApiException(4304, "");
                                        case 4305:
                                            throw new AuthApiException(4305, "");
                                        default:
                                            throw new ApiException(status, message);
                                    }
                                }
                            } else if (apiResponse instanceof DSMApiResult) {
                                DSMApiResult dsmResult = (DSMApiResult) apiResponse;
                                int status = dsmResult.getStatus();
                                String message = dsmResult.getMessage();
                                if (status < 0) {
                                    throw new ApiException(status, message);
                                }
                            }
                            MultiLandDetailsBean details = (MultiLandDetailsBean) binder.extract(apiResponse);
                            if (details == null) {
                                throw new RuntimeException("no result");
                            }
                            // getField() must not be null, or the for-each throws; the catch below
                            // still counts the latch down in that case.
                            for (MultiLandDetailsBean.Field field : details.getField()) {
                                LandBean gisData = field.getGis_data();
                                if (gisData != null) {
                                    LandDao mappingDao = DataRepository.this.database.getMappingDao();
                                    String guid = gisData.getGuid();
                                    LandDaoImpl landDao = (LandDaoImpl) mappingDao;
                                    LandV5Data findByFieldGuid = landDao.findByFieldGuid(guid);
                                    if (findByFieldGuid != null) {
                                        GsonHolder gsonHolder = GsonHolder.instance;
                                        findByFieldGuid.setGis(GsonHolder.gson.toJson(gisData));
                                        landDao.update(findByFieldGuid);
                                    }
                                    // Progress is published for every entry that has gis_data,
                                    // whether or not a local row matched its guid, so progress
                                    // counts server entries, not updated rows.
                                    publishProgress(0);
                                }
                            }
                            // Counted down just before leaving the loop, and nothing after this
                            // can throw, so the catch below never counts the same task down a
                            // second time.
                            this.countDownLatch.countDown();
                            break;
                        }
                    }
                    throw new ApiException(2001, "no body");
                }
            } catch (Exception e) {
                // Counting down before rethrowing keeps the round waiting in updateMyLands from
                // blocking forever; the exception is then rethrown from compute.
                this.countDownLatch.countDown();
                throw e;
            }
            return this.guids;
        }
    }
}
