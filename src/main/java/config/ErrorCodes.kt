package config

/** The backend's error codes (S2C_order.err). */
object ErrorCodes {
    val instance get() = this

    fun getNotEnoughCoins() = "not_enough_coins"

    fun getPurchaseFailed() = "purchase_failed"
}
