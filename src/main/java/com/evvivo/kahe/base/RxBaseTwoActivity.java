package com.evvivo.kahe.base;

/**
 * RxBaseActivity for screens that also load data of their own (loadData).
 */
public abstract class RxBaseTwoActivity extends RxBaseActivity {

    /**
     * Empty by default for subclasses to override; nothing here calls it.
     */
    public void loadData() {
    }
}
