// Replacement for the ActivityStarter library's Kotlin argument delegates, written for this project.
package com.marcinmoskala.activitystarter

fun <T> argValue(): BoundToArgValueDelegateProvider<T> = BoundToArgValueDelegateProvider()

/** The value of the owner's argument [name] from its Starter when filled, else [default]. */
fun findArgValue(owner: Any, ownerClass: Class<*>, name: String, default: Any?): Any? {
    val starter = Class.forName(ownerClass.name + "Starter", true, ownerClass.classLoader)
    val suffix = "ValueOf" + name.replaceFirstChar { it.uppercaseChar() } + "From"
    val filled = starter.getMethod("isFilled$suffix", ownerClass).invoke(null, owner) as Boolean
    return if (filled) starter.getMethod("get$suffix", ownerClass).invoke(null, owner) else default
}
