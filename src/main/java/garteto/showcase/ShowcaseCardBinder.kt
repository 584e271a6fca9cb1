package garteto.showcase

/** Binds the showcase's cards: the source they are shown from and who is told of a see-all click. */
class ShowcaseCardBinder(@JvmField val source: String, @JvmField val clickListener: ClickListener?) {
    fun interface ClickListener {
        fun onSeeAllClick(position: Int, cardType: String)
    }
}
