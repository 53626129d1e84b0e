/*
 * Small helpers that join strings, numbers and objects, fill StringBuilders and do integer or
 * float arithmetic. A few are one-call wrappers over Kotlin reflection internals, protobuf type
 * metadata, an XML parser's position, a binder reply Parcel and Timber logging. The Suppress
 * annotation lets the file use internal Kotlin reflection classes such as KPropertyImpl. The
 * functions share no state and do not call one another.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.text

import android.os.Parcel
import android.os.RemoteException

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.dynamic.IObjectWrapper

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Reflection
import kotlin.reflect.jvm.internal.KPropertyImpl
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker

import org.xmlpull.v1.XmlPullParser
import timber.log.Timber

/**
 * Appends the view's exceptionLabel() (package-private, so reached by reflection) to the caller's
 * builder and returns the builder's whole contents, not just the appended part.
 */
fun appendRecyclerText(text: RecyclerView, builder: StringBuilder) =
    builder.append(RecyclerView::class.java.getDeclaredMethod("exceptionLabel").apply { isAccessible = true }.invoke(text)).toString()

fun concatInt(prefix: String, value: Int) = prefix + value

fun concatFragment(prefix: String, value: Fragment, suffix: String) = prefix + value + suffix

/**
 * For example, scaleOffset(5f, 2f, 3f, 1f) gives (5 - 2) * 3 + 1 = 10.
 */
fun scaleOffset(
    value: Float,
    base: Float,
    scale: Float,
    offset: Float
) = (value - base) * scale + offset

fun sumInts(a: Int, b: Int, c: Int, d: Int) = a + b + c + d

fun concatStrings(prefix: String, suffix: String) = prefix + suffix

fun concatThreeStrings(prefix: String, middle: String, suffix: String) =
    prefix + middle + suffix

/**
 * Appends to the caller's builder and returns all of its text, so a builder already holding "a"
 * given "x" and "y" returns "axy".
 */
fun appendTwo(
    builder: StringBuilder,
    first: String,
    second: String
) = builder.append(first).append(second).toString()

fun appendThree(
    builder: StringBuilder,
    first: String,
    second: String,
    third: String
) = builder.append(first).append(second).append(third).toString()

fun appendFour(
    builder: StringBuilder,
    first: String,
    second: String,
    third: String,
    fourth: String
) = builder.append(first).append(second).append(third).append(fourth).toString()

/**
 * Appends the Kotlin class that Reflection gives for the runtime class of the marker, not the
 * marker's own text.
 */
fun appendTypeName(value: SimpleTypeMarker, builder: StringBuilder) =
    builder.append(Reflection.getOrCreateKotlinClass(value.javaClass)).toString()

/**
 * Like appendTypeName, this appends the Kotlin class of the marker's runtime class, not the
 * marker's own text.
 */
fun appendConstructorName(value: TypeConstructorMarker, builder: StringBuilder) =
    builder.append(Reflection.getOrCreateKotlinClass(value.javaClass)).toString()

/**
 * getPositionDescription describes where the parser is right now, so the call belongs at the point
 * being reported.
 */
fun appendParserPosition(
    parser: XmlPullParser,
    builder: StringBuilder,
    suffix: String
) = builder.append(parser.getPositionDescription()).append(suffix).toString()

fun newBuilderOfChar(prefix: Char): StringBuilder =
    StringBuilder().append(prefix)

fun newBuilderOfString(value: String): StringBuilder =
    StringBuilder().append(value)

/**
 * Multiplication comes before integer division, so ratioOffset(7, 3, 2, 1) is 21 / 2 + 1 = 11; a
 * zero denominator throws ArithmeticException.
 */
fun ratioOffset(
    value: Int,
    numerator: Int,
    denominator: Int,
    offset: Int
) = value * numerator / denominator + offset

/**
 * Returns the builder rather than a String, so callers can keep appending to it.
 */
fun buildWithIndex(
    prefix: String,
    value: Int,
    suffix: String
) = StringBuilder().append(prefix).append(value).append(suffix)

fun buildPair(prefix: String, suffix: String) =
    StringBuilder().append(prefix).append(suffix)

fun buildTriple(
    prefix: String,
    middle: String,
    suffix: String
) = StringBuilder().append(prefix).append(middle).append(suffix)

/**
 * append(Any) takes the marker's toString, unlike appendTypeName.
 */
fun buildWithType(
    prefix: String,
    value: SimpleTypeMarker,
    suffix: String
) = StringBuilder().append(prefix).append(value).append(suffix)

fun buildWithConstructor(
    prefix: String,
    value: TypeConstructorMarker,
    suffix: String
) = StringBuilder().append(prefix).append(value).append(suffix)

fun mergeTypes(base: ProtoBuf.Type, candidate: ProtoBuf.Type): ProtoBuf.Type {
    // newBuilder(base) starts from a copy, so base itself is left unchanged.
    val builder = ProtoBuf.Type.newBuilder(base)
    // Under protobuf merging, singular fields set in candidate replace those of base, and repeated
    // fields are concatenated.
    builder.mergeFrom(candidate)
    return builder.build()
}

/**
 * Does the same appends as appendFour but returns nothing, so the caller reads the result from the
 * builder.
 */
fun appendAll(
    builder: StringBuilder,
    first: String,
    second: String,
    third: String,
    fourth: String
) {
    builder.append(first).append(second).append(third).append(fourth)
}

/**
 * True when the property's declared type, taken from its descriptor, is nullable.
 */
fun isAccessorTypeNullable(accessor: KPropertyImpl.Accessor<*, *>) =
    TypeUtils.isNullableType(accessor.property.descriptor.type)

/**
 * The value is checked to be non-null by Intrinsics, with the name, before it is returned.
 */
fun readBooleanFlag(field: Flags.BooleanFlagField, offset: Int, name: String): Boolean {
    val value = field.get(offset)
    Intrinsics.checkNotNullExpressionValue(value, name)
    return value
}

/**
 * Message and cause go only to the log; the returned exception carries neither.
 */
fun remoteFailure(message: String, error: Throwable): RemoteException {
    Timber.e(error, message)

    return RemoteException()
}

fun readBinderWrapper(reply: Parcel): IObjectWrapper {
    // The binder is read before the parcel is recycled; the returned wrapper holds the binder, not
    // the parcel.
    val wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder())

    reply.recycle()

    return wrapper
}

/**
 * The capacity only presizes the builder, so newSizedBuilder(16, "id=", 7) gives "id=7" whatever
 * the capacity is.
 */
fun newSizedBuilder(
    capacity: Int,
    prefix: String,
    value: Int
) = StringBuilder(capacity).append(prefix).append(value).toString()

/**
 * For example, (32, "w=", 3, ",h=", 4) gives "w=3,h=4".
 */
fun newSizedBuilder(
    capacity: Int,
    prefix: String,
    middle: Int,
    suffix: String,
    tail: Int
) = StringBuilder(capacity).append(prefix).append(middle).append(suffix).append(tail).toString()
