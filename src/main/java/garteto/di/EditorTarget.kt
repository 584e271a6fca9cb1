package garteto.di

/** An editor part that takes its dependencies from Koin and gives its context: garteto.injection's EditorTarget. */
typealias EditorTarget = garteto.injection.EditorTarget
