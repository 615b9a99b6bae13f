/*
 * Lets the user choose one of seven colour palettes, stored as an index in
 * MainActivity.za.ZhabotinskyPalette. The radio button at array position i stands for palette i.
 * onCreate checks the button matching the current index. The apply handler stores the checked
 * index and calls za.init_zhabo_colors with it before closing.
 */
package de.sybero.geza2d;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

public class ZhaboColorsActivity extends AppCompatActivity {

    RadioButton[] rb_zhabo = new RadioButton[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhabo_colors);
        Init_rb_Button();
    }

    void Init_rb_Button() {

        rb_zhabo[0] = findViewById(R.id.rb_zhabo0);
        rb_zhabo[1] = findViewById(R.id.rb_zhabo1);
        rb_zhabo[2] = findViewById(R.id.rb_zhabo2);
        rb_zhabo[3] = findViewById(R.id.rb_zhabo3);
        rb_zhabo[4] = findViewById(R.id.rb_zhabo4);
        rb_zhabo[5] = findViewById(R.id.rb_zhabo5);
        rb_zhabo[6] = findViewById(R.id.rb_zhabo6);

        for (int i = 0; i < 7; i++) {
            // A stored index outside 0..6 leaves every button unchecked.
            if (i == MainActivity.za.ZhabotinskyPalette) rb_zhabo[i].setChecked(true);
            else rb_zhabo[i].setChecked(false);
        }
    }

    public void anwendenOnClick(View v) {

        // With no button checked, nothing is applied and the screen still closes. The loop runs
        // through all seven buttons, so the last checked index is the one left in za.
        for (int i = 0; i < 7; i++) {
            if (rb_zhabo[i].isChecked()) {
                MainActivity.za.ZhabotinskyPalette = i;
                MainActivity.za.init_zhabo_colors(i);
            }
        }
        finish();
    }
}
