package garteto.shop

/**
 * Keeps the shop items that the last non-empty shop answer listed.
 */
interface ShopItemsHolder {
    var shopItems: List<Any?>
}
