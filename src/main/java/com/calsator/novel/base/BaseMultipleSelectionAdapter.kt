/*
 * Base adapter for lists of BaseMultipleSelectionBean rows, each with a cb_selected checkbox, that
 * tracks the selection by item id in checkedItems. A subclass draws each row in bindItem. convert
 * then syncs the checkbox and sets a row click that flips both the checkbox and the map. After
 * each flip, dispatchSelection compares the map size with totalCount and reports a state to the
 * listener. totalCount must match the number of selectable items, through resetData or
 * setTotalCount, for the all-selected state to be reported correctly.
 */
package com.calsator.novel.base

import android.util.ArrayMap
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatCheckBox
import app.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsator.novel.R
import com.calsator.novel.model.bean.BaseMultipleSelectionBean

abstract class BaseMultipleSelectionAdapter(
    @LayoutRes layoutResId: Int,
    data: List<BaseMultipleSelectionBean>
) : BaseQuickAdapter<BaseMultipleSelectionBean, BaseViewHolder>(layoutResId, data) {
    /**
     * The count that a full selection is compared against; only resetData and setTotalCount change
     * it.
     */
    private var totalCount = 0
    private var listener: SelectionListener? = null
    /**
     * Keyed by item id so the selection outlives row rebinding; every stored value is true.
     */
    val checkedItems: ArrayMap<Long, Boolean> = ArrayMap()
    var isEditable = true
        private set

    override fun convert(helper: BaseViewHolder?, item: BaseMultipleSelectionBean?) {
        if (helper == null || item == null) return

        bindItem(helper, item)

        val cb_selected: AppCompatCheckBox =
            helper.getView<AppCompatCheckBox>(R.id.cb_selected)
        val id = item.id
        // Being in checkedItems marks the bean checked, and being absent leaves item.checked
        // unchanged.
        if (checkedItems.containsKey(id)) {
            item.checked = true
        }
        cb_selected.setChecked(item.checked)
        cb_selected.setBackgroundResource(R.drawable.book_icon_cb_selector)
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LogUtils.debugTag("BaseMultipleSelectionAdapter", "item.id is: " + item.id)
                if (cb_selected.isChecked) {
                    cb_selected.setChecked(false)
                    checkedItems.remove(id)
                } else {
                    cb_selected.setChecked(true)
                    checkedItems.put(id, true)
                }
                // Keeps the bean in step with the checkbox so that a rebind shows the same state.
                item.checked = cb_selected.isChecked
                dispatchSelection()
            }
        })

    }

    fun dispatchSelection() {
        listener?.apply {
            // The empty check comes before the total check, so with totalCount 0 and nothing
            // checked the state is 2, not 1.
            if (checkedItems.size <= 0) {
                onSelectionChanged(checkedItems, 2)
            } else if (checkedItems.size == totalCount) {
                onSelectionChanged(checkedItems, 1)
            } else {
                onSelectionChanged(checkedItems, 0)
            }
        }
    }

    /**
     * SelectionAllType 0:重置数据 1：选择所有 2：全部取消
     */
    fun resetData(books: List<BaseMultipleSelectionBean>, selectionType: Int, count: Int) {
        when (selectionType) {
            0 -> {
                totalCount = books.size
            }
            // totalCount is taken from count, not books.size, so 3 loaded books with count 10 give
            // 3 checked ids, and a later dispatch reports 0.
            1 -> {
                totalCount = count
                checkedItems.clear()
                for (book in books) {
                    checkedItems.put(book.id, true)
                }
            }
            2 -> {
                totalCount = books.size
                checkedItems.clear()
            }
        }

        // Runs for any selectionType, even values outside 0 to 2, which change no state.
        notifyDataSetChanged()
    }

    fun setListener(listener: SelectionListener) {
        this.listener = listener
    }

    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    fun disableEditing() {
        isEditable = false
        notifyDataSetChanged()
    }

    fun enableEditing() {
        isEditable = true
        notifyDataSetChanged()
    }

    /**
     * BindViewHolder
     */
    abstract fun bindItem(helper: BaseViewHolder, item: BaseMultipleSelectionBean)

    interface SelectionListener {
        fun onSelectionChanged(selectedItems: ArrayMap<Long, Boolean>, state: Int)
    }
}
