/*
 * Factory that builds a new ReadMenuAdapter on each call.
 */
package com.calsator.novel.ui.activity.reading

import com.calsator.novel.ui.adapter.ReadMenuAdapter

object ReadMenuAdapterProvider : Function0<ReadMenuAdapter> {
  override fun invoke(): ReadMenuAdapter = ReadMenuAdapter()
}
