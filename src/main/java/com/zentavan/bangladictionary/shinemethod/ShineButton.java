package com.zentavan.bangladictionary.shinemethod;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * The favourite toggle: a click flips the checked state before the click listener runs, and the
 * background's colour shows the state.
 */
public class ShineButton extends CompoundButton {

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
