package com.calsator.novel.ui.activity.reading

import app.util.RxUtils
import f.a.h_2
import f.a.l
import f.a.m

/**
 * Stateless transformer that hands the upstream to RxUtils.applySchedulers.
 */
object ReadingTransformer : m<Any, Any> {
  override fun a(upstream: h_2<Any>): l<Any> {
    return RxUtils.applySchedulers(upstream)
  }
}
