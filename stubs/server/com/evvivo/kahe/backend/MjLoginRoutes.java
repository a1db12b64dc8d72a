// Part of the backend stand-in: the MJ app's sign-up, sign-in, start switch and version.
package com.evvivo.kahe.backend;

class MjLoginRoutes {

    static void register(Backend b) {
    }
}
