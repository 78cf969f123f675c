/*
 * Loads the Dokka version from a bundled properties file, then registers a DokkaGalleroTask named
 * "dokka" without calling the parent plugin's apply.
 */
package io.gallero.dokka

import java.io.File

import org.gradle.api.Project
import org.jetbrains.dokka.gradle.DokkaAndroidPlugin
import org.jetbrains.dokka.gradle.DokkaVersion

open class DokkaGalleroPlugin : DokkaAndroidPlugin() {


    override fun apply(project: Project) {

        DokkaVersion.loadFrom(javaClass.getResourceAsStream("/META-INF/gradle-plugins/dokka-gallero.properties"))
        val task = project.tasks.create("dokka", DokkaGalleroTask::class.java)
        task.apply {
            moduleName = project.name
            // The output defaults to build/dokka as an absolute path.
            outputDirectory = File(project.buildDir, "dokka").absolutePath
        }
    }

}
