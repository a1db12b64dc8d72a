// Part of the backend stand-in: the user's settings, mobile number, WeChat binding, version and logout.
package com.evvivo.kahe.backend;

class SettingRoutes {

    static void register(Backend b) {
    }
}
