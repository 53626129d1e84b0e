package com.marcinmoskala.activitystarter

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Defers the value lookup to a BoundToValueDelegate seeded with the optional default a.
 */
class BoundToArgValueDelegateProvider<T>(val a: T? = null) {
    operator fun provideDelegate(thisRef: Any, prop: KProperty<*>): ReadWriteProperty<Any, T> =
        BoundToValueDelegate(a)
}
