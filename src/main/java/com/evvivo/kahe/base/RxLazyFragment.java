/*
 * Lazy loading rests on two flags. isPrepared is true from onViewCreated until onDestroyView, and
 * isLoaded records that lazyLoad already ran for the current view. Both onViewCreated and
 * setUserVisibleHint call lazyFetchDataIfPrepared, so whichever comes last, the view or the
 * visibility, starts the load.
 */
package com.evvivo.kahe.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the fragments: inflates getLayoutResId(), calls finishCreateView once the view exists, and
 * calls lazyLoad once per view, when the view exists and the fragment is visible to the user.
 */
public abstract class RxLazyFragment extends RxFragment {

    private boolean isPrepared;
    private boolean isLoaded;

    public abstract int getLayoutResId();

    public abstract void finishCreateView(Bundle state);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        // Reset for each new view, so a fragment whose view is destroyed and created again loads
        // again.
        isLoaded = false;
        finishCreateView(savedInstanceState);
        lazyFetchDataIfPrepared();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. isPrepared is then false, and the load waits
        // for onViewCreated.
        lazyFetchDataIfPrepared();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    protected void lazyFetchDataIfPrepared() {
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            // Set before lazyLoad, so a visibility change during the load does not start it a
            // second time.
            isLoaded = true;
            lazyLoad();
        }
    }

    protected void lazyLoad() {
    }

    public Context getApplicationContext() {
        // getActivity returns null while the fragment is not attached, so this must be called only
        // while attached.
        return getActivity().getApplicationContext();
    }
}
