// Part of the backend stand-in: the main app's users: sign-in, WeChat sign-in, invite codes, registration.
package com.evvivo.kahe.backend;

class UserRoutes {

    static void register(Backend b) {
    }
}
