package com.marcinmoskala.activitystarter

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Lazily resolved property value; defaultValue is the fallback handed to the lookup, and
 * initialized marks value as final.
 */
class BoundToValueDelegate<T>(var defaultValue: T?) : ReadWriteProperty<Any, T> {

    var initialized: Boolean = false
    var value: T? = null

    /**
     * An explicit set wins over any later lookup, and the fallback is dropped once unused.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        synchronized(this) {
            this.value = value
            this.initialized = true
            defaultValue = null
        }
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        // Locked so that concurrent first reads run the lookup only once.
        return synchronized(this) {
            if (!initialized) {
                // Resolved by property name on thisRef, with defaultValue passed in for when
                // nothing is found.
                value = findArgValue(thisRef, thisRef.javaClass, property.name, defaultValue) as T?
                initialized = true
                defaultValue = null
            }
            value as T
        }
    }

    override fun toString(): String =
        if (initialized) value.toString() else "Lazy value not initialized yet."
}
