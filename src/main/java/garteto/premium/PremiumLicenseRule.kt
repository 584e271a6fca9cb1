/*
 * Implements LicenseRule for ItemLicense: licenses match by equality, and a list holds premium
 * when any entry is PREMIUM; an empty list returns false.
 */
package garteto.premium

import com.beautify.studio.impl.common.component.bottomBar.effect.ItemLicense
import garteto.history3.LicenseRule

class PremiumLicenseRule : LicenseRule<ItemLicense> {

    override fun isSameLicense(first: ItemLicense, second: ItemLicense): Boolean = first == second

    override fun containsPremium(
        index: Int,
        items: ArrayList<ItemLicense>
    ): Boolean = items.any { item -> item == ItemLicense.PREMIUM }
}
