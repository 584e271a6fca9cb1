/*
 * Wraps a target object and an integer code as a single-argument function, where the code decides
 * how the target and the argument are cast and combined. Codes 0 and 1 act only for side effects
 * and return Unit. Code 2 deserializes and filters the functions stored under a name. Code 3
 * renders a descriptor to a string. Code 4 hands a class key to a resolution visitor. Any other
 * code passes a class identifier to the target's O method.
 */
package garteto.view

import android.animation.AnimatorSet
import java.io.ByteArrayInputStream
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import garteto.Od0.DeserializedFunction
import garteto.Od0.DeserializedPackageMembers.PackageMemberData
import garteto.Od0.DeserializedPackageMembers.PackageMemberData.MemberSequence
import garteto.Qd0.DescriptorRenderable
import garteto.collections.CollectionUtils
import garteto.ae0.ResultCollector
import garteto.dd0.ResolutionVisitor
import garteto.zd0.ClassDescriptorKey
import garteto.zd0.ClassIdentifier

// One function object shared by several call sites; [kind] selects what is done with [target].
class DispatchingFunction(val target: Any, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Each branch casts target and tr to the types its code expects, so a mismatched pair throws
     * ClassCastException when invoked.
     */
    override fun invoke(tr: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as AnimatorSet).removeAllListeners()
                Unit
            }

            // tr must be non-null here, because the !! throws NullPointerException on null.
            1 -> {
                (target as ResultCollector).add(tr!!)
                Unit
            }

            2 -> {
                val name = tr as ClassIdentifier
                val memberData = target as PackageMemberData
                val parser = ProtoBuf.Function.PARSER
                // A name with no stored bytes gives null, which becomes an empty list rather than
                // an error.
                val bytes = memberData.functionBytes[name]
                val owner = memberData.owner
                // parse every serialized function stored under this name
                val functions: Collection<ProtoBuf.Function> = bytes?.let {
                    val stream = ByteArrayInputStream(it)
                    // generateSequence calls the MemberSequence supplier until it returns null,
                    // keeping each parsed function in stream order.
                    generateSequence(MemberSequence(parser, stream, owner)).toList()
                } ?: emptyList()
                val result = ArrayList<DeserializedFunction>(functions.size)
                for (function in functions) {
                    // takeIf turns a function the owner reports as unavailable into null, so it is
                    // skipped.
                    val loaded = owner.context.nameResolver.loadFunction(function)
                        .takeIf { owner.isAvailable(it) }
                    if (loaded != null) {
                        result.add(loaded)
                    }
                }
                // The owner receives the filtered list together with the name before the list is
                // compacted and returned.
                owner.completeFunctions(result, name)
                CollectionUtils.compact(result)
            }

            3 -> {
                val r = tr as DescriptorRenderable
                (target as kotlin.jvm.functions.Function1<DescriptorRenderable, String>).invoke(r).toString()
            }

            4 -> {
                val resolutionVisitor = tr as ResolutionVisitor
                resolutionVisitor.resolve(target as ClassDescriptorKey)
            }

            else -> {
                val classId = tr as ClassIdentifier
                (target as a).O(classId)
            }
        }
    }

}
