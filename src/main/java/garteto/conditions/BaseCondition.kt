package garteto.conditions

import garteto.validation.ValidationCheck

/**
 * Adds no members of its own to ValidationCondition.
 */
abstract class BaseCondition(values: HashMap<String, ValidationCheck<*>?>) :
    ValidationCondition(values)
