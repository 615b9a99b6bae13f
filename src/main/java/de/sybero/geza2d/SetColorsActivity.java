/*
 * Edits the ten colours in MainActivity.za.farbe through the static staging array newcolor.
 * Tapping a colour button records its index in selected_button and opens SelectColor, which writes
 * the picked colour into newcolor. onRestart then repaints the buttons from it. Apply copies
 * newcolor into za.farbe and closes. Reset instead reinitialises za.farbe directly and reloads the
 * staging array.
 */
package de.sybero.geza2d;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class SetColorsActivity extends AppCompatActivity {

    public static int buttons = 10;
    private Button[] btn_color = new Button[buttons];
    /**
     * Static so that SelectColor can write into it by index selected_button.
     */
    public static int[] newcolor = new int[buttons];
    public static int selected_button;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_colors);
        set_buttons();
    }

    private void set_buttons() {
        btn_color[0] = findViewById(R.id.bt_color_0);
        btn_color[1] = findViewById(R.id.bt_color_1);
        btn_color[2] = findViewById(R.id.bt_color_2);
        btn_color[3] = findViewById(R.id.bt_color_3);
        btn_color[4] = findViewById(R.id.bt_color_4);
        btn_color[5] = findViewById(R.id.bt_color_5);
        btn_color[6] = findViewById(R.id.bt_color_6);
        btn_color[7] = findViewById(R.id.bt_color_7);
        btn_color[8] = findViewById(R.id.bt_color_8);
        btn_color[9] = findViewById(R.id.bt_color_9);
        for (int i = 0; i < buttons; i++) {
            newcolor[i] = MainActivity.za.farbe[i];
            btn_color[i].setBackgroundColor(MainActivity.za.farbe[i]);
            // Only exact Color.BLACK gets white text. Every other colour, including other dark
            // ones, gets black text.
            if (MainActivity.za.farbe[i] == Color.BLACK) {
                btn_color[i].setTextColor(Color.WHITE);
            } else  {
                btn_color[i].setTextColor(Color.BLACK);
            }
            btn_color[i].setVisibility(View.VISIBLE);
        }
    }



    public void anwendenOnClick(View view) {
        for (int i = 0; i < buttons; i++) {
            MainActivity.za.farbe[i] = newcolor[i];
        }
        finish();
    }

    public void HilfeOnClick(View view) {
        WebsideActivity.HilfeNr = WebsideActivity.HELPCOLORS;
        Intent intent = new Intent(SetColorsActivity.this, WebsideActivity.class);
        startActivity(intent);
    }

    /**
     * init_colors changes the shared za.farbe at once, so a reset takes effect even if the screen
     * is later left without apply.
     */
    public void resetnOnClick(View view) {
        MainActivity.za.init_colors();
        for (int i = 0; i < buttons ; i++) {
            newcolor[i] = MainActivity.za.farbe[i];
            btn_color[i].setBackgroundColor(MainActivity.za.farbe[i]);
            if (MainActivity.za.farbe[i] == Color.BLACK) {
                btn_color[i].setTextColor(Color.WHITE);
            } else  {
                btn_color[i].setTextColor(Color.BLACK);
            }
        }
    }

    public void setBtn_color_onClick(View view) {
        Intent intent = new Intent(SetColorsActivity.this, SelectColor.class);
        for (int i = 0; i < buttons ; i++) {
            if (view.equals(btn_color[i])) {
                selected_button = i;
            }
        }
        startActivity(intent);
    }

    /**
     * Runs when returning from SelectColor. It repaints from newcolor rather than za.farbe, so
     * picks that are not yet applied are visible.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        for (int i = 0; i < buttons  ; i++) {
            btn_color[i].setBackgroundColor(newcolor[i]);
            if (newcolor[i] == Color.BLACK) {
                btn_color[i].setTextColor(Color.WHITE);
            } else  {
                btn_color[i].setTextColor(Color.BLACK);
            }
        }
    }
}
