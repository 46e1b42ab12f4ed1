/*
 * Builds and holds three things: a Retrofit client for the no-fly service, the SQLite database
 * with its area and whitelist DAOs, and the user GUID used for whitelist lookups. queryAreas
 * filters areas by great-circle distance in SQL, then marks the ones the user is whitelisted for
 * right now. checkNoFly projects the point and each candidate onto a plane centred on the point.
 * It tests polygons by JTS intersection and circles by distance to their centre, and returns the
 * first hit. checkReady guards each database read.
 */
package app.res2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.geo2.GeoPoint2;
import app.geo2.GeoProjection;
import app.geo2.PlanarPoint;
import app.noflyzone.api.FallbackTrustManager;
import app.noflyzone.api.NoFlyApi;

import nofly.db.NoFlyAreaDao;
import nofly.db.NoFlyDatabase;
import nofly.db.NoFlyWhiteDao;

import com.google.gson.Gson;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
import com.ralranix.nofly.NoFlyException;
import com.ralranix.nofly.model.CheckResult;
import com.ralranix.nofly.model.NoFlyArea;
import com.ralranix.nofly.model.NoFlyWhite;
import com.xaircraft.support.geo.LatLng;
import com.ralranix.cloud.Cloud;
import com.xaircraft.support.math.jts.JtsHelper;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;


import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import app.util.ByteConverter;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.internal.Util;

/**
 * 禁飞区管理的类
 */
public final class NoFlyManager {

    /**
     * Kept for error strings. The constructor also hands it to the database helper.
     */
    public final Context context;
    /**
     * Starts empty. checkNoFly passes it to queryAreas with flag 16, which fails with 10301 while
     * it is empty, so it must be set before a point check.
     */
    public String userGuid;
    public final NoFlyApi api;
    @NotNull
    public final NoFlyDatabase database;

    public NoFlyManager(@NotNull Context context, @NotNull String databaseFilePath) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(databaseFilePath, "databaseFilePath");
        this.context = context;
        this.userGuid = "";
        // Read once here as Retrofit's base URL. The interceptor below swaps it for the current
        // value on each request.
        String API_BASE_URL = Cloud.INSTANCE.baseUrl("nofly");
        Intrinsics.checkNotNullParameter(API_BASE_URL, "url");

        SSLSocketFactory sSLSocketFactory;
        X509TrustManager trustManager;
        try {
            // When trust managers are supplied, their X509 one is wrapped in FallbackTrustManager;
            // otherwise the platform default is used. Either way the SSL context gets exactly this
            // one trust manager.
            TrustManager[] trustManagers = ByteConverter.getTrustManagers(null);
            KeyManager[] keyManagers = ByteConverter.getKeyManagers(null, "KEYSTORE_PASSWORD");
            SSLContext sslContext = SSLContext.getInstance("TLS");
            if (trustManagers != null) {
                trustManager = new FallbackTrustManager(ByteConverter.findX509TrustManager(trustManagers));
            } else {
                trustManager = platformTrustManager();
            }
            // A null SecureRandom lets the provider pick its default source of randomness.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sSLSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // These setup failures come out as AssertionError, not NoFlyException, so a caller
            // catching NoFlyException will not see them.
            throw new AssertionError(e);
        }

        OkHttpClient.Builder buildOKClient = new OkHttpClient.Builder();
        // Short limits: 1 s to connect and 2 s per read.
        buildOKClient.connectTimeout(1L, TimeUnit.SECONDS);
        Intrinsics.checkParameterIsNotNull(TimeUnit.SECONDS, "unit");
        buildOKClient.readTimeout(2L, TimeUnit.SECONDS);
        // each request goes to the base URL that the cloud setting gives when it is sent, as the other services take it when they are made
        buildOKClient.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().toString().replace(API_BASE_URL, Cloud.INSTANCE.baseUrl("nofly"))).build()));
        Intrinsics.checkNotNullExpressionValue(sSLSocketFactory, "sslParams.sSLSocketFactory");
        Intrinsics.checkNotNullExpressionValue(trustManager, "sslParams.trustManager");
        // OkHttp gets the same trust manager that the SSL context was initialised with.
        buildOKClient.sslSocketFactory(sSLSocketFactory, trustManager);

        Retrofit.Builder buildRF = new Retrofit.Builder();
        buildRF.baseUrl(API_BASE_URL);
        GsonConverterFactory gsonF = GsonConverterFactory.create(new Gson());
        buildRF.addConverterFactory(gsonF);
        buildRF.client(new OkHttpClient(buildOKClient));
        Retrofit build = buildRF.build();
        Object m = build.create(NoFlyApi.class);
        Intrinsics.checkNotNullExpressionValue(m, "retrofit.create(NoFlyAPI::class.java)");
        // Retrofit proxy whose methods become HTTP calls to the no-fly service.
        this.api = (NoFlyApi)m;

        // The database object is created first. Its open handle and both DAOs are filled in below,
        // and both DAOs share the one writable handle.
        this.database = new NoFlyDatabase(databaseFilePath);
        Intrinsics.checkNotNullParameter(context, "context");
        String path = database.filePath;
        File parentFile = new File(database.filePath).getParentFile();
        // SQLite needs the parent directory before it can create the file. If the directory is
        // missing and cannot be made, construction fails with 10002.
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            throw new NoFlyException(10002, context.getString(ResourceIds.nofly_error_10002));
        }
        try {
            // Opens or creates the file through the database's inner helper, at helper version 5.
            SQLiteDatabase writableDatabase = database.new OpenHelper(context, path, 5).getWritableDatabase();
            database.database = writableDatabase;
            // A null handle becomes an IOException, so it takes the same 10003 path as an SQLite
            // error.
            if (writableDatabase == null) {
                throw new IOException("get database fail");
            }
            database.areaDao = new NoFlyAreaDao(writableDatabase);
            database.whiteDao = new NoFlyWhiteDao(writableDatabase);
        } catch (SQLiteException e) {
            throw new NoFlyException(10003, context.getString(ResourceIds.nofly_error_10003));
        } catch (IOException e) {
            throw new NoFlyException(10003, context.getString(ResourceIds.nofly_error_10003));
        }
    }

    /**
     * Initialising the factory with a null KeyStore makes it use the platform's default trust
     * store. The first X509TrustManager it offers is returned, and if there is none, a
     * KeyStoreException is thrown.
     */
    private static X509TrustManager platformTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    /**
     * Run by getVersion and queryAreas, so their reads on a closed database fail as 10001.
     */
    public final void checkReady() {
        if (!database.isOpen()) {
            throw new NoFlyException(10001, context.getString(ResourceIds.nofly_error_10001));
        }
    }

    @Nullable
    public final Geometry toPolygon(List<? extends GeoPoint2> points, GeoProjection projection, GeometryFactory geometryFactory) {
        // Fewer than 3 vertices cannot enclose an area, so null is returned and checkNoFly treats
        // the area as not hit.
        if (points == null) {
            return null;
        } else if (points.size() < 3) {
            return null;
        }
        // One extra slot closes the ring. JTS polygons need the last coordinate to equal the
        // first, so 3 vertices give 4 coordinates, the smallest ring JTS accepts.
        Coordinate[] arrayOfCoordinate = new Coordinate[points.size() + 1];
        int i = 0;
        for (int j = points.size(); i < j; i++) {
            // Vertices go through the caller's projection, so the polygon lies in the same plane
            // as the point it is tested against.
            PlanarPoint pjPoint = projection.toPlanar(points.get(i));
            Intrinsics.checkNotNullExpressionValue(pjPoint, "pt");
            arrayOfCoordinate[i] = new Coordinate((pjPoint.getX()), (pjPoint.getY()));
        }
        arrayOfCoordinate[arrayOfCoordinate.length - 1] = arrayOfCoordinate[0];
        return geometryFactory.createPolygon(arrayOfCoordinate);
    }

    // 取当前版本号
    public final long getVersion() {
        // Reads only the first row, with no ordering, and takes its version as the version of the
        // whole table. loadAreas relies on this.
        checkReady();
        NoFlyAreaDao db = database.getAreaDao();
        NoFlyArea area = null;
        Cursor cursor = null;
        try {
            cursor = db.database.rawQuery("SELECT * FROM nofly LIMIT 1", null);
            Intrinsics.checkNotNull(cursor);
            if (cursor.moveToNext()) {
                area = db.cursorToArea(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (area != null) {
            return area.getVersion();
        } else {
            // An empty table reports 0, which makes loadAreas reload the bundled areas.
            return 0;
        }
    }

    // 遍历计算相交的禁飞区
    public static CheckResult checkNoFly(NoFlyManager manager, double lat, double lng, double tolerance, int flag) {
        // Flag bit 4 widens the search to 50000 m, whatever tolerance was given.
        boolean calcAll = (flag & 4) != 0;
        double dist = tolerance;
        if (calcAll) {
            dist = 50000.0;
        }
        // Flag 16 sets ignoreWhite in queryAreas, so an empty userGuid fails with 10301 here.
        // Whitelisted areas still come back, only marked, and are skipped below.
        List<NoFlyArea> areas = queryAreas(manager, lat, lng, dist, manager.userGuid, false, 16);
        // The cast holds because queryAreas builds its result as an ArrayList.
        ArrayList<NoFlyArea> itemList = (ArrayList<NoFlyArea>) areas;
        if (!itemList.isEmpty()) {
            Intrinsics.checkNotNullParameter(areas, "areas");
            GeoProjection projection = new GeoProjection(lat, lng); // 用该中心点为投影中心
            PlanarPoint pjPoint = projection.toPlanar(new LatLng(lat, lng));
            GeometryFactory geometryFactory = JtsHelper.getGeometryFactory();
            Intrinsics.checkNotNullExpressionValue(pjPoint, "pjPoint");
            Point inputGeo = geometryFactory.createPoint(new Coordinate(pjPoint.getY(), pjPoint.getY()));
            //遍历每一个禁飞区判断是否相交
            for (NoFlyArea item : itemList) {
                //如果是白名单的禁飞区，忽略
                if (item.isWhite()) {
                    // Marked by queryAreas when the user holds a current whitelist entry for this
                    // area.
                    continue;
                }
                List<NoFlyArea> intersectArea = null;
                if (item.getType() == NoFlyArea.Companion.getTYPE_POLYGON()) {
                    List<GeoPoint2> points = item.getPoints();
                    GeometryFactory geoFactory = JtsHelper.getGeometryFactory();
                    Intrinsics.checkNotNullExpressionValue(geoFactory, "JtsHelper.getGeometryFactory()");
                    // Null for areas with fewer than 3 vertices, which then do not count as hit.
                    Geometry polygon = manager.toPolygon(points, projection, geoFactory);
                    if (polygon != null && polygon.intersects(inputGeo)) {
                        intersectArea = kotlin.collections.CollectionsKt.listOf(item);
                    }
                } else if (item.getType() == NoFlyArea.Companion.getTYPE_CIRCLE()) {
                    double fenceLat = item.getLat();
                    double fenceLon = item.getLng();
                    PlanarPoint areaCenter = projection.toPlanar(new LatLng(fenceLat, fenceLon));
                    Intrinsics.checkNotNullExpressionValue(areaCenter, "areaCenter");
                    Coordinate center = new Coordinate(areaCenter.getX(), areaCenter.getY());
                    Intrinsics.checkNotNullExpressionValue(inputGeo, "inputPoints");
                    // The input is a single point, so this loop runs once. A hit needs a distance
                    // strictly below the radius: with radius 500 and distance 500, the point does
                    // not count.
                    Coordinate[] coordinates = inputGeo.getCoordinates();
                    int inputGeoLen = coordinates.length;
                    for (int i = 0; i < inputGeoLen; i++) {
                        if (center.distance(coordinates[i]) < item.getRadius()) {
                            intersectArea = kotlin.collections.CollectionsKt.listOf(item);
                        }
                    }
                }
                // Returns on the first hit in query order, so the result holds one area and later
                // areas are not tested.
                if (intersectArea != null) {
                    return new CheckResult(intersectArea);
                }
            }
        }
        // No candidates and no hit both give a result built from null.
        return new CheckResult(null);
    }

    // 取出指定一定范围内的区域，根据当前地点、距离和禁飞区的信息
    public static List queryAreas(NoFlyManager manager, double lat, double lng, double distance, String userGuid, boolean ignoreWhite, int flag) {
        boolean ignoreWhiteInner = ignoreWhite;
        if ((flag & 4) != 0) {
            distance = 50000.0;
        }
        if ((flag & 8) != 0) {
            userGuid = manager.userGuid;
        }
        if ((flag & 0x10) != 0) {
            ignoreWhiteInner = true;
        }
        manager.checkReady();
        // ignoreWhite needs a user whose whitelist can be applied, so it fails with 10301 when the
        // guid is null or empty.
        if (ignoreWhiteInner && (userGuid == null || userGuid.length() == 0)) {
            //excludeWhite为true时，userGuid为空，报错
            throw new NoFlyException(10301, manager.context.getString(ResourceIds.nofly_error_10301));
        }
        NoFlyDatabase database = manager.database;
        NoFlyAreaDao dao = database.getAreaDao();
        NoFlyArea area;
        Cursor cursor = null;
        try {
            // Great-circle filter. The limit angle is distance/1000/6371 rad, that is km over the
            // Earth radius in km. A row passes when the cosine of its angle from the point, from
            // its precomputed ex_* columns, exceeds cos(limit). For 50000 m the limit is 50/6371 ≈
            // 0.00785 rad, whose cosine is ≈ 0.99997. A distance of 0 gives a limit of 1, which no
            // row exceeds, so nothing is returned.
            double angl = Math.cos(distance / 1000 / 6371);
            SQLiteDatabase localObject = dao.database;
            double a1 = Math.cos(Math.toRadians(lat));
            double a2 = Math.sin(Math.toRadians(lat));
            // This is the spherical law of cosines, with cos of the longitude difference expanded
            // into cos·cos + sin·sin so each row needs only stored constants. The point's sines
            // and cosines are written into the SQL text as numbers.
            String ex = "(" + a1 + "*ex_cos_lat* (ex_cos_lng*" + Math.cos(Math.toRadians(lng)) + "+" + "ex_sin_lng*" + Math.sin(Math.toRadians(lng)) + ")" + "+" + a2 + "*ex_sin_lat) > " + angl;
            cursor = localObject.rawQuery("SELECT * FROM nofly WHERE " + ex, null);
            ArrayList tList = new ArrayList<NoFlyArea>();
            while (true) {
                Intrinsics.checkNotNull(cursor);
                if (!cursor.moveToNext()) {
                    break;
                }
                area = dao.cursorToArea(cursor);
                tList.add(area);
            }
            cursor.close();
            NoFlyWhiteDao whiteDao = database.getWhiteDao();
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar, "Calendar.getInstance()");
            // A whitelist entry is active when start_date ≤ now ≤ end_date, in epoch seconds, with
            // both ends inclusive.
            long nowSec = calendar.getTimeInMillis() / 1000;
            ArrayList<NoFlyWhite> whiteList = new ArrayList<NoFlyWhite>();
            // Without a user guid, no whitelist is read and no area is marked.
            if (userGuid != null && userGuid.length() != 0) {
                Cursor query = null;
                try {
                    SQLiteDatabase database2 = whiteDao.database;
                    String selection = "user_guid=? AND start_date<=? AND end_date>=?";
                    query = database2.query("white", null, selection, new String[]{userGuid, String.valueOf(nowSec), String.valueOf(nowSec)}, null, null, null);
                    do {
                        Intrinsics.checkNotNull(query);
                        if (!query.moveToNext()) {
                            break;
                        }
                        NoFlyWhite white = whiteDao.cursorToWhite(query);
                        whiteList.add(white);
                    } while (true);
                } finally {
                    if (query != null) {
                        query.close();
                    }
                }
            }
            // Every area is compared with every active entry. A matching area id marks the area
            // white in place, and it stays in the list.
            Iterator<NoFlyArea> areaIterator = tList.iterator();
            Object whiteArea;
            while (areaIterator.hasNext()) {
                Object farea = areaIterator.next();
                NoFlyArea rarea = (NoFlyArea)farea;
                Iterator<NoFlyWhite> whiteIterator = whiteList.iterator();
                while (whiteIterator.hasNext()) {
                    Object fwhite = whiteIterator.next();
                    NoFlyWhite rwhite = (NoFlyWhite)fwhite;
                    if (((NoFlyArea) rarea).getId() == rwhite.getAreaId()) {
                        ((NoFlyArea) rarea).setWhite(true);
                    }
                }
            }
            whiteArea = tList;
            return (List<NoFlyArea>) whiteArea;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
