/*
 * Builds a throwaway Gradle project in a temporary folder, applies the dokka-gallero plugin and
 * calls its dokka task's generate directly over two one-class Java packages. It first checks the
 * task's default module name and output directory, then sets sources, disables the stdlib and
 * Android SDK links and whitelists one path fragment. The assertions expect pages only for the
 * whitelisted package.
 */
package io.gallero.dokka

import java.io.File

import org.gradle.testfixtures.ProjectBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class DokkaGalleroTaskTest {

    @get:Rule
    val dir = TemporaryFolder()

    @Test
    fun documentsWhitelistedSourcesOnly() {
        val project = ProjectBuilder.builder().withProjectDir(dir.root).build()
        project.buildscript.repositories.mavenCentral()
        project.pluginManager.apply("dokka-gallero")
        val sources = File(dir.root, "src/main/java")
        for (name in listOf("api", "impl")) {
            File(sources, "com/ex/$name/Main.java").apply { parentFile.mkdirs() }
                .writeText("package com.ex.$name; public class Main {}")
        }

        val task = project.tasks.getByName("dokka") as DokkaGalleroTask
        assertEquals(project.name, task.moduleName)
        assertEquals(File(project.buildDir, "dokka").absolutePath, task.outputDirectory)
        task.sourceDirs = listOf(sources)
        task.noStdlibLink = true
        task.noAndroidSdkLink = true
        // The fragment occurs in com/ex/api/Main.java but not in com/ex/impl/Main.java.
        task.whiteList = listOf("/api/")
        task.generate()

        val pages = File(task.outputDirectory, project.name)
        assertTrue(File(pages, "com.ex.api/-main/index.html").isFile)
        assertFalse(File(pages, "com.ex.impl").exists())
    }
}
