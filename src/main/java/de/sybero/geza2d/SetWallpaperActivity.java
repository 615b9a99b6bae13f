/*
 * Shows the bitmap held in the static sybero.bild in an image view. The button handler only calls
 * finish to close the screen.
 */
package de.sybero.geza2d;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class SetWallpaperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);
        ImageView ivWallpaper = findViewById(R.id.iv_wallpaper);
        ivWallpaper.setImageBitmap(sybero.bild);
    }

    public void setWallpaperOnClick(View view) {
        finish();
    }
}
