package com.lorrovo.phonekyfull.wallpapers.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrovo.phonekyfull.R;

/**
 * Shows the wallpaper that it is sent: the "title", "descr" and "img" (an image resource) extras.
 */
public class WallpaperDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_detail);
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.title)).setText(extras.getString("title"));
        ((TextView) findViewById(R.id.descr)).setText(extras.getString("descr"));
        ((ImageView) findViewById(R.id.image)).setImageResource(extras.getInt("img"));
    }
}
