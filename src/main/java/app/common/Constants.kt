package app.common

/** Preference keys of the saved app data. */
class Constants {
    companion object {
        @JvmStatic
        fun getUserListKey() = "user_list"
    }
}
