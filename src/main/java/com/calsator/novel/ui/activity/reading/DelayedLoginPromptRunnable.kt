/*
 * Opens the login screen for the listener's activity; ChapterItemClickListener posts it after its
 * login toast.
 */
package com.calsator.novel.ui.activity.reading

import app.util.ActivityNavigator

class DelayedLoginPromptRunnable(
  private val listener: ChapterItemClickListener
) : Runnable {
  override fun run() {
    ActivityNavigator.openLoginForTab(listener.activity, false)
  }
}
