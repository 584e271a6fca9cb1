package garteto.drawerstate

/** Whether a tool's drawers are shown over the photo. */
sealed class DrawerState {
    object Shown : DrawerState()

    object Hidden : DrawerState()
}
