package com.marcinmoskala.activitystarter

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Defers the value lookup to a BoundToValueDelegate seeded with the optional defaultValue.
 */
class BoundToArgValueDelegateProvider<T>(val defaultValue: T? = null) {
    operator fun provideDelegate(thisRef: Any, prop: KProperty<*>): ReadWriteProperty<Any, T> =
        BoundToValueDelegate(defaultValue)
}
