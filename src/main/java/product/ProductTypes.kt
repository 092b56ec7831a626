package product

/** Product types: they name the product list's fields (C2S_product_list) and the orders' types. */
object ProductTypes {
    val instance get() = this

    /** VIP levels (S2C_vip_info.level) and the groups of the VIP subscriptions. */
    const val VIP = "vip"
    const val SVIP = "svip"
    const val SUPER_STAR = "super_star"

    /** The VIP subscriptions' type and list field. */
    const val PRICE_TYPE = "vip_inapp"

    fun getFollowersType() = "followers"

    fun getLikesType() = "likes"

    fun getViewsType() = "views"

    fun getCoinsType() = "coins"

    /** Coin packs of the time-limited offer (the COINSVIP group). */
    fun getCoinsAltType() = "coins_vip"
}
