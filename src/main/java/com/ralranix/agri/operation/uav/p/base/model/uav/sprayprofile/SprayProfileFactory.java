/*
 * Chooses a spray profile for a drone from its hardware and firmware version codes and its serial
 * number, and builds where a custom JSON profile would live on external storage. getProfile tests
 * in a fixed order: version codes at or above 10.0.0 first, then the model decoded from the serial
 * by UavProducts, then serial model checks, then hardware and firmware thresholds from
 * SpraySystemModel, and last getDEFAULT. Each branch constructs a new profile object, so a caller
 * can change one, as the atomizer delay change does, without touching another caller's profile.
 * The private helpers getCustomDirectory, getCustomFilePath and loadCustomFile form a chain:
 * directory, then full file path, then parsed profile.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav.sprayprofile;

import android.app.Application;
import android.os.Environment;

import app.config.ConfigHolder;
import app.config.DebugConfig;
import app.geo.coordinates.toast.ToastUtil;
import app.spray.profile.SprayProfile;
import app.util.TextUtils2;
import app.version.Version;

import com.google.gson.stream.JsonReader;
import com.ralranix.agri.operation.session.util.JsonUtils;
import com.ralranix.agri.operation.uav.p.base.model.uav.ProductDesc;
import com.ralranix.agri.operation.uav.p.base.model.uav.SpraySystemModel;
import com.ralranix.agri.operation.uav.p.base.model.uav.UavModelUtil;
import com.ralranix.agri.operation.uav.p.base.model.uav.UavProducts;

import java.io.File;
import java.io.IOException;
import java.io.FileReader;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SprayProfileFactory {
    public static final SprayProfileFactory INSTANCE = new SprayProfileFactory();

    private SprayProfileFactory() {
    }

    /**
     * Builds "<external storage root>/vendor/<application package name>/spray" using the platform
     * separator.
     */
    private final String getCustomDirectory() {
        StringBuilder sb = new StringBuilder();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkNotNullExpressionValue(externalStorageDirectory, "Environment.getExternalStorageDirectory()");
        sb.append(externalStorageDirectory.getAbsolutePath());
        String separator = File.separator;
        sb.append(separator).append("vendor").append(separator);
        Application application = ToastUtil.application;
        // ToastUtil.application has to be set before this runs; otherwise a NullPointerException
        // with this message is thrown.
        Objects.requireNonNull(application, "KitUtil must preDeploy!");
        sb.append(application.getPackageName());
        sb.append(separator);
        sb.append("spray");
        return sb.toString();
    }

    private final String getCustomFilePath() {
        return TextUtils2.appendAndBuild(new StringBuilder().append(getCustomDirectory()), File.separator, "spray_profile_custom.json");
    }

    /**
     * Returns null when the file does not exist or reading fails with an IOException; a profile
     * read without a name gets "Custom Profile".
     */
    private final SprayProfile loadCustomFile(String path) {
        if (!new File(path).exists()) {
            return null;
        }
        // try-with-resources closes the JsonReader, and that also closes the FileReader it wraps,
        // on both the success path and the exception path.
        try (JsonReader jsonReader = new JsonReader(new FileReader(path))) {
            JsonUtils jsonUtils = JsonUtils.INSTANCE;
            SprayProfile sprayProfile = (SprayProfile) JsonUtils.getGson().fromJson(jsonReader, SprayProfile.class);
            if (sprayProfile.getName() == null) {
                sprayProfile.setName("Custom Profile");
            }
            return sprayProfile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Gives a new XP2020 instance on every call rather than a shared one, so changes made by one
     * caller do not reach later callers.
     */
    public final SprayProfile getDEFAULT() {
        return new SprayProfileXP2020();
    }

    public final SprayProfile getProfile(long hardwareVersion, long firmwareVersion, String sn) {
        Intrinsics.checkNotNullParameter(sn, "sn");
        ConfigHolder configHolder = ConfigHolder.instance;
        DebugConfig debugConfig = ConfigHolder.debugConfig;
        SprayProfile sprayProfileXP2020;
        ProductDesc productDescFromSN = UavProducts.Companion.fromSN(sn);
        // Either version alone is enough: for example, hardware below 10.0.0 with firmware 10.0.0
        // still gets the 2021P2A2 profile, whatever the serial says.
        if (hardwareVersion >= Version.parseCode("10.0.0") || firmwareVersion >= Version.parseCode("10.0.0")) {
            sprayProfileXP2020 = new SprayProfile2021P2A2();
        } else if (Intrinsics.areEqual(productDescFromSN.getModel(), "P20_2019") || Intrinsics.areEqual(productDescFromSN.getModel(), "P30_2019")) {
            sprayProfileXP2020 = new SprayProfile2019();
            // A JP region or this one exact serial starts from the 2019 profile and changes only
            // its atomizer delay.
            if (Intrinsics.areEqual(productDescFromSN.getRegion(), "JP") || Intrinsics.areEqual(productDescFromSN.getSn(), "552191400054")) {
                sprayProfileXP2020.setAtomizerDelay(15000);
            }
        } else if (Intrinsics.areEqual(productDescFromSN.getModel(), "P20_2020") || Intrinsics.areEqual(productDescFromSN.getModel(), "P30_2020")) {
            sprayProfileXP2020 = new SprayProfile2020();
        } else if (Intrinsics.areEqual(productDescFromSN.getModel(), "XP_2020")) {
            sprayProfileXP2020 = new SprayProfileXP2020();
        } else {
            UavModelUtil utilModel = UavModelUtil.INSTANCE;
            // Serials that match model "5514" or "2164" skip the remaining checks and get the 2020
            // profile.
            if (!utilModel.isModel(sn, "5514") && !utilModel.isModel(sn, "2164")) {
                SpraySystemModel spraySystemModel = SpraySystemModel.INSTANCE;
                // Both thresholds have to be met; hardware at the XP 2020 level with firmware
                // below V6 falls through to the 2019 checks.
                if (hardwareVersion >= spraySystemModel.getHW_XP_2020() && firmwareVersion >= spraySystemModel.getFW_V6()) {
                    return new SprayProfileXP2020();
                }
                if (utilModel.isSeries2019(sn) || hardwareVersion == spraySystemModel.getHW_2019()) {
                    return new SprayProfile2019();
                }
                if (hardwareVersion == spraySystemModel.getHW_2019_BRUSHLESS()) {
                    return new SprayProfile2019Brushless();
                }
                return getDEFAULT();
            }
            sprayProfileXP2020 = new SprayProfile2020();
        }
        return sprayProfileXP2020;
    }

    public final void init() {
    }
}
