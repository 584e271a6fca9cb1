package garteto.texts

/** The texts of a dialog: its title, message and button. */
class DialogTexts(@JvmField val title: String, @JvmField val message: String, @JvmField val buttonText: String)
