/*
 * Fetches the firmware list for a set of modules from the cloud and turns one entry of it into a
 * FirmwareUpdateInfo. queryUpdates must run first to fill the shared updates list. checkUpdate
 * only searches that list, so before a query, or after an empty one, it falls back to a
 * placeholder entry or null. checkUpdate never throws for a missing or malformed entry. Any
 * failure while building the real entry drops to the placeholder path.
 */
package app.devices.update;

import android.content.res.Resources;
import android.os.Environment;

import app.firmware.api.FirmwareListService;
import app.firmware.support.ModuleNames;
import app.info.version.Version;
import app.login.LoginManager;
import app.login.User2;
import app.common.ResUtils;
import app.devices.res.StringResources;

import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.firmware.model.FirmwareQuery;
import com.ralranix.cloud.firmware.model.FirmwareResultBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 固件更新仓库
 */
public final class FirmwareUpdateRepository {
    /**
     * Last successful query result; checkUpdate reads it, and queryUpdates replaces its contents.
     */
    public List<FirmwareResultBean.DataBean> updates = new ArrayList<>();

    /**
     * 远端查询更新数据
     *
     * @param queries 查询列表
     */
    public final void queryUpdates(@NotNull List<FirmwareQuery> queries) throws IOException {
        List<FirmwareResultBean.DataBean> results;
        Intrinsics.checkNotNullParameter(queries, "queries");
        // Only the language part of the default locale is used, so zh_TW and zh_CN both map to
        // "zh_CN".
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "locale");
        String language = locale.getLanguage();
        // 服务端语言代码，未识别的语言使用 en
        String localCode = "en";
        if (language != null) {
            // The switch compares String hash codes first: each case constant is the hash of the
            // code checked in its branch, and equals rules out collisions. Example: "fr" matches
            // no case and keeps "en".
            switch (language.hashCode()) {
                case 3241:
                    if (language.equals("en")) {
                        localCode = "en";
                        break;
                    }
                    break;
                case 3383:
                    if (language.equals("ja")) {
                        localCode = "ja";
                        break;
                    }
                    break;
                case 3428:
                    if (language.equals("ko")) {
                        localCode = "ko";
                        break;
                    }
                    break;
                case 3886:
                    if (language.equals("zh")) {
                        localCode = "zh_CN";
                        break;
                    }
                    break;
            }
        }

        // 过滤 mtKey 为 0 的查询
        List<FirmwareQuery> filtered = new ArrayList<>();
        // Queries with mtKey 0 are not sent, so an input list of only such queries sends an empty
        // list.
        for (FirmwareQuery query : queries) {
            if (query.getMtkey() != 0) {
                filtered.add(query);
            }
        }

        FirmwareListService firmwareCenter = Cloud.INSTANCE.getFirmwareCenter();
        LoginManager loginManager = LoginManager.EMPTY;
        // Uses the current user's guid and access token; a null user throws NullPointerException
        // here.
        User2 user = LoginManager.INSTANCE.user;

        // The synchronous execute() blocks the calling thread, and a network failure surfaces as
        // the declared IOException.
        FirmwareResultBean body = (FirmwareResultBean) firmwareCenter.listFirmware(user.guid, user.accessToken,
                localCode, filtered).execute().body();

        if (body != null) {
            results = body.getData();
        } else {
            results = null;
        }
        // Clearing happens only after the call returns. A request that throws therefore keeps the
        // previous list, while a null body or null data leaves it empty.
        this.updates.clear();
        if (results != null) {
            this.updates.addAll(results);
        }
    }

    /**
     * 检查是否需要更新
     */
    @Nullable
    public final FirmwareUpdateInfo checkUpdate(int mtKey, long firmwareVersion, @NotNull String hardwareVersion,
                                                boolean allowAll) {
        Intrinsics.checkNotNullParameter(hardwareVersion, "hardwareVersion");
        try {
            // Linear search; the first entry whose mtKey matches wins, even if later entries share
            // the key.
            Iterator it = this.updates.iterator();
            FirmwareResultBean.DataBean dataBean = null;
            while (true) {
                if (!it.hasNext()) {
                    dataBean = null;
                    break;
                }
                final Object next = it.next();
                if (((FirmwareResultBean.DataBean) next).getMtkey() == mtKey) {
                    dataBean = (FirmwareResultBean.DataBean) next;
                    break;
                }
            }

            // Thrown only to reach the catch below, which sends a missing entry to the placeholder
            // path.
            if (dataBean == null) {
                throw new RuntimeException("no found firmware update information");
            }
            FirmwareResultBean.DataBean.FirmwareInfoBean firmwareInfo = dataBean.getFirmwareInfo();
            Intrinsics.checkNotNullExpressionValue(firmwareInfo, "data.firmwareInfo");
            // A version code that fails to parse throws and also ends in the placeholder path.
            long version = Version.parseToLong(firmwareInfo.getVersionCode());
            // Real data is returned when the server version is strictly newer, or for any version
            // when allowAll is set. Example: local 100 and server 100 with allowAll false falls
            // through and returns null.
            if (allowAll || version > firmwareVersion) {
                FirmwareUpdateInfo info = new FirmwareUpdateInfo();
                info.mtKey = dataBean.getMtkey();
                // The display name comes from the module key, not from the server response.
                info.setDisplayName(ModuleNames.getModuleName(dataBean.getMtkey()));
                info.localVersion = firmwareVersion;
                String localVersionText = Version.formatFull(firmwareVersion);
                Intrinsics.checkNotNullExpressionValue(localVersionText, "Version.toString(localVersion)");
                info.setLocalVersionText(localVersionText);
                info.serverVersion = version;
                String serverVersionText = Version.formatFull(version);
                Intrinsics.checkNotNullExpressionValue(serverVersionText, "Version.toString(serverVersion)");
                info.setServerVersionText(serverVersionText);
                FirmwareResultBean.DataBean.FirmwareInfoBean firmwareInfo2 = dataBean.getFirmwareInfo();
                Intrinsics.checkNotNullExpressionValue(firmwareInfo2, "data.firmwareInfo");
                String fileLink = firmwareInfo2.getFileLink();
                Intrinsics.checkNotNullExpressionValue(fileLink, "data.firmwareInfo.fileLink");
                info.setFileLink(fileLink);
                FirmwareResultBean.DataBean.FirmwareInfoBean firmwareInfo3 = dataBean.getFirmwareInfo();
                Intrinsics.checkNotNullExpressionValue(firmwareInfo3, "data.firmwareInfo");
                // The MD5 must be non-null; a null value throws and sends the lookup to the
                // placeholder path.
                String fileMd5 = firmwareInfo3.getFileMd5();
                Intrinsics.checkNotNullExpressionValue(fileMd5, "data.firmwareInfo.fileMd5");
                // File name and path follow one scheme: mtKey 5 gives m5.fw under <external
                // storage>/agrico/firmware/.
                info.setFileName("m" + info.mtKey + ".fw");
                String fileName = info.fileName;
                Intrinsics.checkNotNullParameter(fileName, "fileName");
                StringBuilder path = new StringBuilder();
                File storageDir = Environment.getExternalStorageDirectory();
                Intrinsics.checkNotNullExpressionValue(storageDir, "Environment.getExternalStorageDirectory()");
                path.append(storageDir.getAbsolutePath()).append(File.separator)
                        .append("agrico").append(File.separator)
                        .append("firmware").append(File.separator).append(fileName);
                info.setFilePath(path.toString());
                FirmwareResultBean.DataBean.FirmwareInfoBean firmwareInfo4 = dataBean.getFirmwareInfo();
                Intrinsics.checkNotNullExpressionValue(firmwareInfo4, "data.firmwareInfo");
                String firmwareReleaseNote = firmwareInfo4.getFirmwareReleaseNote();
                Intrinsics.checkNotNullExpressionValue(firmwareReleaseNote, "data.firmwareInfo.firmwareReleaseNote");
                info.setReleaseNote(firmwareReleaseNote);
                return info;
            }
        } catch (Exception e) {

        }

        // 无可用的服务端信息时返回占位条目
        if (allowAll) {
            // Placeholder entry, built when allowAll is set but no usable server data was found,
            // or when building the real entry failed.
            FirmwareUpdateInfo info = new FirmwareUpdateInfo();
            info.mtKey = mtKey;
            info.setDisplayName(ModuleNames.getModuleName(mtKey));
            info.localVersion = firmwareVersion;
            String localVersionText = Version.formatFull(firmwareVersion);
            Intrinsics.checkNotNullExpressionValue(localVersionText, "Version.toString(firmwareVersion)");
            info.setLocalVersionText(localVersionText);
            info.serverVersion = 0L;
            info.setServerVersionText("0.0.0.0");
            info.setFileLink("");
            info.setFileName("m" + info.mtKey + ".fw");
            String fileName = info.fileName;
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            StringBuilder path = new StringBuilder();
            File storageDir = Environment.getExternalStorageDirectory();
            Intrinsics.checkNotNullExpressionValue(storageDir, "Environment.getExternalStorageDirectory()");
            path.append(storageDir.getAbsolutePath()).append(File.separator)
                    .append("agrico").append(File.separator)
                    .append("firmware").append(File.separator).append(fileName);
            info.setFilePath(path.toString());
            int resId = StringResources.devices_update_0228_367;
            String ret;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    // Resources not yet initialized throws here; the catch turns that and any
                    // lookup failure into the fixed error text.
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                ret = resources.getString(resId);
                Intrinsics.checkNotNullExpressionValue(ret, "resources.getString(resId)");
            } catch (Exception e) {
                e.printStackTrace();
                ret = "[String Error]";
            }
            info.setReleaseNote(ret);
            return info;
        }
        // Reached when allowAll is false and the module was not found, was not newer, or failed to
        // build.
        return null;
    }
}
