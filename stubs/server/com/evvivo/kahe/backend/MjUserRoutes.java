// Part of the backend stand-in: the MJ user's profile, feedback and logout.
package com.evvivo.kahe.backend;

class MjUserRoutes {

    static void register(Backend b) {
    }
}
