package com.calsator.novel.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.calsator.novel.GlobalApplication

/**
 * Puts text on the system clipboard (the invite dialog copies its invitation text).
 */
class ClipboardUtil private constructor() {

    fun copyToClipboard(label: String, text: String) {
        val manager = GlobalApplication.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    companion object {
        @JvmStatic
        val instance: ClipboardUtil by lazy { ClipboardUtil() }
    }
}
