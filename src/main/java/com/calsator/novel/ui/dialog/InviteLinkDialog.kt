/*
 * Shows a dialog whose message is formatted from two caller-supplied strings and lets the user
 * copy that message to the clipboard. The caller fills copyItems through replaceItems before the
 * view is created. onCreateView inflates the layout, formats the text and wires the confirm
 * button, which copies the text, shows a toast and dismisses the dialog.
 */
package com.calsator.novel.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.calsator.novel.R
import com.calsator.novel.base.BaseDialog
import com.calsator.novel.databinding.DialogInvitationCopyBinding
import com.calsator.novel.utils.ClipboardUtil
import app.util.ScreenUtils
import com.calsator.novel.utils.ext.clickEnable

class InviteLinkDialog : BaseDialog(), View.OnClickListener {

    lateinit var binding: DialogInvitationCopyBinding
    private var cacheMap: HashMap<*, *>? = null

    private val copyItems = mutableListOf<String>()

    /**
     * Fills the template's placeholders in order with the first two items, e.g. ["A","B"] gives A
     * then B; fewer than two items throws on the index access.
     */
    fun bindDetailText() {
        binding.activityInviteCopyDetailTv.text =
            String.format(activity.resources.getString(R.string.invitation_copy_detail), copyItems[0], copyItems[1])
    }

    fun bindClickListener() {
        binding.confirmButton.setOnClickListener(this)
    }

    /**
     * Replaces rather than appends, so only the latest list counts, and it must run before
     * onCreateView formats the text.
     */
    fun replaceItems(replaceLists: List<String>) {
        copyItems.clear()
        copyItems.addAll(replaceLists)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        matchWidth = false
    }

    override fun onClick(view: View?) {
        if (view != null && view.clickEnable()) {
            when (view.id) {
                R.id.confirmButton -> {
                    // Copy the invitation text shown in the dialog to the clipboard
                    ClipboardUtil.instance.copyToClipboard(
                        activity.resources.getString(R.string.duplicate_copy),
                        binding.activityInviteCopyDetailTv.text as String
                    )
                    Toast.makeText(context, "已将内容拷贝到剪切板~", Toast.LENGTH_SHORT).show()
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The parent is not attached here because the dialog adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_invitation_copy, container, false)
        bindDetailText()
        bindClickListener()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs once the window exists, making the dialog span the screen width while its height
        // follows the content.
        dialog?.window?.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
    }

    fun clearCache() {
        cacheMap?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
