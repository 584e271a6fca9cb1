package garteto.viewmodel

/**
 * The base of the app's view models: the androidx ViewModel.
 */
typealias BaseViewModel2 = androidx.lifecycle.ViewModel
