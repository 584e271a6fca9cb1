package com.picsart.shopNew.lib_shop.domain

/**
 * The shop's answer to an items request: the items it lists, or null when it sent none.
 */
class ShopItemsListResponse(val items: List<Any?>?)
