package com.rentavo.follower.real.main.base

import app.rewards.model.S2C_product_list_Data

/** Taps in a products list (ProductsAdapter). */
interface ProductClickListener {
    /** A free-coins row: an AppActions action. */
    fun onFreeCoinsClick(type: String)

    /** The promotion of this group type has ended. */
    fun onRemovePromote(type: String?)

    fun onProductItemClick(item: S2C_product_list_Data.ProductItem?)
}
