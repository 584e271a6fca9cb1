package garteto.injection

import android.content.Context

/** An editor part that takes its dependencies from Koin (Koin's KoinComponent) and gives the context it draws in. */
interface EditorTarget : org.koin.core.component.KoinComponent {
    fun provideContext(): Context
}
