/*
 * Exposes two page-callable methods to a WebView's script: startNavigate opens an external map app
 * at a destination, and setExtraInfoHead stores a key and value for Java code to read back.
 * startNavigate hops to the UI thread and rejects any empty argument with a toast. It then checks
 * which of two map package names are installed, using openMapMarker when none is and openMapNavi
 * otherwise. The key and value pair is one shared slot, overwritten on each call.
 */
package com.evvivo.kahe.module.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.cretin.www.externalmaputilslibrary.OpenExternalMapAppUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 定制导航
 */

public class CustomNavigationJsObject {
    private Activity activity;

    public CustomNavigationJsObject(Activity activity) {
        this.activity = activity;
    }

    // JS 中 通过window.CustomNavigationJsObject 调用startNavigate方法，装载4参数
    @JavascriptInterface
    public void startNavigate(String name,String mobile,String lat,String lon){
        // Called on the bridge's thread; the toast needs the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The re-posted call runs on the UI thread, passes the looper check, and only
                    // there are validation and the map call done.
                    startNavigate(name, mobile, lat, lon);
                }
            });
            return;
        }
        if (TextUtils.isEmpty(name)||TextUtils.isEmpty(mobile)
                ||TextUtils.isEmpty(lat)||TextUtils.isEmpty(lon)){
            Toast.makeText(activity,"有不正确的数据", Toast.LENGTH_LONG).show();
        }else{
            List<String> list = getMapApps(activity);
            if (list==null||list.size()==0){
                // Longitude is passed before latitude in both calls, in the order the note below
                // lists.
                OpenExternalMapAppUtils.openMapMarker(activity,lon, lat, "", "", "测试DEMO",false,true);
            }else{
                //传入数据说明:（上下文；目的地经度；目的地纬度；目的地名称；目的地地址）
                OpenExternalMapAppUtils.openMapNavi(activity,lon, lat, "", "", "测试DEMO");
            }
        }
    }


    //导航APP选择
    /**
     * 获取支持的导航软件
     */
    private static List<String> getMapApps(Context context) {
        //添加百度和高德地图的包名
        String[] mapApp = {"com.autonavi.minimap", "com.baidu.BaiduMap"};
        List<String> mapList = new LinkedList<String>();
        for (int i = 0; i < mapApp.length; i++) {
            String str = getAppInfoByPak(context, mapApp[i]);
            if (str != null) {
                mapList.add(str);
            }
        }
        return mapList;
    }

    /**
     * 应用已安装时返回其包名，否则返回null
     */
    private static String getAppInfoByPak(Context context, String packagName) {
        PackageManager pManager = context.getPackageManager();
        // The full installed-package list is fetched for each name looked up, so getMapApps scans
        // it once per candidate package.
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        for (int i = 0; i < paklist.size(); i++) {
            PackageInfo info = paklist.get(i);
            if (packagName.equals(info.packageName)) {
                return packagName;
            }
        }
        return null;
    }

    //提供JS选择需要的内容

    private String key;
    private String value;
    @JavascriptInterface
    public void setExtraInfoHead(String key, String value){
        // Each call replaces the previous pair; getKey and getValue return only the latest values,
        // or null before the first call.
        setKey(key);
        setValue(value);
        Log.e("添加头信息",key+","+value);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
