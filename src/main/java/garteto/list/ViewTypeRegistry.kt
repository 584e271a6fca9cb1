/*
 * Holds an owner and a mutable map from string keys to integer type ids.
 */
package garteto.list

import androidx.lifecycle.y

class ViewTypeRegistry(val owner: y) {

    var typeIds: MutableMap<String, Int> = mutableMapOf()
}
