/*
 * Abstract activity base for reading screens. It sets up the toolbar, runs a fixed order of setup
 * hooks, and owns two lifetimes tied to the activity: a lazily built CompositeDisposable for
 * RxJava subscriptions and a main-thread coroutine scope. After BaseActivity registers the HTTP
 * observer, onCreate calls initBundle, initToolbar, initData, initViews and initListeners in that
 * order. onDestroy disposes the subscriptions and cancels the scope.
 */
package com.calsator.novel.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.calsator.novel.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

import kotlin.coroutines.CoroutineContext;

/**
 * @description init toolbar
 **/
public abstract class BaseReadActivity extends BaseActivity implements CoroutineScope {

    public CompositeDisposable disposables;
    public Job loadJob;
    /**
     * getCoroutineContext() returns this scope's context, so the activity itself can be used as that scope.
     */
    public final CoroutineScope coroutineScope = CoroutineScopeKt.MainScope();
    public Toolbar toolbar;

    /**
     * Builds the container on first use. Every disposable added here is disposed together in
     * onDestroy.
     */
    public final void addDisposable(Disposable d) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        CompositeDisposable aVar = disposables;
        if (aVar != null) {
            aVar.add(d);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle(savedInstanceState);
        initToolbar();
        initData();
        initViews();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CompositeDisposable aVar = disposables;
        if (aVar != null) {
            aVar.dispose();
        }
        // Cancels the MainScope job that getCoroutineContext returns. This stops any coroutine
        // launched on this activity or on coroutineScope, since both share that context.
        CoroutineScopeKt.cancel(this, null);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineScope.getCoroutineContext();
    }

    /**
     * The navigation click listener is set on this.toolbar, not on the argument. this.toolbar must
     * therefore be assigned first, as initToolbar does.
     */
    public final ActionBar setupActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        Toolbar toolbar2 = this.toolbar;
        toolbar2.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseReadActivity.this.finish();
            }
        });
        return supportActionBar;
    }

    public final void initToolbar() {
        // The content view must already contain R.id.activity_read_toolbar at this point.
        // Otherwise toolbar is null, and setting its navigation listener throws.
        View findViewById = findViewById(R.id.activity_read_toolbar);
        Toolbar toolbar = (Toolbar) findViewById;
        this.toolbar = toolbar;
        setupActionBar(toolbar);
        Toolbar toolbar2 = this.toolbar;
        onToolbarReady(toolbar2);
    }

    public abstract void initBundle(Bundle bundle);

    public abstract void initData();

    public abstract void initListeners();

    public abstract void initViews();

    public abstract void onToolbarReady(Toolbar toolbar);
}
