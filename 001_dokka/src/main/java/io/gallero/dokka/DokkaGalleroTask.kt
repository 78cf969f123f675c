/*
 * Limits Dokka output to whitelisted sources: each .java or .kt file found under non-generated
 * source roots is added to the parent's suppressed list unless its absolute path contains some
 * whiteList entry.
 */
package io.gallero.dokka

import java.io.File

import org.gradle.api.tasks.Input
import org.jetbrains.dokka.gradle.DokkaAndroidTask
import org.jetbrains.dokka.gradle.SourceRoot

open class DokkaGalleroTask : DokkaAndroidTask() {

    @Input
    var whiteList: List<String> = mutableListOf()

    override fun collectSuppressedFiles(sourceRoots: List<SourceRoot>): List<String> {
        val suppressedFiles = super.collectSuppressedFiles(sourceRoots)

        val suppressedPathList = suppressedFiles.toMutableList()

        // File.startsWith compares whole path components, so any source root inside
        // build/generated is dropped before walking.
        val androidGenDir = File(project.buildDir, "generated").absoluteFile
        // Matching is a plain substring test: with whiteList ["ui/"], a path ending in
        // java/ui/Foo.kt stays documented, and an empty list suppresses every file.
        val localFilesPaths = sourceRoots
            .map { File(it.path) }
            // skip Android generated files
            .filter { !it.startsWith(androidGenDir) }
            .flatMap { it.walk().toList() }
            .map { it.absolutePath }
            .filter {
                it.endsWith(".java") || it.endsWith(".kt")
            }
            .filter { path ->
                whiteList.none { path.contains(it) }
            }

        suppressedPathList.addAll(localFilesPaths)

        print("collectSuppressedFiles : ${suppressedPathList.toString()}")
        print("filter : ${localFilesPaths.toString()}")
        print("whitelist : ${whiteList.toString()}")



        return suppressedPathList
    }
}
