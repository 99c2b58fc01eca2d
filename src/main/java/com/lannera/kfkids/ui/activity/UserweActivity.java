/*
 * Shows the text of the bundled asset user.txt in a scrollable-free TextView and closes when the
 * back image is tapped; onCreate binds the views, reads the asset through readText and
 * then wires the back button.
 */
package com.lannera.kfkids.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannera.kfkids.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class UserweActivity extends Activity {
    private TextView testwe;
    private ImageView back;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userwe);
        testwe=(TextView)findViewById(R.id.testwe);
        back=(ImageView)findViewById(R.id.back);
        // Any failure while opening or reading the asset is only printed, so the screen still
        // opens with testwe left at its layout text.
        try {
            InputStream is = getAssets().open("user.txt");
            String text = readText(is);
            is.close();
            testwe.setText(text);

        } catch (Exception e) {
            e.printStackTrace();
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads the stream line by line and adds a newline after every line, so two lines "a" and "b"
     * become "a\nb\n"; an empty stream gives an empty string.
     */
    private String readText(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }
}
