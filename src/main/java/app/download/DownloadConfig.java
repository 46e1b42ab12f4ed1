package app.download;

import app.dsm.route.DsmRouteBuilder;
import app.info.AppInfo;

/**
 * Settings of the map downloader: the zoom and cache folder of the DSM tiles (where the DSM route
 * builder reads them), and the client id (the app's build channel) and key that sign the HD tile
 * requests; the HD download sets the key when it starts.
 */
public final class DownloadConfig {
    public static int downloadZoom = DsmRouteBuilder.zoomLevel;
    public static String cacheDir = DsmRouteBuilder.rootDir;
    static volatile String accessToken = "";

    private DownloadConfig() {
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static String getChannel() {
        return AppInfo.channel;
    }
}
