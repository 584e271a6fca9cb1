package garteto.livedata

import androidx.lifecycle.MutableLiveData
import com.picsart.studio.Resource

/** Live data of a loaded resource: the value or the failure of the last load. */
open class ResourceData : MutableLiveData<Resource<*>>()
