/*
 * A ScreenHandler holding a ScreenDispatcher delegate, with no body of its own.
 */
package garteto.subscription

class DelegatingHolder(val delegate: ScreenDispatcher) : ScreenHandler
