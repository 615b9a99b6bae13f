package de.sybero.geza2d;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class SelectColor extends AppCompatActivity {

    int colors = 30;
    private Button[] btn_color = new Button[colors];
    private int[] btcolor = new int[colors];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_color);
        set_buttons();
    }

    private void set_buttons() {
        btn_color[0] = (Button) findViewById(R.id.bt_selcolor_0);
        btn_color[1] = (Button) findViewById(R.id.bt_selcolor_1);
        btn_color[2] = (Button) findViewById(R.id.bt_selcolor_2);
        btn_color[3] = (Button) findViewById(R.id.bt_selcolor_3);
        btn_color[4] = (Button) findViewById(R.id.bt_selcolor_4);
        btn_color[5] = (Button) findViewById(R.id.bt_selcolor_5);
        btn_color[6] = (Button) findViewById(R.id.bt_selcolor_6);
        btn_color[7] = (Button) findViewById(R.id.bt_selcolor_7);
        btn_color[8] = (Button) findViewById(R.id.bt_selcolor_8);
        btn_color[9] = (Button) findViewById(R.id.bt_selcolor_9);
        btn_color[10] = (Button) findViewById(R.id.bt_selcolor_10);
        btn_color[11] = (Button) findViewById(R.id.bt_selcolor_11);
        btn_color[12] = (Button) findViewById(R.id.bt_selcolor_12);
        btn_color[13] = (Button) findViewById(R.id.bt_selcolor_13);
        btn_color[14] = (Button) findViewById(R.id.bt_selcolor_14);
        btn_color[15] = (Button) findViewById(R.id.bt_selcolor_15);
        btn_color[16] = (Button) findViewById(R.id.bt_selcolor_16);
        btn_color[17] = (Button) findViewById(R.id.bt_selcolor_17);
        btn_color[18] = (Button) findViewById(R.id.bt_selcolor_18);
        btn_color[19] = (Button) findViewById(R.id.bt_selcolor_19);
        btn_color[20] = (Button) findViewById(R.id.bt_selcolor_20);
        btn_color[21] = (Button) findViewById(R.id.bt_selcolor_21);
        btn_color[22] = (Button) findViewById(R.id.bt_selcolor_22);
        btn_color[23] = (Button) findViewById(R.id.bt_selcolor_23);
        btn_color[24] = (Button) findViewById(R.id.bt_selcolor_24);
        btn_color[25] = (Button) findViewById(R.id.bt_selcolor_25);
        btn_color[26] = (Button) findViewById(R.id.bt_selcolor_26);
        btn_color[27] = (Button) findViewById(R.id.bt_selcolor_27);
        btn_color[28] = (Button) findViewById(R.id.bt_selcolor_28);
        btn_color[29] = (Button) findViewById(R.id.bt_selcolor_29);
        for (int i = 0; i < colors ; i++) {
            btcolor[i] = MainActivity.za.co_sel[i];
            btn_color[i].setBackgroundColor(btcolor[i]);
        }
    }

    public void setBtn_color_onClick(View view) {
        for (int i = 0; i < colors ; i++) {
            if (view.equals(btn_color[i])) {
                SetColorsActivity.newcolor[SetColorsActivity.selected_button] = btcolor[i];
            }
        }
        finish();
    }
}
