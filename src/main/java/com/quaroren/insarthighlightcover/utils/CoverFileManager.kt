/*
 * Hands out a single shared instance whose construction makes sure a working folder under the
 * external Downloads directory exists. createFile then creates new empty files in that folder,
 * named from a caller's prefix, the current time in milliseconds and an extension.
 */
package com.quaroren.insarthighlightcover.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException

class CoverFileManager {
    companion object {
        @JvmField
        val directoryPath =
            Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "Cover" +
            "Cover/.TEMP"
        var instance: CoverFileManager? = null

        /**
         * Checking again inside the lock stops two threads that both saw null from each building
         * an instance.
         */
        fun getInstance(context: Context): CoverFileManager? {
            if (instance == null) {
                synchronized(CoverFileManager::class.java) {
                    if (instance == null) {
                        context.applicationContext
                        instance = CoverFileManager()
                    }
                }
            }
            return instance
        }
    }

    init {
        val directory = File(directoryPath)
        if (!directory.exists()) {
            // mkdirs also creates any missing parent folders.
            directory.mkdirs()
        }
    }

    @Throws(IOException::class)
    fun createFile(prefix: String, extension: String): File {
        // For prefix "cover_" and extension ".png", the name is "cover_" plus the current
        // milliseconds plus ".png"; the extension must include its dot. Two calls in the same
        // millisecond produce the same path, and createNewFile then leaves the existing file in
        // place.
        val file = File(
            directoryPath
                    + '/' + prefix + System.currentTimeMillis() + extension
        )
        file.createNewFile()
        return file
    }
}
