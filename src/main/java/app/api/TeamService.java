/*
 * Declares two Retrofit team queries that take the access token as a query parameter. TeamSession
 * has the same shape as AuthSession: a single shared, mutable state holding a token, a refresh
 * token and a device header. That state is kept apart from AuthSession's.
 */
package app.api;

import com.ralranix.cloud.agri.model.MyTeamBean;
import com.ralranix.cloud.agri.model.TeamBean;
import com.ralranix.cloud.agri.model.XagApiResult;

import java.util.List;

import app.net.header.DeviceHeader;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TeamService {
    int INIT = init();

    static int init() {
        return 0;
    }

    final class TeamSession {
        public static final TeamSession INSTANCE = new TeamSession();
        public static final TeamSessionState state = new TeamSessionState();

        public static final class TeamSessionState {
            public String token = "";
            public String refreshToken = "";
            /**
             * Null until setDeviceHeader is called.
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

    /**
     * flag is sent as an integer query value, and the result data is a list of teams.
     */
    @GET("/app/v4/team")
    Call<XagApiResult<List<TeamBean>>> getTeams(
            @Query("access_token") String token,
            @Query("flag") int flag
    );

    @GET("/app/v4/account/my_team")
    Call<XagApiResult<MyTeamBean>> getMyTeam(
            @Query("access_token") String token
    );
}
