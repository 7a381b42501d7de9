/*
 * Builds the chat's message field so the keyboard can commit rich content. Each new input
 * connection advertises the given MIME types and is wrapped, so committed content is passed to the
 * chat's onCommitContent together with those same types.
 */
package com.peltefen.cashmanager.integrar

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat

import io.github.rockerhieu.emojicon.EmojiconEditText

class ChatPrivadoMqttCreateEditTextWithContentMimeTypes internal constructor(
    private val chat: ChatPrivadoMqtt,
    private val mimeTypes: Array<String>
) : EmojiconEditText(chat) {

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
        val inputConnection = super.onCreateInputConnection(editorInfo)
        // The types are set on editorInfo after the superclass has filled it, and the wrapper is
        // built from that same object.
        EditorInfoCompat.setContentMimeTypes(editorInfo, this.mimeTypes)
        val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->
            chat.onCommitContent(
                inputContentInfo,
                flags,
                opts,
                mimeTypes
            )
        }
        return InputConnectionCompat.createWrapper(inputConnection!!, editorInfo, callback)
    }
}
