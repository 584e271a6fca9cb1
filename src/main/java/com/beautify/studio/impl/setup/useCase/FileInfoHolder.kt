package com.beautify.studio.impl.setup.useCase

/**
 * A file's info as parsed from its url: the directory part and the file name.
 */
class FileInfoHolder(val fileDir: String, val fileName: String)
