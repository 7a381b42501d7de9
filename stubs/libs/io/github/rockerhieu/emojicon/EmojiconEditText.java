// Stand-in for emojicon's EmojiconEditText (the served 1.4.1 needs the old support library): a
// plain EditText; emoji are drawn by the system font.
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EmojiconEditText extends AppCompatEditText {
    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This does nothing here, while the library sets the size of the emoji drawn in the text.
     */
    public void setEmojiconSize(int pixels) {
    }
}
