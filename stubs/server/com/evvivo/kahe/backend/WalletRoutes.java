// Part of the backend stand-in: balances, income, withdrawals, team rewards and Alipay.
package com.evvivo.kahe.backend;

class WalletRoutes {

    static void register(Backend b) {
    }
}
