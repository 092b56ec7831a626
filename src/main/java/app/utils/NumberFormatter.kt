package app.utils

import java.text.DecimalFormat

/** Counts and balances with thousands grouping, e.g. 12345 -> "12,345". */
object NumberFormatter {
    val instance get() = this

    fun format(number: Number): String = DecimalFormat("#,###").format(number.toLong())
}
