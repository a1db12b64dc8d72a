// Part of the backend stand-in: the My tab, order lists, service contacts, ranking and materials.
package com.evvivo.kahe.backend;

class MyRoutes {

    static void register(Backend b) {
    }
}
