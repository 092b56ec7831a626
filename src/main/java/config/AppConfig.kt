package config

/** Build settings. */
object AppConfig {
    val instance get() = this

    /** Test builds buy Google Play's static test product instead of the real SKUs. */
    fun isTestMode() = false
}
