/*
 * Inflates its layout into itself, binds the four boxes in order and attaches a watcher to the
 * hidden field. After each edit the watcher redraws every box from the current text and then
 * reports to the listener, so callers see input only through setOnInputListener.
 */
package com.lannera.kfkids.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannera.kfkids.R;

/**
 * Entry for the 4-digit SMS code: one hidden EditText whose digits are shown in four boxes.
 * onSucess gets the code each time the fourth digit is typed; any shorter input gives onInput.
 */
public class PhoneCode extends FrameLayout {
    /**
     * Both the number of boxes and the length that counts as a complete code.
     */
    private static final int CODE_LENGTH = 4;

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }

    /**
     * Box i shows the code's character at index i.
     */
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private OnInputListener onInputListener;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.phone_code, this);
        boxes[0] = (TextView) findViewById(R.id.code_box1);
        boxes[1] = (TextView) findViewById(R.id.code_box2);
        boxes[2] = (TextView) findViewById(R.id.code_box3);
        boxes[3] = (TextView) findViewById(R.id.code_box4);
        EditText editText = (EditText) findViewById(R.id.code_edit);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Example: text "27" shows 2 and 7 in the first two boxes and clears the last
                    // two, so deleting a digit also empties its box.
                    boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                // Boxes are redrawn before this check, so they update even with no listener set.
                if (onInputListener == null) {
                    return;
                }
                // Only a length of exactly four gives onSucess; deleting back from four, or any
                // text longer than four, gives onInput.
                if (code.length() == CODE_LENGTH) {
                    onInputListener.onSucess(code);
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        // Replaces any earlier listener; null stops the callbacks.
        this.onInputListener = onInputListener;
    }
}
