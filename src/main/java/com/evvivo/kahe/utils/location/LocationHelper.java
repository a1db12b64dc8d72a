/*
 * Resolves the user's nation and city and hands them to one callback, either by reverse-geocoding
 * the last known fix or from an IP-based lookup. Callers use the shared instance and call
 * getLocation. The three-argument form can first ask for location permissions, and both forms end
 * in the two-argument method, which picks the route. The geocoding route runs on an AsyncTask and
 * delivers its result on the main thread.
 */
package com.evvivo.kahe.utils.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evvivo.kahe.entity.LocationEntity;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.utils.LocationUtil;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;

public class LocationHelper {
    /**
     * Created lazily by getInstance and then shared by its callers.
     */
    private static LocationHelper locationHelper;
    /**
     * Replaced on every two-argument getLocation call and read only when a result arrives, by both
     * the IP observer and GeocodeAddress. A second request made before the first finishes
     * therefore sends both results to the newer callback.
     */
    private OnLocationCallBack onLocationCallBack;

    public static LocationHelper getInstance() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper();
        }
        return locationHelper;
    }


    /**
     * 请求定位
     *
     * @param showProgress whether to request the location permissions first
     */
    public void getLocation(final FragmentActivity context, final OnLocationCallBack onLocationCallBack, boolean showProgress) {
        if (showProgress) {
            RxPermissions rxPermissions = new RxPermissions(context);
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            // The grant result is not checked, so the lookup runs either way, and
                            // the permission check there decides between the last fix and the IP
                            // lookup.
                            getLocation(context, onLocationCallBack);
                        }
                    });
        } else {
            getLocation(context, onLocationCallBack);
        }
    }

    /**
     * Without permission, the city comes from the IP lookup. With permission, it comes from the
     * last known fix. If no fix is cached yet, the city comes from the IP lookup.
     */
    public void getLocation(final FragmentActivity context, final OnLocationCallBack onLocationCallBack) {
        this.onLocationCallBack = onLocationCallBack;
        //获取地理位置管理器
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider;
        //获取Location
        Criteria criteria = new Criteria();
        // 设置是否允许运营商收费
        criteria.setCostAllowed(false);
        //设置是否需要方位信息
        criteria.setBearingRequired(false);
        //设置是否需要海拔信息
        criteria.setAltitudeRequired(false);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // 设置定位精度
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // Passing true limits the choice to enabled providers. When none matches, the result can
        // be null, and reading a fix with it then throws, which the catch turns into an IP lookup.
        provider = lm.getBestProvider(criteria, true);
        //判断定位权限，Android 6.0之后动态获取
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The IP route is taken only when both fine and coarse are denied; either grant alone
            // goes on to the last known fix.
            getIpLocation(context);
        } else {
            try {
                //获取Location
                Location location = lm.getLastKnownLocation(provider);
                // A fix goes to GeocodeAddress, whose result goes straight to the callback, even
                // when it is null, with no IP fallback.
                if (location != null) {
                    //获取地理信息，因为Geocoder类都是同步方法，所以放在线程里面
                    new GeocodeAddress(context).execute(location);
                } else {
                    getIpLocation(context);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Covers a SecurityException or a null or unknown provider, so a failed read still
                // falls back to the IP lookup.
                getIpLocation(context);
            }
        }
    }


    private void getIpLocation(Context context) {

        // The result arrives through next(), and the callback field is read at that moment, not
        // when the request started.
        LocationUtil.getLocation(new ProgressObserver<LocationEntity>(context) {

            @Override
            protected void next(LocationEntity locationEntity) {
                try {
                    if (onLocationCallBack != null) {
                        // Any exception from reading the result or from the callback itself is
                        // printed and dropped, so the caller gets no call.
                        onLocationCallBack.onLocationSuccess(locationEntity.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Single-method listener; the result can be null when the geocoding route finds no address.
     */
    public interface OnLocationCallBack {

        void onLocationSuccess(LocationEntity.ResultBean result);
    }


    //解析地址
    public class GeocodeAddress extends AsyncTask<Location, Void, LocationEntity.ResultBean> {

        /**
         * Used only to build the Geocoder on the worker thread.
         */
        Context context;

        public GeocodeAddress(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LocationEntity.ResultBean doInBackground(Location... location) {
            // Reads only the first location passed to execute. A null location, a null or empty
            // address list, or an IOException all yield null.
            if (location[0] != null) {
                //初始化Geocoder类，需要传入Context
                Geocoder geocoder = new Geocoder(context);
                //解析经纬度
                try {
                    //maxResults设置为1，则只解析出第一个地址
                    List<Address> addresses = geocoder.getFromLocation(location[0].getLatitude(), location[0].getLongitude(), 1);
                    if (addresses == null || addresses.isEmpty()) {
                        return null;
                    }
                    LocationEntity.ResultBean resultBean = new LocationEntity.ResultBean();
                    LocationEntity.ResultBean.AdInfoBean adInfoBean = new LocationEntity.ResultBean.AdInfoBean();
                    // Only nation and locality are copied from the first address; this code sets
                    // no other field of the result.
                    adInfoBean.setNation(addresses.get(0).getCountryName());
                    adInfoBean.setCity(addresses.get(0).getLocality());
                    resultBean.setAd_info(adInfoBean);
                    return resultBean;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(final LocationEntity.ResultBean s) {
            if (onLocationCallBack != null) {
                // Runs on the main thread and reads the outer helper's current callback, passing a
                // null result on unchanged.
                onLocationCallBack.onLocationSuccess(s);
            }
        }


    }
}
