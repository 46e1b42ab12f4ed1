/*
 * Sets up per-user operation storage each time a user logs in. The Room database name comes from
 * an MD5 hash of the logged-in user's guid, so each user gets a separate database. The shared
 * instance is built or replaced only when that name differs from the open one. It then registers
 * the contract and field modules and passes the guid to the no-fly manager and a new GIS survey
 * task manager. The NoFly checks come last, so when they throw, the database and both modules are
 * already set up.
 */
package com.ralranix.agri.operation;

import android.content.Context;


import app.login.LoginManager;
import app.login.listener.LoginListener;
import app.syrario.ContractLandRepository;
import app.registry.ModuleRegistry;
import app.res2.NoFly;
import app.res2.NoFlyManager;

import com.xa.xdk.gis.db.GisSurveyTaskManager;
import com.ralranix.agri.operation.db.OperationDataBase;
import com.ralranix.agri.operation.manager.ContractManager;
import com.ralranix.nofly.NoFlyException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import app.util.ByteConverter;

public final class OperationDbInitializer implements LoginListener {
    @Override
    public void onLogin(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        LoginManager loginManager = LoginManager.EMPTY;
        String str = LoginManager.INSTANCE.user.guid;
        Intrinsics.checkNotNullParameter(str, "str");
        // Each user gets a database of its own, named by the MD5 hash of the user's id.
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on every Java platform. The checked exception is
            // rethrown unchanged through sneakyThrow instead of being declared.
            throw sneakyThrow(e);
        }
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        instance.update(bytes);
        byte[] digest = instance.digest();
        // The digest bytes are written as hex with an empty separator and appended to the fixed
        // prefix.
        String databaseName = "operation_database_" + ByteConverter.toHexString(digest, "");
        Class<OperationDataBase> databaseClass = OperationDataBase.class;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(databaseName, "name");
        // Double-checked locking: the unlocked check skips the lock when this user's database is
        // already open, and the recheck under the class lock makes concurrent logins build only
        // one instance.
        if (OperationDataBase.instance == null || !Intrinsics.areEqual(OperationDataBase.databaseName, databaseName)) {
            synchronized (databaseClass) {
                if (OperationDataBase.instance == null || !Intrinsics.areEqual(OperationDataBase.databaseName, databaseName)) {
                    System.out.println("QLT 初始化operation db name=" + databaseName);
                    // On a user switch the previous database is closed before the new one is
                    // built.
                    if (OperationDataBase.instance != null) {
                        OperationDataBase.instance.close();
                    }
                    OperationDataBase.instance = (OperationDataBase) androidx.room.Room.databaseBuilder(context, OperationDataBase.class, databaseName).build();
                    // The name is stored together with the instance, because the checks above
                    // compare against it to decide whether to reuse.
                    OperationDataBase.databaseName = databaseName;
                }
            }
        }
        ContractManager contractManager = new ContractManager();
        ModuleRegistry moduleRegistry = ModuleRegistry.INSTANCE;
        ModuleRegistry.register("ContractManager", contractManager);
        ModuleRegistry.register("FieldManager", new ContractLandRepository());
        // NoFly must be initialized and hold a manager. Otherwise a NoFlyException is thrown after
        // the steps above have already run.
        if (NoFly.initialized) {
            NoFlyManager noFlyManager = NoFly.manager;
            if (noFlyManager != null) {
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                noFlyManager.userGuid = str;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(str, "uuid");
                GisSurveyTaskManager.Companion.setInstance(new GisSurveyTaskManager(context, str));
                return;
            }
            throw new NoFlyException("Manager is null");
        }
        throw new NoFlyException("Please init() first");
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so any Throwable passes through unchecked. The
        // RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
