/*
 * Holds the coordinates of a down point and an up point as four floats.
 */
package com.calsator.novel.model.bean

data class ViewPoint(val downX: Float, val downY: Float, val upX: Float, val upY: Float) : BaseBean()
