/*
 * Holds the injected API service, schedulers and disposable container that presenters use for
 * requests. addSubscription runs each observable on the IO scheduler, delivers results on the UI
 * scheduler and keeps the disposable, so onUnsubscribe can cancel all of them at once.
 */
package com.peltanix.orgfarm.base;

import com.peltanix.orgfarm.network.ApiService;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;
import javax.inject.Named;

public class BasePresenter {
    @Inject
    public ApiService apiService;
    @Inject
    CompositeDisposable mCompositeDisposable;
    @Inject
    @Named("UI")
    public Scheduler mUIScheduler;
    @Inject
    @Named("IO")
    public Scheduler mIOScheduler;

    public <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        mCompositeDisposable.add(observable
                .subscribeOn(mIOScheduler)
                .observeOn(mUIScheduler)
                .subscribeWith(observer));
    }

    public void onUnsubscribe() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {  //未取消订阅
            mCompositeDisposable.dispose();  //解除mCompositeDisposable
            // Resetting to null matters because a disposed CompositeDisposable immediately
            // disposes anything added later; the next addSubscription creates a fresh one instead.
            mCompositeDisposable = null;
        }
    }

}
