/*
 * Implements H.b. The class-only method returns a DefaultViewModel whatever class is requested.
 * The two overloads taking extras delegate to FactoryDefaults and pass this factory along.
 */
package garteto.feedback

import androidx.lifecycle.H
import androidx.lifecycle.ViewModel
import garteto.extras.ModelExtras
import garteto.extras.ModelTypeExtras
import garteto.types.ModelType
import garteto.viewmodel.FactoryDefaults

class ViewModelFactory : H.b {
    /**
     * The cast to T is unchecked, so a type mismatch would surface only where the caller uses the
     * result.
     */
    override fun <T : ViewModel> b(type: Class<T>): T {
        return DefaultViewModel() as T
    }

    override fun a(type: Class<*>, extras: ModelExtras): ViewModel =
            FactoryDefaults.createForClass(this, type, extras)

    override fun c(modelType: ModelType, extras: ModelTypeExtras): ViewModel =
            FactoryDefaults.createForType(this, modelType, extras)
}
