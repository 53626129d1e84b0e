// Replacement for the ActivityStarter library (activitystarter), written for this project.
package activitystarter

import android.os.Bundle

/** Hands fill/save on to the target's generated `<ClassName>Starter`; a class without one is left alone. */
object ActivityStarter {
    @JvmStatic
    fun fill(target: Any, savedState: Bundle?) = call(target, "fill", savedState)

    @JvmStatic
    fun save(target: Any, outState: Bundle) = call(target, "save", outState)

    private fun call(target: Any, name: String, bundle: Bundle?) {
        val starter = try {
            Class.forName(target.javaClass.name + "Starter", true, target.javaClass.classLoader)
        } catch (e: ClassNotFoundException) {
            return
        }
        starter.getMethod(name, target.javaClass, Bundle::class.java).invoke(null, target, bundle)
    }
}
