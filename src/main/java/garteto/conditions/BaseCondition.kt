package garteto.conditions

import garteto.validation.ValidationCheck

/**
 * Adds no members of its own to Condition2.
 */
abstract class BaseCondition(values: HashMap<String, ValidationCheck<*>?>) :
    Condition2(values)
