/*
 * Declares the Retrofit HTTP endpoints for devices, sharing, logs, records, contracts and land
 * parcels. Each method returns a Call that the caller must execute or enqueue, except getDevice,
 * which returns an RxJava Observable. Most methods take the access token as an explicit query
 * parameter. Nothing here reads ApiHolder, so the token has to be passed on every call. ApiHolder
 * keeps one shared, mutable ApiParams whose token and uid start as empty strings and are replaced
 * through their setters.
 */
package app.api;

import com.ralranix.cloud.agri.model.ContractRequestBody;
import com.ralranix.cloud.agri.model.ContractsBean;
import com.ralranix.cloud.agri.model.Device;
import com.ralranix.cloud.agri.model.LandBean;
import com.ralranix.cloud.agri.model.LandDetailsBean;
import com.ralranix.cloud.agri.model.LandJsonBean;
import com.ralranix.cloud.agri.model.MultiLandDetailsBean;
import com.ralranix.cloud.agri.model.MyDevicesBean;
import com.ralranix.cloud.agri.model.NewContractBody;
import com.ralranix.cloud.agri.model.SaveContractBean;
import com.ralranix.cloud.agri.model.SaveLandBean;
import com.ralranix.cloud.agri.model.ShareLandToContractBean;
import com.ralranix.cloud.agri.model.ShareLandToPersonalBody;
import com.ralranix.cloud.agri.model.ShareToContractBody;
import com.ralranix.cloud.agri.model.SyncLandsBean;
import com.ralranix.cloud.agri.model.XagApiResult;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Evaluated once when the interface is initialized; init always yields 0.
     */
    int INIT = init();

    static int init() {
        return 0;
    }

    /**
     * INSTANCE and params are created once when the class initializes and are never reassigned,
     * but the fields inside params stay mutable.
     */
    final class ApiHolder {
        public static final ApiHolder INSTANCE = new ApiHolder();
        public static final ApiParams params = new ApiParams();

        public static final class ApiParams {
            public String token = "";
            public String uid = "";

            public final void setToken(String token) {
                this.token = token;
            }

            public final void setUid(String uid) {
                this.uid = uid;
            }
        }
    }

    /**
     * The token goes into the URL query as access_token, and the response data is a list of device
     * entries.
     */
    @GET("/app/ground/account/get_my_eqs")
    Call<XagApiResult<List<MyDevicesBean>>> getMyDevices(@Query("access_token") String token);

    /**
     * Form-encoded POST: type and devId are sent as the body fields type and keys, while the token
     * stays in the query string.
     */
    @FormUrlEncoded
    @POST("/app/share/create")
    Call<XagApiResult<String>> createShare(
            @Query("access_token") String token,
            @Field("type") String type,
            @Field("keys") String devId
    );

    /**
     * Same path and key parameter as fetchDevice, but wrapped in an RxJava Observable, so the
     * request runs on subscription rather than through execute or enqueue.
     */
    @POST("/app/ground/v2/dev")
    Observable<XagApiResult<Device>> getDevice(@Query("key") String key);

    /**
     * The LandBean is serialized by the configured converter as the PUT body.
     */
    @PUT("/app/field")
    Call<XagApiResult<SaveLandBean>> saveLand(
            @Query("access_token") String token,
            @Body LandBean body
    );

    /**
     * Sends no access token; the log text travels as the form field content.
     */
    @FormUrlEncoded
    @POST("/app/ground/v2/log/log")
    Call<XagApiResult<Object>> uploadLog(
            @Field("content") String log
    );

    @FormUrlEncoded
    @POST("/app/ground/v2/log/record")
    Call<XagApiResult<Object>> uploadRecord(
            @Field("record") String log
    );

    @Headers("Content-Type: application/rawData")
    @PUT("app/v4/contract")
    Call<XagApiResult<SaveContractBean>> saveContract(
            @Query("access_token") String token,
            @Body NewContractBody body
    );

    // 保存合同下地块
    @PUT("/app/field/contract/field")
    Call<XagApiResult<SaveLandBean>> saveContractLand(
            @Query("access_token") String token,
            @Query("contract_uid") String contractId,
            @Body LandBean body
    );

    /**
     * Both the request body and the result data are lists of strings.
     */
    @PUT("/app/field/contract/delete")
    Call<XagApiResult<List<String>>> deleteContractLands(
            @Query("access_token") String token,
            @Body List<String> body
    );

    /**
     * 加载地块
     */
    @POST("/app/field/home/load")
    Call<XagApiResult<LandBean>> loadHomeLand(
            @Query("access_token") String token,
            @Query("container_field_id") long land_id
    );

    @FormUrlEncoded
    @POST(" /app/record/create")
    Call<XagApiResult<String>> createRecord(
            @Query("access_token") String token,
            @Field("type") int type,
            @Field("key") String key,
            @Field("description") String des,
            @Field("time") String time
    );

    /**
     * 同步合同下地块
     */
    @GET("/app/field/contract/fields")
    Call<XagApiResult<SyncLandsBean>> syncContractLands(
        @Query("access_token") String token,
        @Query("contract_uid") String contractId,
        @Query("offset") long offset,
        @Query("count") int count
    );

    /**
     * 同步散地地块
     */
    @GET("/app/field/personal/fields")
    Call<XagApiResult<SyncLandsBean>> syncPersonalLands(
        @Query("offset") long offset,
        @Query("count") int count,
        @Query("access_token") String token
    );

    @PUT("/app/field/home/share_to_personal")
    Call<XagApiResult<Object>> shareLandToPersonal(
        @Query("access_token") String token,
        @Body ShareLandToPersonalBody body
    );

    /**
     * Retrofit matches arguments by their annotations, not their position, so putting the body
     * before the token changes nothing on the wire.
     */
    @PUT("/app/field/home/share_to_contract")
    Call<XagApiResult<List<ShareLandToContractBean>>> shareLandToContract(
        @Body ShareToContractBody body,
        @Query("access_token") String token
    );

    @PUT("/app/field/personal/delete")
    Call<XagApiResult<List<String>>> deletePersonalLands(
        @Query("access_token") String token,
        @Body List<String> body
    );

    /**
     * This delete is sent as a GET with uid in the query, and it reports a Boolean result.
     */
    @GET("app/survey/contract/delete")
    Call<XagApiResult<Boolean>> deleteSurveyContract(
        @Query("access_token") String token,
        @Query("uid") String uid
    );

    /**
     * Same path and Content-Type override as saveContract, but it uses POST and differs in body
     * and result types.
     */
    @POST("app/v4/contract")
    @Headers("Content-Type: application/rawData")
    Call<XagApiResult<ContractsBean>> createContract(
        @Query("access_token") String token, @Body ContractRequestBody body
    );

    /**
     * Call-based twin of getDevice with the same path and query.
     */
    @POST("/app/ground/v2/dev")
    Call<XagApiResult<Device>> fetchDevice(@Query("key") String key);

    @GET("/app/field/contract/v4")
    Call<XagApiResult<LandDetailsBean>> getContractLandDetails(
        @Query("access_token") String token,
        @Query("container_field_guid") String guid
    );

    @FormUrlEncoded
    @POST("app/field/personal/v4s")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<XagApiResult<MultiLandDetailsBean>> getMultiLandDetails(
        @Query("access_token") String token,
        @Field("container_field_guids") String guids
    );

    @GET("/app/field/personal/v4")
    Call<XagApiResult<LandJsonBean>> getPersonalLandDetails(
        @Query("access_token") String token,
        @Query("container_field_guid") String guid
    );
}
