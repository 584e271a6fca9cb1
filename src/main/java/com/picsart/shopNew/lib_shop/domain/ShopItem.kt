package com.picsart.shopNew.lib_shop.domain

import java.io.Serializable

/** An item of the shop, with what the user may do with it. */
class ShopItem(@JvmField val data: Data) : Serializable {
    /** Whether the item is on sale, owned by the user, and in the user's subscription. */
    class Data(@JvmField val available: Boolean, @JvmField val owned: Boolean, @JvmField val subscribed: Boolean) : Serializable
}
