/*
 * Catches the back key before the input method handles it and, when the key is released, reports
 * it to the registered Listener. The event then goes on to the default handling, so the keyboard
 * still reacts as usual.
 */
package com.ralnoza.mea.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that tells its listener when the user closes the soft keyboard with back.
 */
public class KeyboardEditText extends AppCompatEditText {

    private Listener listener;

    public KeyboardEditText(Context context) {
        super(context);
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is reported, so one back press gives one callback, not two. With no
        // listener set, nothing is reported.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.onImeBack(this);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface Listener {
        void onImeBack(KeyboardEditText editText);
    }
}
