package com.evvivo.kahe.module.my;

/**
 * 拉新订单: the comprehensive order list (title "拉新订单" when no title is given) limited to
 * pull-new orders, type 3.
 */
public class PullNewOrderActivity extends ComprehensiveOrderActivity {
    {
        // Runs after the parent constructor, so it overrides the parent's order type before any
        // lifecycle callback reads it.
        orderType = "3";
    }
}
