package com.marcinmoskala.activitystarter

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Lazily resolved property value; c is the fallback handed to the lookup, and a marks b as final.
 */
class BoundToValueDelegate<T>(var c: T?) : ReadWriteProperty<Any, T> {

    var a: Boolean = false
    var b: T? = null

    /**
     * An explicit set wins over any later lookup, and the fallback is dropped once unused.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        synchronized(this) {
            this.b = value
            this.a = true
            c = null
        }
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        // Locked so that concurrent first reads run the lookup only once.
        return synchronized(this) {
            if (!a) {
                // Resolved by property name on thisRef, with c passed in for when nothing is
                // found.
                b = findArgValue(thisRef, thisRef.javaClass, property.name, c) as T?
                a = true
                c = null
            }
            b as T
        }
    }

    override fun toString(): String =
        if (a) b.toString() else "Lazy value not initialized yet."
}
