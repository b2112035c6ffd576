/*
 * Applies RxUtils.applySchedulers to any Observable, so a stream can take it up through compose.
 */
package com.calsator.novel.ui.activity.reading

import app.util.RxUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

object ReadingTransformer : ObservableTransformer<Any, Any> {
  override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
    return RxUtils.applySchedulers(upstream)
  }
}
