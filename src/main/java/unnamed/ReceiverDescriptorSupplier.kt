package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor

/**
 * Zero-argument function object whose result depends on variant; both accepted variants return the
 * same descriptor, cast to ReceiverParameterDescriptor.
 */
class ReceiverDescriptorSupplier(
   @JvmField val variant: Int,
   @JvmField val descriptor: Any
) : Lambda<Any>(0), Function0<Any> {
   public override fun invoke(): Any {
      // Variants 0 and 1 both supply the same receiver descriptor; any other variant is invalid.
      return when (variant) {
         // The cast throws ClassCastException when descriptor is not a
         // ReceiverParameterDescriptor.
         0 -> descriptor as ReceiverParameterDescriptor
         1 -> descriptor as ReceiverParameterDescriptor
         else -> throw NullPointerException()
      }
   }
}
