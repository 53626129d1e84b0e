/*
 * Checks the app.text helpers and ReceiverDescriptorSupplier purely by their results. It covers
 * arithmetic offsets, StringBuilder appends, a RecyclerView description, ProtoBuf type merging, a
 * flag read, a remote-failure wrapper and a binder read back from a Parcel.
 */
package app.text

import android.os.Parcel
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.dynamic.ObjectWrapper
import java.lang.reflect.Proxy
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ReceiverDescriptorSupplier

@RunWith(RobolectricTestRunner::class)
class TextBuildersTest {
    // the app.text helpers and ReceiverDescriptorSupplier do what their docs say.
    @Test fun helpersFollowTheirDocs() {
        assertEquals(11f, scaleOffset(5f, 1f, 2f, 3f), 0f)
        assertEquals(11, ratioOffset(7, 3, 2, 1))
        // With both trailing arguments 0, ratioOffset throws ArithmeticException.
        assertThrows(ArithmeticException::class.java) { ratioOffset(1, 1, 0, 0) }
        val b = StringBuilder("x")
        assertEquals("xab", appendTwo(b, "a", "b"))
        // appendAll returns Unit yet still appends to b, which already holds "xab" from appendTwo.
        assertEquals(Unit, appendAll(b, "1", "2", "3", "4"))
        assertEquals("xab1234", b.toString())
        assertEquals("abc42", newSizedBuilder(1, "abc", 42))
        val text = appendRecyclerText(RecyclerView(RuntimeEnvironment.getApplication()), StringBuilder("pre"))
        // Only the "pre " prefix and the "adapter:null" part are fixed; the rest of the text is
        // not checked.
        assertTrue(text, text.startsWith("pre ") && text.contains("adapter:null"))

        val base = ProtoBuf.Type.newBuilder().setClassName(1).setNullable(true).build()
        val other = ProtoBuf.Type.newBuilder().setClassName(2).build()
        // mergeTypes takes className from its second argument and keeps nullable from the first;
        // with the arguments swapped, className is 1.
        assertTrue(mergeTypes(base, other).let { it.className == 2 && it.nullable })
        assertEquals(1, mergeTypes(other, base).className)
        assertTrue(readBooleanFlag(Flags.HAS_ANNOTATIONS, 1, "f"))
        assertFalse(readBooleanFlag(Flags.HAS_ANNOTATIONS, 0, "f"))
        // The wrapper carries neither the message nor the cause it was given.
        remoteFailure("m", Error("c")).let { assertNull(it.message); assertNull(it.cause) }
        val parcel = Parcel.obtain()
        parcel.writeStrongBinder(ObjectWrapper.wrap("w").asBinder())
        // Rewinds to 0 so readBinderWrapper reads the binder just written.
        parcel.setDataPosition(0)
        assertEquals("w", ObjectWrapper.unwrap(readBinderWrapper(parcel)))

        // Only identity is checked, so a proxy that answers null to every call is enough as the
        // descriptor.
        val d = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ReceiverParameterDescriptor::class.java)) { _, _, _ -> null }
        // Kinds 0 and 1 return the stored object, kind 2 throws NullPointerException, and an
        // object that is not a descriptor fails the cast.
        assertSame(d, ReceiverDescriptorSupplier(0, d).invoke())
        assertSame(d, ReceiverDescriptorSupplier(1, d).invoke())
        assertThrows(NullPointerException::class.java) { ReceiverDescriptorSupplier(2, d).invoke() }
        assertThrows(ClassCastException::class.java) { ReceiverDescriptorSupplier(0, "x").invoke() }
    }
}
