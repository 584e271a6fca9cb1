package garteto.registry

/** A helper that can be registered with the app's services. */
interface Registrable
