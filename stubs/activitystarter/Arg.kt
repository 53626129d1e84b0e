// Replacement for the ActivityStarter library's argument marker (activitystarter.Arg), written for this project.
package activitystarter

/** Marks a field that the screen's Starter fills and saves. */
annotation class Arg
