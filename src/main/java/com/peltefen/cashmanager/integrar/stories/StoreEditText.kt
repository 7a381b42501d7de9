/*
 * An emoji text field that tells the keyboard which content types it accepts and passes committed
 * content, such as images, to the AddStore screen.
 */
package com.peltefen.cashmanager.integrar.stories

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat

import io.github.rockerhieu.emojicon.EmojiconEditText

class StoreEditText(private val store: AddStore, private val mimeTypes: Array<String>) : EmojiconEditText(store) {
    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {
        val ic = super.onCreateInputConnection(editorInfo)
        // Declaring the MIME types lets keyboards offer rich content. The wrapper sends
        // commitContent to the callback, whose boolean result comes from AddStore.
        EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes)
        val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->
            store.onCommitContent(inputContentInfo, flags, opts, mimeTypes)
        }
        return InputConnectionCompat.createWrapper(ic!!, editorInfo, callback)
    }
}
