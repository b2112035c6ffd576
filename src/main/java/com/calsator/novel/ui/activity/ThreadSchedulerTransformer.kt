package com.calsator.novel.ui.activity

import app.util.RxUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Delegates unchanged to RxUtils.applySchedulers for each upstream.
 */
object ThreadSchedulerTransformer : ObservableTransformer<Any?, Any?> {
    override fun apply(upstream: Observable<Any?>): ObservableSource<Any?> {
        return RxUtils.applySchedulers(upstream)
    }
}
