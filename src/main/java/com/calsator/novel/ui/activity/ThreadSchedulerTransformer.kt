package com.calsator.novel.ui.activity

import f.a.f_2
import f.a.j
import f.a.k
import shared.novel.core.util.ThreadUtils

/**
 * Delegates unchanged to ThreadUtils.applySchedulers for each upstream.
 */
object ThreadSchedulerTransformer : k<Any?, Any?> {
    override fun a(upstream: f_2<Any?>): j<Any?> {
        return ThreadUtils.applySchedulers(upstream)
    }
}
