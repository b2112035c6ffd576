package com.calsator.novel.base;

import android.app.Service;

import f.a.o.a;
import f.a.o.b;

public abstract class BaseService extends Service {

    public a disposables;

    /**
     * The container is created on the first add and disposed in onDestroy.
     */
    public void addDisposable(b d) {
        if (disposables == null) {
            disposables = new a();
        }
        disposables.b(d);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (disposables != null) {
            disposables.dispose();
        }

    }
}
