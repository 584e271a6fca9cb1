/*
 * Subclasses CascadePigmentView, exposing only its Context-taking constructor.
 */
package garteto.pigment

import android.content.Context
import com.ds.cascade.atoms.paint.CascadePigmentView

class ContextPigmentView(context: Context) : CascadePigmentView(context)
