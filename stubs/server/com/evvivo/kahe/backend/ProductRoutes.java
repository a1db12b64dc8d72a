// Part of the backend stand-in: credit cards, loans, pull-new, posters and orders.
package com.evvivo.kahe.backend;

class ProductRoutes {

    static void register(Backend b) {
    }
}
