package app.auth.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import app.net.client.RequestResult;
import app.util.PrefsStore;

import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.OAuthTokenBean;
import com.ralranix.cloud.util.RequestState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {

    /** The last state that the refresh posts (LiveData may fold LOADING into it). */
    private RequestState refresh(LoginViewModel model, String token) throws Exception {
        List<RequestState> states = new ArrayList<>();
        model.refresh(token).observeForever(result -> states.add(((RequestResult<?>) result).state));
        StandIn.idleUntil(() -> !states.isEmpty() && states.get(states.size() - 1) != RequestState.LOADING);
        return states.get(states.size() - 1);
    }

    @Test
    public void expiredTokenIsRefreshedAndSaved() throws Exception {
        StandIn.start();
        StandIn.register("13900000001", "password01");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword("13900000001", "password01").execute().body().getData();
        PrefsStore prefs = new PrefsStore(ApplicationProvider.getApplicationContext());
        LoginViewModel model = new LoginViewModel(Cloud.passportService(), prefs);

        assertEquals(RequestState.SUCCESS, refresh(model, login.getRefresh_token()));
        assertNotEquals(login.getAccess_token(), prefs.getString("accessToken"));
        assertTrue(prefs.getLong("expireIn") > System.currentTimeMillis() / 1000);
        // the old refresh token is spent
        assertEquals(RequestState.FAIL, refresh(model, login.getRefresh_token()));
    }
}
