/*
 * Holds one record's ids, snum value, and optional date fields.
 */
package com.calsator.novel.model.bean

data class CoinNumQueryBean(
    val id: Int,
    val uid: Int,
    val supdatedate: String?,
    val sisdelect: Int?,
    val snum: Int,
    val screatedate: String?
) : BaseBean()
