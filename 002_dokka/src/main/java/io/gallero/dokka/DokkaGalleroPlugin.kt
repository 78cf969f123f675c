/*
 * Gradle plugin that loads the Dokka version from its bundled properties resource, then registers
 * a "dokka" task named after the project that writes into build/dokka.
 */
package io.gallero.dokka

import java.io.File

import org.gradle.api.Project
import org.jetbrains.dokka.gradle.DokkaAndroidPlugin
import org.jetbrains.dokka.gradle.DokkaVersion

class DokkaGalleroPlugin : DokkaAndroidPlugin() {
    override fun apply(project: Project) {
        val resource = javaClass.getResourceAsStream("/META-INF/gradle-plugins/dokka-gallero.properties")
        DokkaVersion.loadFrom(resource)
        val task = project.tasks.create("dokka", DokkaGalleroTask::class.java)
        task.moduleName = project.name
        task.outputDirectory = File(project.buildDir, "dokka").absolutePath
    }
}
