package com.ralranix.app.agri;

import android.app.Application;

import app.common.ResUtils;
import app.common.LinkConfigStore;
import app.common.WeChatShare;
import app.config3.ConfigEntry;
import app.config3.ConfigStore;
import app.geo.coordinates.kit.KitUtil;
import app.info.ModuleRegistry;
import app.net.client.NetworkChecker;
import app.prefs.ProviderRegistry;
import app.record.api.ApiClientFactory;
import app.record.api.DayWorkApi;
import app.res2.NoFly;
import app.speech.MessageBus;
import app.speech.MessageBusHolder;
import app.unit.AreaUnits;
import app.unit.LengthUnits;
import app.unit.SpeedUnits;
import app.unit.VolumeUnits;

import com.alibaba.android.arouter.core.RouteRegistration;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.agri.auth.config.AuthConfig;
import com.ralranix.cloud.Cloud;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xa.xdk.common.XDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The application: sets the process-wide holders that the code reads and that nothing else sets,
 * starts the speech engine, loads the cloud's base URLs, the records client and the route table.
 */
public class AgriApplication extends Application {

    /** The switches that the code reads from ConfigStore (kept in the prefs file app_config). */
    static final String[] CONFIG_KEYS = {"USE_EMULATOR", "LINK_EVERYWHERE", "SUPPORT_UAV", "IGNORE_SPRAY",
            "IGNORE_SPREAD", "DEBUG_SPRAY", "DEBUG_IO", "DEBUG_FIRMWARE"};

    /**
     * The modules whose AppModuleHandler is loaded and initialised at start, in this order: the
     * operation module first, as it resets ModuleRegistry and registers the managers (SessionManager,
     * DeviceManager, OperationManager, ...) that the series' modules register into.
     */
    static final String[] MODULES = {"com.ralranix.agri.operation", "com.ralranix.agri.operation.uav.p",
            "com.ralranix.agri.operation.ugv.r", "com.ralranix.agri.mapping", "com.ralranix.agri.devices",
            "com.ralranix.agri.galratra", "com.ralranix.geo.selvemex", "com.ralranix.agri.air.survey"};

    @Override
    public void onCreate() {
        super.onCreate();
        ResUtils.application = this;
        ResUtils.resources = getResources();
        app.ugv.chart.ModuleNames.resources = getResources();
        XDK.application = this;
        KitUtil.preDeploy(this);
        ((MessageBus) MessageBusHolder.getEngine()).init(this);
        NetworkChecker.instance = new NetworkChecker(this);
        AreaUnits.init(this);
        LengthUnits.init(this);
        SpeedUnits.init(this);
        VolumeUnits.init(this);
        WeChatShare.api = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), true);
        Cloud.INSTANCE.load(this);
        loadRecordsClient();
        NoFly.init$default(NoFly.INSTANCE, this, null, 2);
        NoFly.INSTANCE.loadAreas(this);
        // Built at each read, from the cloud setting as it stands then.
        AuthConfig.Companion.setAgreementPolicySource(() -> {
            String portal = Cloud.INSTANCE.baseUrl("portal");
            return new AuthConfig.AgreementPolicyData(getString(R.string.auth_agreement_txt),
                    portal + "agreement", getString(R.string.auth_privacy_policy), portal + "privacy");
        });
        // The guide's texts are HTML whose links lead to the agreement's and the privacy policy's pages.
        AuthConfig.Companion.setStatuteGuideSource(() -> {
            AuthConfig.AgreementPolicyData policy = AuthConfig.Companion.getAgreementPolicy();
            String agreementUrl = policy.getAgreementUrl(), policyUrl = policy.getPolicyUrl();
            return new AuthConfig.StatuteGuide(getString(R.string.auth_statute_guide_title),
                    getString(R.string.auth_statute_guide_msg, agreementUrl, policyUrl), getString(R.string.auth_statute_guide_update_msg, agreementUrl, policyUrl),
                    getString(R.string.auth_statute_disagree_msg, agreementUrl, policyUrl));
        });
        LinkConfigStore.instance.load(this);
        for (String key : CONFIG_KEYS) {
            ConfigStore.instance.addEntry(new ConfigEntry(this, key));
        }
        String terms = getString(R.string.start_terms_of_service);
        ProviderRegistry.register("terms_of_service", (ProviderRegistry.NamedProvider) () -> terms);
        ModuleRegistry modules = new ModuleRegistry();
        for (String module : MODULES) {
            modules.loadModule(module);
        }
        modules.initModules(this);
        RouteRegistration.register(new AppRoutes());
        ARouter.init(this);
    }

    /**
     * The work statistics client's credentials from assets/records.properties, and its key store
     * (cert_xair_dsl in the assets), copied to the app's files where the client opens it.
     */
    private void loadRecordsClient() {
        Properties records = new Properties();
        File files = getFilesDir();
        try (InputStream config = getAssets().open("records.properties"); InputStream cert = getAssets().open("cert_xair_dsl");
             OutputStream copy = new FileOutputStream(new File(files, "cert_xair_dsl"))) {
            records.load(config);
            kotlin.io.ByteStreamsKt.copyTo(cert, copy, 8192);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        DayWorkApi.ClientConfig.credentials.clientId = records.getProperty("client_id", "");
        DayWorkApi.ClientConfig.credentials.clientSecret = records.getProperty("client_secret", "");
        ApiClientFactory.certDirectory = files.getPath();
    }
}
