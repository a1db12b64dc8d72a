package com.evvivo.kahe.utils;

import com.evvivo.kahe.entity.LocationEntity;
import com.evvivo.kahe.network.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Looks up the city from the device's IP address. The lookup's address is the setting
 * kahe.location_api (a system property), by default the location path of the server on this machine.
 */
public class LocationUtil {

    public static void getLocation(Observer<LocationEntity> observer) {
        String url = System.getProperty("kahe.location_api",
                System.getProperty("kahe.api", "http://localhost:8360/") + "location/ip");
        // Runs on an io thread; the observer gets the answer on the main thread, so it may touch
        // views.
        RetrofitHelper.getAPI().getLocation(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
