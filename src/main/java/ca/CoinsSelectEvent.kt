package ca

/** Picks the store's tab: coin packs or free coins (EventBus, to CoinsFragment). */
class CoinsSelectEvent(val type: String = COINS) {
    companion object {
        private const val COINS = "coins"
        private const val FREE_COINS = "free_coins"

        fun buy() = COINS

        fun free() = FREE_COINS

        fun getCoinsType() = COINS

        fun getFreeCoinsType() = FREE_COINS
    }
}
