package garteto.shop

/** Told to send the shop the items that a screen offers. */
interface ShopItemsListener {
    fun sendShopItemIntent(list: List<*>?)
}
