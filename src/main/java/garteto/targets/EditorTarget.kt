package garteto.targets

/** An editor part that takes its dependencies from Koin: Koin's KoinComponent. */
typealias EditorTarget = org.koin.core.component.KoinComponent
