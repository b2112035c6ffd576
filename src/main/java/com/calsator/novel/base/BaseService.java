/*
 * Base service that collects RxJava subscriptions in a lazily created CompositeDisposable and
 * disposes all of them when the service is destroyed.
 */
package com.calsator.novel.base;

import android.app.Service;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseService extends Service {

    public CompositeDisposable disposables;

    public void addDisposable(Disposable d) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (disposables != null) {
            disposables.dispose();
        }

    }
}
