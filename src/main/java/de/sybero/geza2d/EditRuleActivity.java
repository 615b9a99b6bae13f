/*
 * Edits the rule text with a cursor: txt_rule1 holds the text left of the cursor and txt_rule2 the
 * text right of it, and rule_pos counts the characters to its left. Handlers change the text or
 * rule_pos and then call show_rule, which joins both halves and splits them again at rule_pos,
 * keeping the two views and the position label in step. Touching either half moves the cursor in
 * proportion to where it was touched. Applying cleans the text with FormatRegel and stores it in
 * MainActivity.regel.
 */
package de.sybero.geza2d;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class EditRuleActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Cursor position within the joined rule, from 0 to its length.
     */
    int rule_pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_rule);

        init_Views();
    }

    /**
     * Starts with the whole current rule on the left, so the cursor sits at its end.
     */
    private void init_Views() {

        Button btn1 = findViewById(R.id.btn_left);
        btn1.setText("<---");
        Button btn2 = findViewById(R.id.btn_right);
        btn2.setText("--->");
        Button btn_del = findViewById(R.id.btn_del_left);
        btn_del.setText("< del");

        Button btnkl = findViewById(R.id.btn_kl);
        btnkl.setText("<");
        Button btngr = findViewById(R.id.btn_gr);
        btngr.setText(">");

        TextView txt_rule1 = findViewById(R.id.txt_rule1);
        txt_rule1.setText(MainActivity.regel);
        txt_rule1.setOnTouchListener(this);

        TextView txt_rule2 = findViewById(R.id.txt_rule2);
        txt_rule2.setText("");
        txt_rule2.setOnTouchListener(this);

        rule_pos = MainActivity.regel.length();

        TextView txt_rule_pos = findViewById(R.id.txt_rule_pos);
        txt_rule_pos.setText(String.format("%d", rule_pos));
    }

    private String GetRule() {
        TextView txt_rule1 = findViewById(R.id.txt_rule1);
        TextView txt_rule2 = findViewById(R.id.txt_rule2);
        String rule = txt_rule1.getText().toString();
        rule += txt_rule2.getText().toString();
        return rule;
    }

    private void show_rule() {
        TextView txt_rule1 = findViewById(R.id.txt_rule1);
        TextView txt_rule2 = findViewById(R.id.txt_rule2);
        TextView txt_rule_pos = findViewById(R.id.txt_rule_pos);

        String rule = GetRule();

        // Requires rule_pos to be within the joined length, which every handler keeps.
        String sl = rule.substring(0, rule_pos);
        String sr = rule.substring(rule_pos);
        txt_rule1.setText(sl);
        txt_rule2.setText(sr);

        txt_rule_pos.setText(String.format("%d",rule_pos));
    }

    /**
     * Inserts the button's label at the cursor by appending it to the left half; rule_pos moves by
     * one, which lands after the label when the label is one character long.
     */
    public void NBOnClick(View view) {
        String btn1 = ((Button) view).getText().toString();

        TextView txt_rule1 = findViewById(R.id.txt_rule1);
        String rule = txt_rule1.getText().toString();
        rule_pos++;
        rule += btn1;
        txt_rule1.setText(rule);
        show_rule();
    }

    public void LeftOnClick(View view) {
        if (rule_pos > 0) rule_pos--;
        show_rule();
    }

    public void RightOnClick(View view) {
        String rule = GetRule();
        if (rule_pos < rule.length()) rule_pos++;
        show_rule();
    }

    /**
     * Removes the character just left of the cursor; with an empty left half nothing happens.
     */
    public void DelLeftOnClick(View view) {
        TextView txt_rule1 = findViewById(R.id.txt_rule1);
        String rule = txt_rule1.getText().toString();
        if (rule.length() > 0) {
            rule = rule.substring(0, rule.length() - 1);
            txt_rule1.setText(rule);
            if (rule_pos > 0) rule_pos--;
            show_rule();
        }
    }

    /**
     * Removes the first character right of the cursor; rule_pos and the left half stay the same,
     * so show_rule is not needed.
     */
    public void DelRightOnClick(View view) {
        TextView txt_rule2 = findViewById(R.id.txt_rule2);
        String rule = txt_rule2.getText().toString();
        if (rule.length() > 0) {
            rule = rule.substring(1, rule.length());
            txt_rule2.setText(rule);
        }
    }

    public void HelpOnClick(View view) {
        Intent myIntent;

        WebsideActivity.HilfeNr = WebsideActivity.HELPEDITRULE;
        myIntent = new Intent(EditRuleActivity.this, WebsideActivity.class);
        startActivity(myIntent);
    }

    /**
     * Drops trailing zeros but never the first character, so "3000" becomes "3" and "0" stays "0";
     * then keeps only digits and the signs ? = + - ! < >, at most 100 of them. Example: "12a0+0"
     * loses its last "0", stops at "+", and filters to "120+".
     */
    public String FormatRegel(String rule) {
        // von hinten
        for (int i = rule.length() - 1; i > 0; i--) {
            if (rule.charAt(i) == '0') {
                // cut away zero
                rule = rule.substring(0, i);
            } else {
                break;
            }
        }

        String ret = "";
        for (int i = 0; i < rule.length(); i++) {
            if (ret.length() >= 100) break;
            if ((rule.charAt(i) >= '0' && rule.charAt(i) <= '9') ||
                    rule.charAt(i) == '?' || rule.charAt(i) == '=' ||
                    rule.charAt(i) == '+' || rule.charAt(i) == '-' ||
                    rule.charAt(i) == '!' || rule.charAt(i) == '<' || rule.charAt(i) == '>')
                ret += rule.charAt(i);
        }
        return ret;
    }

    public void AnwendenOnClick(View view) {
        MainActivity.regel = FormatRegel(GetRule());
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView txt_rule1 = findViewById(R.id.txt_rule1);
        TextView txt_rule2 = findViewById(R.id.txt_rule2);

        if (v != txt_rule1 && v != txt_rule2) return false;

        // Only x is used for placing the cursor.
        int y = (int) event.getY();
        int x = (int) event.getX();

        int width1 = txt_rule1.getWidth();
        int width2 = txt_rule2.getWidth();

        String str1 = txt_rule1.getText().toString();
        String str2 = txt_rule2.getText().toString();
        String rule = str1 + str2;

        // Maps the touch to a character by proportion, with integer division: 10 characters in a
        // 500 pixel wide view touched at x 260 give 10 * 260 / 500 = 5.
        if (v == txt_rule1) {
            if (width1 == 0) rule_pos = 0;
            else rule_pos = str1.length() * x / width1;
        }

        if (v == txt_rule2) {
            // A zero width leaves rule_pos where it was.
            if (width2 != 0) rule_pos = str1.length() + str2.length() * x / width2;
        }

        // Clamps the result to the joined text, since a touch can fall beyond the view's edges.
        if (rule_pos > rule.length()) rule_pos = rule.length();
        if (rule_pos <= 0) rule_pos = 0;

        String sl = rule.substring(0, rule_pos);
        String sr = rule.substring(rule_pos);
        txt_rule1.setText(sl);
        txt_rule2.setText(sr);

        show_rule();
        // Returning true consumes every touch event, so dragging keeps moving the cursor.
        return true;
    }
}
