package garteto.drawing

/** A drawer put over a tool's photo, with the view model it draws for, its kind and its flags. */
class DrawerAction(@JvmField val owner: Any, @JvmField val drawer: Any, @JvmField val kind: Int, @JvmField val flags: Int)
