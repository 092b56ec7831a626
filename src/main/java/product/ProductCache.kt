package product

/** The product list VipActivity's test mode (testModel) shows: none is cached, so an empty one. */
object ProductCache {
    fun getProductJson() = "{}"
}
