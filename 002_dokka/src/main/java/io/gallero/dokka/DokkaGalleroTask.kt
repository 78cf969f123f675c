/*
 * Dokka Android task that adds local, non-generated source files to the suppressed list on top of
 * the parent's entries, so only generated sources and whitelisted files are documented. It prints
 * the resulting lists before returning them.
 */
package io.gallero.dokka

import java.io.File

import org.gradle.api.tasks.Input
import org.jetbrains.dokka.gradle.DokkaAndroidTask
import org.jetbrains.dokka.gradle.SourceRoot

open class DokkaGalleroTask: DokkaAndroidTask() {

    @Input
    var whiteList: MutableList<String> = mutableListOf()

    /**
     * For example, a whitelist entry "api " keeps /src/api/Foo.kt documented, because the entry is
     * trimmed before the match.
     */
    override fun collectSuppressedFiles(sourceRoots: List<SourceRoot>): MutableList<String> {
        val suppressedPathList = super.collectSuppressedFiles(sourceRoots).toMutableList()
        val generatedRoot = project.buildDir.resolve("generated").absoluteFile
        // Suppress every Java/Kotlin source outside the generated sources unless its path matches a whitelist entry
        val localFilesPaths = sourceRoots
                .map { File(it.path) }
                .filter { !it.startsWith(generatedRoot) }
                .flatMap { it.walk().toList() }
                .map { it.absolutePath }
                .filter { (it.endsWith(".java") || it.endsWith(".kt")) && whiteList.all { entry -> !it.contains(entry.trim()) } }
        suppressedPathList.addAll(localFilesPaths)
        print("collectSuppressedFiles : $suppressedPathList")
        print("filter : $localFilesPaths")
        print("whitelist : $whiteList")
        return suppressedPathList
    }
}
