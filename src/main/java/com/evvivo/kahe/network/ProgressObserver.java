package com.evvivo.kahe.network;

import android.content.Context;

import com.evvivo.kahe.utils.DisplayUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows the loading dialog while a request runs and hands its answer to next; an error hides the
 * dialog and tells the user.
 */
public abstract class ProgressObserver<T> implements Observer<T> {

    private final Context context;

    public ProgressObserver(Context context) {
        this.context = context;
    }

    protected abstract void next(T t);

    @Override
    public void onSubscribe(Disposable d) {
        // Shows nothing for a context that is no Activity or a finishing one, and nothing while a
        // dialog already shows.
        DisplayUtil.displayLoading(context);
    }

    @Override
    public void onNext(T t) {
        // Hidden before next runs, so a loading dialog that next starts for a follow-up request
        // stays up.
        hideDialog();
        next(t);
    }

    @Override
    public void onError(Throwable e) {
        hideDialog();
        ToolUtils.showNetworkErrMsg(context, e);
    }

    @Override
    public void onComplete() {
        // Also hides on completion, for a stream that completes without any item.
        hideDialog();
    }

    public void hideDialog() {
        DisplayUtil.hideLoading(context);
    }
}
