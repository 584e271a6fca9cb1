package garteto.di

import android.content.Context
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.Qualifier

object ServiceLocator {
    /**
     * The app's Koin instance of [type] for a component of [context], under [qualifier] when one
     * is given; [defaults] marks the arguments left at their defaults.
     */
    @JvmStatic
    fun get(context: Context, type: Class<*>, qualifier: Qualifier?, defaults: Int): Any =
        GlobalContext.get().get(type.kotlin, qualifier)

    /** The app's Koin instance, which holds the scopes of [context]'s screens. */
    @JvmStatic
    fun from(context: Context): Koin = GlobalContext.get()
}
