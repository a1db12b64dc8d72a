// Part of the backend stand-in: the home tab, points home, popups and the IP location.
package com.evvivo.kahe.backend;

class HomeRoutes {

    static void register(Backend b) {
    }
}
