package com.company.core.util

import net.sourceforge.pinyin4j.PinyinHelper

/** The letters of the A–Z index of the place lists, in order. */
@JvmField
val LETTERS: List<String> = ('A'..'Z').map { it.toString() }

/**
 * The index letter of [name]: the first letter of the pinyin of its first character (pinyin4j),
 * or the character itself, upper-cased, when it has no pinyin (a Latin letter, say).
 */
fun getLetter(name: String): String {
    if (name.isEmpty()) return ""
    val first = name[0]
    val pinyin = PinyinHelper.toHanyuPinyinStringArray(first)
    val initial = if (pinyin != null && pinyin.isNotEmpty() && pinyin[0].isNotEmpty()) pinyin[0][0] else first
    return initial.uppercaseChar().toString()
}
