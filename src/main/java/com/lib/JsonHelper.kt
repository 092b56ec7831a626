package com.lib

import com.google.gson.Gson

/** The Gson used for request bodies (nulls left out). */
object JsonHelper {
    val gson: Gson = Gson()
}
