/*
 * Launches the main screen the same way the screen tests do. For each of the two pages it waits
 * until the grid has items, then prints the page title and every loaded wallpaper title. Finally
 * it draws the whole window into a bitmap of the window's size and saves it as PNG. The drawing
 * relies on the native graphics mode set on the class.
 */
package com.lorrovo.phonekyfull;

import static com.lorrovo.phonekyfull.wallpapers.fragments.WallpaperScreensTest.grid;
import static com.lorrovo.phonekyfull.wallpapers.fragments.WallpaperScreensTest.launch;
import static com.lorrovo.phonekyfull.wallpapers.fragments.WallpaperScreensTest.title;
import static com.lorrovo.phonekyfull.wallpapers.fragments.WallpaperScreensTest.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.lorrovo.phonekyfull.wallpapers.activities.WallpaperMainActivity;
import com.lorrovo.phonekyfull.wallpapers.fragments.WallpaperScreensTest;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host here, against the wallpaper API stand-in: prints each
 * page's wallpapers and writes target/screen.png. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // waitForApi is a @BeforeClass of the other test class, so it does not run here unless it
        // is called by hand.
        WallpaperScreensTest.waitForApi();
        WallpaperMainActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int position = 0; position < 2; position++) {
            GridView grid = grid(activity, position);
            // waitFor gives up after about 10 s without failing, so a page that never loads prints
            // only its title.
            waitFor(() -> grid.getCount() > 0);
            System.out.println(pager.getAdapter().getPageTitle(position) + ":");
            for (int i = 0; i < grid.getCount(); i++) {
                System.out.println("  " + title(grid, i));
            }
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream creates no folders, so the target directory must already exist or this
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }
}
