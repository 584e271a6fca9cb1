/*
 * Implements the info repository by forwarding memory calls to one source and file calls to
 * another. Save, fetch and update calls go straight to the matching InfoSource. File loading,
 * synchronous reading and removal work only when the file source also implements
 * SuspendableInfoSource, SyncInfoSource or MessageSink. Otherwise they return null or do nothing.
 */
package garteto.usecase

import com.beautify.studio.impl.setup.useCase.FileInfoHolder
import com.beautify.studio.impl.setup.useCase.MemoryInfoHolder
import garteto.bitmapholder.BitmapHolder
import garteto.bitmapholder.InfoResult
import garteto.memcache.InfoSource
import garteto.memcache.MessageSink
import garteto.memcache.SuspendableInfoSource
import garteto.memcache.SyncInfoSource

class InfoRepositoryImpl(
    val memorySource: InfoSource<MemoryInfoHolder>,
    val fileSource: InfoSource<FileInfoHolder>
) : InfoRepository {

    override suspend fun saveMemoryInfo(output: MemoryInfoHolder) {
        memorySource.save(output)
    }

    override suspend fun fetchMemoryInfo(output: MemoryInfoHolder) = memorySource.fetch(output)

    override suspend fun applyMemoryUpdate(holder: BitmapHolder, output: MemoryInfoHolder) {
        memorySource.applyUpdate(holder, output)
    }

    override suspend fun loadFileInfo(output: FileInfoHolder): InfoResult? {
        // A file source that is not suspendable gives null rather than an error.
        val suspendableSource = fileSource as? SuspendableInfoSource<FileInfoHolder>
        return suspendableSource?.load(output)
    }

    override suspend fun saveFileInfo(output: FileInfoHolder) {
        fileSource.save(output)
    }

    override fun readFileInfo(output: FileInfoHolder): InfoResult? {
        // This is the only non-suspend method here, so it reaches the file source only through
        // SyncInfoSource.
        val syncSource = fileSource as? SyncInfoSource<FileInfoHolder>
        return syncSource?.read(output)
    }

    override suspend fun fetchFileInfo(output: FileInfoHolder) = fileSource.fetch(output)

    override suspend fun applyFileUpdate(holder: BitmapHolder, output: FileInfoHolder) {
        fileSource.applyUpdate(holder, output)
    }

    override suspend fun removeFile(holderId: String) {
        (fileSource as? MessageSink<FileInfoHolder>)?.remove(holderId)
    }
}
