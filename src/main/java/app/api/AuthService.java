/*
 * Declares Retrofit endpoints for sending SMS codes, SMS login and registration, password login,
 * password reset and token refresh. The login, registration and refresh calls return an OAuth
 * token wrapper, while the others return Unit. None of these methods takes an access token.
 * AuthSession holds one shared, mutable state with a token, a refresh token and a device header;
 * nothing here reads it.
 */
package app.api;

import com.ralranix.cloud.agri.model.OAuthTokenBean;
import com.ralranix.cloud.agri.model.XagApiResult;

import app.net.header.DeviceHeader;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthService {
    int INIT = init();

    static int init() {
        return 0;
    }

    final class AuthSession {
        public static final AuthSession INSTANCE = new AuthSession();
        public static final AuthSessionState state = new AuthSessionState();

        public static final class AuthSessionState {
            public String token = "";
            public String refreshToken = "";
            /**
             * Null until setDeviceHeader runs, unlike the two strings, which start empty.
             */
            public DeviceHeader deviceHeader;

            public final void setToken(String token) {
                this.token = token;
            }

            public final void setRefreshToken(String refreshToken) {
                this.refreshToken = refreshToken;
            }

            public final void setDeviceHeader(DeviceHeader deviceHeader) {
                this.deviceHeader = deviceHeader;
            }
        }
    }

    @FormUrlEncoded
    @POST("app/home/sms_code")
    Call<XagApiResult<Unit>> sendSmsCode(
            @Field("icc") int icc,
            @Field("phone") String phone
    );

    @FormUrlEncoded
    @POST("app/home/sms_login")
    Call<XagApiResult<OAuthTokenBean>> loginWithSmsCode(
            @Field("icc") int icc,
            @Field("phone") String phone,
            @Field("verify_code") String verifyCode
    );

    /**
     * With encoded = true, Retrofit sends name and password without percent-encoding them, so the
     * caller must encode any reserved characters first.
     */
    @FormUrlEncoded
    @POST("app/home/sms_register")
    Call<XagApiResult<OAuthTokenBean>> registerWithSms(
            @Field("icc") int icc,
            @Field("phone") String phone,
            @Field("verify_code") String verifyCode,
            @Field(value = "name", encoded = true) String name,
            @Field(value = "password", encoded = true) String password
    );

    /**
     * Username and password are also sent pre-encoded, and no grant type field is included, unlike
     * refreshToken.
     */
    @FormUrlEncoded
    @POST("oauth2/token/access_token")
    Call<XagApiResult<OAuthTokenBean>> loginWithPassword(
        @Field(value = "username", encoded = true) String username,
        @Field(value = "password", encoded = true) String password
    );

    @FormUrlEncoded
    @POST("app/home/reset_password")
    Call<XagApiResult<Unit>> resetPassword(
            @Field("icc") int icc,
            @Field("phone") String phone,
            @Field("verify_code") String verifyCode,
            @Field(value = "password", encoded = true) String password
    );

    /**
     * The refresh token and grant type travel in the query string of a GET.
     */
    @GET("oauth2/token/refresh_token")
    Call<XagApiResult<OAuthTokenBean>> refreshToken(
        @Query("grant_type") String grantType,
        @Query("refresh_token") String refreshToken
    );
}
