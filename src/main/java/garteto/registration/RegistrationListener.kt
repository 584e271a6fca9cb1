package garteto.registration

/**
 * A listener that a receiver registry holds while it waits for install state broadcasts.
 */
interface RegistrationListener
