package garteto.stretch

/** A body enhancement screen, which holds its tool's view model. */
interface EnhancementHost {
    val viewModel: Any
}
