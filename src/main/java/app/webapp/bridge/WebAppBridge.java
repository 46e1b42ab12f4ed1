/*
 * Exposes native functions to page JavaScript through @JavascriptInterface methods and answers by
 * loading javascript: URLs that call onAppLocationChanged or onAppScanCompleted with Gson JSON.
 * The constructor sets up one location client with this object as listener. getLastLocation
 * answers at once from a cached fix, or sets locating and a status-500 reply template in
 * lastLocation; onLocationChanged then fills the template, sets 200 and stops the client. scan
 * stores pendingScan before starting an activity; onScanResult fills it, sends it and clears it.
 * onDestroy must be the last call, because it destroys the client.
 */
package app.webapp.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.location.CoordinateConverter;
import app.login.LoginManager;
import app.util.GsonHolder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.ralranix.agri.webapp.model.JsLocationMessage;
import com.ralranix.agri.webapp.model.JsMessage;
import com.ralranix.agri.webapp.model.JsScanQRMessage;
import com.ralranix.cloud.util.interceptor.NetType;

import java.util.Locale;

/**
 * 用于接收 JavaScript 方法调用
 *
 */
public final class WebAppBridge implements JsBridge, AMapLocationListener {


    /**
     * 开始定位
     *
     * @see #pushLocation()
     */
    @Override
    @JavascriptInterface
    public void startLocation( ) {
        //检查定位权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //申请权限，2 是请求码
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        } else {
            // Starts continuous updates every 5000 ms; each fix goes to onLocationChanged, which
            // sends it with callback code 1 when no request is pending.
            locationClient.startLocation();
        }

    }

    /**
     * 停止定位
     *
     * @see #startLocation()
     */
    @JavascriptInterface
    public void stopLocation() {
        // Only pauses updates; the client stays usable until onDestroy.
        locationClient.stopLocation();
    }

    /**
     * Used for permission requests and startActivityForResult.
     */
    @NonNull
    public final Activity      activity;
    /**
     * Application context, used for permission checks, system services and the location client.
     */
    @NonNull
    public final Context       context;
    @NonNull
    public final WebView       webView;
    /**
     * Same shared instance as GsonHolder.gson, which pushLocation reads directly.
     */
    @NonNull
    public final Gson          gson;
    /**
     * Created once in the constructor; unusable after onDestroy.
     */
    @NonNull
    public       AMapLocationClient locationClient;//定位对象

    /**
     * 是否有网页请求正在等待定位结果
     */
    public boolean locating;

    /**
     * Reply template for a pending getLastLocation: it carries that call's callbackCode and
     * callbackType with status 500 until a fix fills it. It is not cleared after sending.
     */
    @Nullable
    public JsLocationMessage lastLocation;

    /**
     * Options: battery-saving mode, one fix per 5000 ms, and cache enabled so getLastKnownLocation
     * can return an earlier result.
     */
    public WebAppBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        context = activity.getApplicationContext();
        gson = GsonHolder.gson;
        locationClient = new AMapLocationClient(context);
        //初始化定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为Battery_Saving低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(5000);
        //设置定位缓存
        locationOption.setLocationCacheEnable(true);

        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(this);

    }

    /**
     * 通知网页原生主动触发的定位，状态码为 502
     */
    @Override
    public void pushLocation() {
        JsMessage msg;
        // With a request pending, lastLocation itself is resent and its status is overwritten to
        // 502; a later fix resets it to 200. Otherwise a code-1 message with zero coordinates goes
        // out, its 500 changed to 502.
        if (locating) {
            msg = lastLocation;
        } else {
            msg = new JsLocationMessage(1, 500, new JsLocationMessage.Data(0.0, 0.0, 0.0), "");
        }
        // A null msg is still serialized by Gson, as the text null, and sent.
        if (null != msg) {
            msg.setStatus_code(502);
        }
        String str = GsonHolder.gson.toJson(msg);
        // The JSON is passed as a single-quoted string argument to the page function.
        webView.loadUrl("javascript:onAppLocationChanged('" + str + "')");
    }


    @Override
    public void onScanResult(int status, @NonNull String qrCode) {
        // With no scan pending, the page gets callback code 0, status 500 and a null qrCode.
        // Otherwise status and code go into the message built by scan.
        if (pendingScan == null) {
            pendingScan = new JsScanQRMessage(0, 500, new JsScanQRMessage.Data(null), "");
        } else {
            pendingScan.setStatus_code(status);
            JsScanQRMessage.Data data = pendingScan.getData();
            if (data != null) {
                data.setQrCode(qrCode);
            }
        }
        String json = gson.toJson(pendingScan);
        webView.loadUrl("javascript:onAppScanCompleted('" + json + "')");
        // Cleared so that a second result without a new scan falls into the null branch.
        pendingScan = null;
    }

    @JavascriptInterface
    public String getAccessToken() {
        // Read from the current user of the LoginManager singleton on every call.
        return LoginManager.INSTANCE.user.accessToken;
    }

    @JavascriptInterface
    public String getUserName() {
        return LoginManager.INSTANCE.user.username;
    }
    @Override
    public void onDestroy() {
        // Updates are stopped before the client is destroyed.
        locationClient.stopLocation();//停止定位
        locationClient.onDestroy();//销毁定位客户端
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Conversion runs for every fix, but its result is used only when the default locale's
        // country is CN. For example, zh_CN uses the converted lat/lng, and en_US sends the raw
        // coordinates.
        CoordinateConverter.LatLng2 latLng2 = CoordinateConverter.convert(new CoordinateConverter.LatLng2(aMapLocation.getLatitude(), aMapLocation.getLongitude()));

        Locale locale = Locale.getDefault();
        JsLocationMessage.Data data;
        if ("CN".equals(locale.getCountry())) {
            data = new JsLocationMessage.Data(latLng2.lat, latLng2.lng, aMapLocation.getAltitude());
        } else {
            data = new JsLocationMessage.Data(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAltitude());
        }
        data.setAddress(aMapLocation.getAddress());
        data.setProvince(aMapLocation.getProvince());
        data.setCity(aMapLocation.getCity());
        data.setDistrict(aMapLocation.getDistrict());
        data.setStreet(aMapLocation.getStreet());
        if (locating) {//有等待中的请求，返回本次定位结果并停止定位
            locating = false;
            // This also ends updates begun by startLocation, so continuous updates stop after any
            // pending request is answered.
            locationClient.stopLocation();//停止定位
            // A fallback with callback code 0 and an empty type, for when no template exists.
            if (lastLocation == null) {
                lastLocation = new JsLocationMessage(0, 500, data, "");
            } else {
                lastLocation.setData(data);
            }
            // Status 200 replaces the 500 (or 502 from pushLocation) in the template.
            lastLocation.setStatus_code(200);
            String json = gson.toJson(lastLocation);
            webView.loadUrl("javascript:onAppLocationChanged('" + json + "')");
        } else {
            // Unrequested fixes use callback code 1 and an empty type.
            JsLocationMessage message = new JsLocationMessage(1, 200, data, "");
            String json = gson.toJson(message);
            webView.loadUrl("javascript:onAppLocationChanged('" + json + "')");
        }
    }

    /**
     * Set by scan and consumed and cleared by onScanResult; it holds at most one scan at a time.
     */
    public JsScanQRMessage pendingScan;

    @JavascriptInterface
    public void scan(
            int callbackCode,
            @NonNull 
            String callbackType) {
        // Status 500 is a placeholder until onScanResult copies in the real status.
        this.pendingScan = new JsScanQRMessage(callbackCode, 500, new JsScanQRMessage.Data(null), callbackType);
        Intent it = new Intent();
        // Request code 2, the same value used for the permission requests.
        activity.startActivityForResult(it, 2);
    }


    @JavascriptInterface
    public void getLastLocation(
            int callbackCode,
            @NonNull 
            String callbackType) {
        // Without permission, only the request is made and the reply is marked pending. The reply
        // is sent when onLocationChanged next receives a fix.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //申请权限，2 是请求码
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
            locating = true;
            lastLocation = new JsLocationMessage(callbackCode, 500, new JsLocationMessage.Data(0.0, 0.0, 0.0), callbackType);
        } else {
            // A cached fix is answered without starting the client.
            AMapLocation aMapLocation = locationClient.getLastKnownLocation();//获取缓存的定位结果
            if (aMapLocation == null) {
                locationClient.startLocation();
                locating = true;
                // A later call replaces the template, so only the newest callbackCode gets the
                // reply.
                lastLocation = new JsLocationMessage(callbackCode, 500, new JsLocationMessage.Data(0.0, 0.0, 0.0), callbackType);
            } else {

                CoordinateConverter.LatLng2 latLng2 = CoordinateConverter.convert(new CoordinateConverter.LatLng2(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                Locale locale = Locale.getDefault();

                JsLocationMessage.Data data;
                if ("CN".equals(locale.getCountry())) {
                    data = new JsLocationMessage.Data(latLng2.lat, latLng2.lng, aMapLocation.getAltitude());
                } else {
                    data = new JsLocationMessage.Data(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAltitude());
                }
                data.setAddress(aMapLocation.getAddress());
                data.setProvince(aMapLocation.getProvince());
                data.setCity(aMapLocation.getCity());
                data.setDistrict(aMapLocation.getDistrict());
                data.setStreet(aMapLocation.getStreet());
                JsLocationMessage message = new JsLocationMessage(callbackCode, 200, data, callbackType);
                String json = gson.toJson(message);
                // Posting to the WebView's handler moves loadUrl onto the UI thread, because
                // JavascriptInterface methods are called on a separate thread. The reply arrives
                // 200 ms later.
                webView.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(new StringBuilder("javascript:onAppLocationChanged('").append( json).append("')").toString());
                    }
                }, 200);
            }
        }
    }

    @JavascriptInterface
    public int getNetWorkType() {

        // UNKNOWN is kept when there is no connected network, for other transports, and for mobile
        // subtypes not listed.
        NetType stateCode = NetType.UNKNOWN;
        Context cont = context;
        ConnectivityManager connectivity = (ConnectivityManager) cont.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active.
        NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            int netType = netInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                stateCode = NetType.WIFI;
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager ts = (TelephonyManager) cont.getSystemService(Context.TELEPHONY_SERVICE);
                int subType = ts.getNetworkType();
                // Example: LTE gives NET4G and HSPA gives NET3G. A subtype such as NETWORK_TYPE_NR
                // reaches default and stays UNKNOWN.
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN: {
                        stateCode = NetType.NET2G;
                        break;
                    }
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_HSPA: {
                        stateCode = NetType.NET3G;
                        break;
                    }
                    case TelephonyManager.NETWORK_TYPE_LTE: {
                        stateCode = NetType.NET4G;
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
        // The page gets the int from getType, not the enum.
        return stateCode.getType();

    }


    @JavascriptInterface
    public void showImage(
           @NonNull String[] urls) {
    }
}
