/*
 * Pairs a text option with a mutable checked flag for selection.
 */
package com.calsator.novel.model.bean

data class ReadSettingStyleBean(var content: String, var checked: Boolean) : BaseBean()
