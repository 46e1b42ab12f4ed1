/*
 * Adapts the AMap location client to the app's LocationProvider interface. The constructor
 * configures the client for high-accuracy fixes every 2 seconds without address lookup.
 * startLocation registers this object as the client's listener and begins updates, and
 * stopLocation undoes both. Each successful fix is converted to a LocationInfo, with its
 * coordinates passed through CoordinateConverter, cached as lastLocation and sent to every
 * listener. A fix with a nonzero error code reaches listeners as an error instead and leaves the
 * cache as it was.
 */
package app.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AMapLocationProvider implements LocationProvider, AMapLocationListener {
    public final Context context;
    public final List<LocationListener> listeners;
    public final AMapLocationClient client;
    /**
     * Starts as an empty LocationInfo, so callers get zero latitude and longitude until a fix or a
     * last known location has been stored.
     */
    public LocationInfo lastLocation;

    public AMapLocationProvider(Context context) {
        this.context = context;
        lastLocation = new LocationInfo();
        // The application context is passed so the client is not tied to the lifetime of the given
        // context.
        this.client = new AMapLocationClient(context.getApplicationContext());
        this.listeners = new ArrayList<>();
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        aMapLocationClientOption.setNeedAddress(false);//不需要地址信息
        // This setter is static, so it is called on the option class rather than on the instance
        // being configured.
        AMapLocationClientOption.setScanWifiInterval(2000); // wifi刷新周期2000ms
        aMapLocationClientOption.setInterval(2000);//设置定位间隔为2秒
        aMapLocationClientOption.setHttpTimeOut(2000);//设置网络请求超时时间为2秒
        aMapLocationClientOption.setLocationCacheEnable(true);//使用缓存定位
        client.setLocationOption(aMapLocationClientOption);
    }


    @Override
    public void addListener(LocationListener iLocationChangeListener) {
        // Duplicates are kept, so a listener added twice is notified twice for every fix.
        listeners.add(iLocationChangeListener);
    }

    @Override
    public void removeListener(LocationListener iLocationChangeListener) {
        // Every copy goes, so a listener added twice is removed by one call.
        listeners.removeAll(Collections.singleton(iLocationChangeListener));
    }

    @Override
    public LocationInfo getLastLocation() {
        try {
            // Refreshes the cache from the client's last known fix when there is one; a null
            // result keeps the previous cached value.
            AMapLocation aMapLocation = client.getLastKnownLocation();
            if (aMapLocation != null) {
                lastLocation = toLocationInfo(aMapLocation);
            }
        } catch (Exception e) {
            // Any exception is only printed, and the method still returns whatever was cached
            // before.
            System.out.println("error:" + e.getMessage());
        }
        return lastLocation;
    }

    /**
     * Builds a new instance each time, copying the fix's fields unchanged except the coordinates,
     * which come from CoordinateConverter.convert.
     */
    public final LocationInfo toLocationInfo(AMapLocation aMapLocation) {
        LocationInfo locationInfo = new LocationInfo();
        double latitude = aMapLocation.getLatitude();
        double longitude = aMapLocation.getLongitude();
        locationInfo.altitude = aMapLocation.getAltitude();
        locationInfo.accuracy = aMapLocation.getAccuracy();
        locationInfo.city = aMapLocation.getCity();
        locationInfo.locationType = aMapLocation.getLocationType();
        locationInfo.gpsAccuracyStatus = aMapLocation.getGpsAccuracyStatus();
        locationInfo.time = aMapLocation.getTime();
        locationInfo.satellites = aMapLocation.getSatellites();
        locationInfo.speed = aMapLocation.getSpeed();
        locationInfo.bearing = aMapLocation.getBearing();
        CoordinateConverter.LatLng2 latLng2 = CoordinateConverter.convert(new CoordinateConverter.LatLng2(latitude, longitude));
        locationInfo.latitude = latLng2.lat;
        locationInfo.longitude = latLng2.lng;
        return locationInfo;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 marks a successful fix; every other code goes to onLocationError with
        // the client's message.
        if (amapLocation.getErrorCode() == 0) {
            LocationInfo locationInfo = toLocationInfo(amapLocation);
            lastLocation = locationInfo;

            for (LocationListener iLocationChangeListener : listeners) {
                iLocationChangeListener.onLocationChanged(locationInfo);
            }
        } else {
            for (LocationListener iLocationChangeListener : listeners) {
                iLocationChangeListener.onLocationError(amapLocation.getErrorCode(), amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void startLocation() {
        // The listener is set before starting so the first fix arrives at onLocationChanged.
        this.client.setLocationListener(this);
        this.client.startLocation();
    }

    @Override
    public void stopLocation() {
        // Unregistering first means no fix is delivered to this object while the client is
        // shutting down.
        this.client.unRegisterLocationListener(this);
        this.client.stopLocation();
    }
}
