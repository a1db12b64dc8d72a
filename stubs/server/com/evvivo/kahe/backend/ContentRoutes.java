// Part of the backend stand-in: articles, videos, the interest page and messages.
package com.evvivo.kahe.backend;

class ContentRoutes {

    static void register(Backend b) {
    }
}
