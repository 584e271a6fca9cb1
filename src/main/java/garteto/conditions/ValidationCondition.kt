/*
 * Base for conditions built from a map of named checks. Subclasses supply `rules`.
 */
package garteto.conditions

import garteto.validation.ValidationCheck

abstract class ValidationCondition(val values: HashMap<String, ValidationCheck<*>?>) {

    abstract val rules: List<ValidationCheck<*>>

    /**
     * Subclasses override this to add guards ahead of `allSatisfied`.
     */
    open fun isSatisfied(): Boolean {
        return allSatisfied()
    }

    // Every rule is evaluated, even after one has failed.
    fun allSatisfied(): Boolean {
        var result = true
        for (check in rules) {
            // Non-short-circuit `and`: one false makes the result false for good. An empty list
            // gives true.
            result = check.check() and result
        }
        return result
    }
}
