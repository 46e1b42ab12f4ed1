/*
 * Login listener that switches per-user storage to the account just logged in. On each login it
 * reads the user and account from the session provider, then opens the private database keyed by
 * user guid and account username, the route record database keyed by guid, and the preferences
 * named by guid. Each database is reopened only when none exists or the open one's name differs,
 * ignoring case, from the name derived for the current user.
 */
package com.ralranix.agri.operation.uav.p;

import android.content.Context;

import app.login.AccountInfo;
import app.login.User2;
import app.login.listener.LoginListener;
import app.login.listener.SessionProvider;
import app.geo.coordinates.prefs.PrefsHelper;
import app.geo.coordinates.prefs.PrefsHolder;

import com.ralranix.agri.operation.base.db.db.personal.PrivateDB;
import com.ralranix.agri.operation.uav.p.base.db.db.record.RouteRecordDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UserSessionListener
implements LoginListener {
    /**
     * Source of the current user and account; it is read afresh on every onLogin call rather than
     * cached.
     */
    public final SessionProvider sessionProvider;

    public UserSessionListener(SessionProvider sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void onLogin(Context context) {
        Intrinsics.checkNotNullParameter((Object)context, "context");
        User2 user = this.sessionProvider.getUser();
        AccountInfo accountInfo = this.sessionProvider.getAccount();
        PrivateDB.DbFactory dbFactory = PrivateDB.DbFactory;
        String userId = user.guid;
        // The account username serves as the teamId half of the private database name.
        String teamId = accountInfo.username;
        Intrinsics.checkNotNullParameter((Object)context, "context");
        Intrinsics.checkNotNullParameter((Object)userId, "userId");
        Intrinsics.checkNotNullParameter((Object)teamId, "teamId");
        PrivateDB privateDB = PrivateDB.instance;
        // First creation is double-checked under a lock on PrivateDB.class, so two threads logging
        // in at once do not both create it; the switch branch below takes no lock.
        if (privateDB == null) {
            synchronized (PrivateDB.class) {
                if (PrivateDB.instance == null) {
                    dbFactory.createDatabase(context, userId, teamId);
                }
            }
        } else {
            String dbName = privateDB.dbName;
            // An open database with a null dbName is kept as is; a case-insensitive match also
            // counts as already open, so a guid that differs only in letter case does not reopen
            // it.
            if (dbName != null && !StringsKt.equals(dbName, dbFactory.buildDatabaseName(userId, teamId), true)) {
                dbFactory.createDatabase(context, userId, teamId);
            }
        }
        String recordUserId = user.guid;
        RouteRecordDatabase routeRecordDatabase = RouteRecordDatabase.instance;
        if (routeRecordDatabase == null) {
            RouteRecordDatabase.open(context, recordUserId);
        } else if (!routeRecordDatabase.dbName.equalsIgnoreCase(RouteRecordDatabase.hashName(recordUserId))) {
            RouteRecordDatabase.open(context, recordUserId);
        }
        String prefsName = user.guid;
        Intrinsics.checkNotNullParameter((Object)context, "context");
        Intrinsics.checkNotNullParameter((Object)prefsName, "name");
        PrefsHelper prefsHelper = PrefsHelper.instance;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue((Object)applicationContext, "context.applicationContext");
        // Replaces the shared preferences holder with one named by the user guid and built from
        // the application context, so a second login switches it to the new user.
        PrefsHolder.instance = PrefsHelper.getInstance(applicationContext, prefsName);
    }
}
