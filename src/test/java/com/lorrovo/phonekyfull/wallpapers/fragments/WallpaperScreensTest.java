/*
 * Each test launches the main screen and lets Volley fetch from the API on the proxy port. It then
 * pumps the main looper with waitFor until the grids show the expected wallpapers. The static
 * helpers find a page's fragment and grid by position and read a cell's title, and Start reuses
 * them. The proxy port and the category flag are process-wide static state, so the tests that
 * change them put them back afterwards.
 */
package com.lorrovo.phonekyfull.wallpapers.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrovo.phonekyfull.R;
import com.lorrovo.phonekyfull.model.Home;
import com.lorrovo.phonekyfull.util.Constant;
import com.lorrovo.phonekyfull.wallpapers.activities.WallpaperDetailActivity;
import com.lorrovo.phonekyfull.wallpapers.activities.WallpaperMainActivity;

import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallpaper screens, started from the launcher as the manifest declares it, against the
 * wallpaper API stand-in (stubs/WallpaperApi.java) that the build starts and the proxy setting reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperScreensTest {

    /** Waits until the stand-in listens: the build starts it just before the tests. */
    @BeforeClass
    public static void waitForApi() throws Exception {
        // Tries up to 100 connections, 100 ms apart, so about 10 s. If nothing listens by then, it
        // returns anyway and the tests fail later on their own waits.
        for (int i = 0; i < 100; i++) {
            // The socket is closed at once; opening it only proves that something listens on the
            // port.
            try (Socket socket = new Socket("127.0.0.1", Integer.getInteger("http.proxyPort"))) {
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
    }

    @After
    public void noCategory() {
        // The category flag is static, so without this reset aCategoryShowsOnlyItsWallpapers would
        // leave every later test asking for a single category.
        Constant.isthereCatagorie = false;
    }

    public static WallpaperMainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WallpaperMainActivity.class.getName(), start.getComponent().getClassName());
        // setup runs create, start, resume and visible, so the pager's fragments exist on return,
        // although their first requests may not have answered yet.
        return Robolectric.buildActivity(WallpaperMainActivity.class, start).setup().get();
    }

    /** Volley answers on its own threads: runs the main looper until done holds, for 10 s at most. */
    public static void waitFor(BooleanSupplier done) {
        // Stops as soon as done holds, or after 200 rounds of 50 ms idling plus a 50 ms sleep. It
        // never fails by itself, so callers assert after it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // idleFor advances the paused main looper and runs what is due, which delivers the
            // responses Volley posts back to the main thread; the sleep gives Volley's threads
            // real time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of letting it go on waiting.
                throw new AssertionError(e);
            }
        }
    }

    public static Fragment page(WallpaperMainActivity activity, int position) {
        // Relies on the fragment manager listing the fragments in the order the pager added them:
        // page 0, then page 1.
        return activity.getSupportFragmentManager().getFragments().get(position);
    }

    public static GridView grid(WallpaperMainActivity activity, int position) {
        // Both page fragments use the same grid id, so this works for either position.
        return (GridView) page(activity, position).getView().findViewById(R.id.gridCatagorias);
    }

    public static String title(GridView grid, int position) {
        // The grid's items are Home objects because the adapter is an ArrayAdapter of Home.
        return ((Home) grid.getItemAtPosition(position)).getTitle();
    }

    @Test
    public void showsTheNewAndPopularPages() {
        WallpaperMainActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.pager);

        // These are the titles that the English string resources give.
        assertEquals("New", pager.getAdapter().getPageTitle(0));
        assertEquals("Popular", pager.getAdapter().getPageTitle(1));
        assertTrue(page(activity, 0) instanceof NewAndPopular);
        assertTrue(page(activity, 1) instanceof Popular);
    }

    @Test
    public void newLoadsNewestFirstAndPagesOnScrollUntilAnEmptyPage() {
        WallpaperMainActivity activity = launch();
        GridView grid = grid(activity, 0);
        // Twelve is one API page, so this waits only for the first page.
        waitFor(() -> grid.getCount() >= 12);

        assertEquals(3, grid.getNumColumns());
        // Newest-first order puts Pixel Field on top, then Marble Swirl.
        assertEquals("Pixel Field", title(grid, 0));
        assertEquals("Marble Swirl", title(grid, 1));
        for (int i = 0; i < 4; i++) {
            // Selecting the last cell scrolls to the end, which makes the fragment ask for the
            // next page. Waiting on loadingMore lets each request finish before the next scroll.
            grid.setSelection(grid.getCount() - 1);
            waitFor(() -> !((NewAndPopular) page(activity, 0)).loadingMore);
        }
        // The pages hold 12, 12 and 6 items, making 30; later scrolls bring an empty page, so the
        // count stays at 30.
        assertEquals(30, grid.getCount());
        assertFalse(((NewAndPopular) page(activity, 0)).loadingMore);
    }

    @Test
    public void eachPopularSortRestartsFromPageOneInItsOwnOrder() {
        WallpaperMainActivity activity = launch();
        Popular popular = (Popular) page(activity, 1);
        GridView grid = grid(activity, 1);
        Spinner spinner = popular.getView().findViewById(R.id.spinner);
        // The expected top wallpaper for each of the three spinner positions, in spinner order.
        String[] firsts = {"Paper Shapes", "Harbour Lights", "Pixel Field"};
        // Collects the titles in the second sort's order, to compare with the rapid switch at the
        // end.
        List<String> thisMonth = new ArrayList<>();

        for (int sort = 0; sort < 3; sort++) {
            // The first sort is selected when the spinner is laid out. Robolectric's setSelection
            // would report a choice twice, so the others are reported as the spinner does once.
            if (sort > 0) {
                spinner.getOnItemSelectedListener().onItemSelected(spinner, null, sort, sort);
            }
            String first = firsts[sort];
            // Page 1 shows fewer items than five rows, so the next pages follow on their own.
            waitFor(() -> grid.getCount() == 30 && first.equals(title(grid, 0)));
            // Thirty items, together with this sort's own first title, show that the previous
            // sort's items were cleared rather than added to.
            assertEquals(first, title(grid, 0));
            assertEquals(30, grid.getCount());
            // The sort's pages run out before the next sort is picked, which still pages on scroll.
            grid.setSelection(29);
            // The selection of cell 29 just above asks for one more page, which comes back empty;
            // this waits for that request to end.
            waitFor(() -> !popular.loadingMore);
            // The loop condition records titles only for sort 1.
            for (int i = 0; sort == 1 && i < 30; i++) {
                thisMonth.add(title(grid, i));
            }
        }

        // A sort picked while the previous sort's page is on its way shows only its own wallpapers.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);
        // Sort 0 and then sort 1 were picked back to back, before sort 0's page answered. A late
        // page from sort 0 would change the first 30 titles, so they would no longer match
        // thisMonth.
        waitFor(() -> grid.getCount() >= 30);
        for (int i = 0; i < 30; i++) {
            assertEquals(thisMonth.get(i), title(grid, i));
        }
    }

    @Test
    public void aCategoryShowsOnlyItsWallpapers() {
        // The flag is set before launch, so the first requests already carry the category; the
        // @After method resets it.
        Constant.isthereCatagorie = true;
        Constant.catagori = "2";
        WallpaperMainActivity activity = launch();

        for (int position = 0; position < 2; position++) {
            GridView grid = grid(activity, position);
            // Each page should get exactly the 10 wallpapers of category "2", all with a catx
            // starting with "City".
            waitFor(() -> grid.getCount() == 10);
            assertEquals(10, grid.getCount());
            for (int i = 0; i < grid.getCount(); i++) {
                assertTrue(((Home) grid.getItemAtPosition(i)).getCatx().startsWith("City"));
            }
        }
    }

    @Test
    public void aTapInNewOpensTheWallpapersDetail() {
        WallpaperMainActivity activity = launch();
        GridView grid = grid(activity, 0);
        waitFor(() -> grid.getCount() > 0);

        // Clicks position 1 with id 1 and no view; the second newest wallpaper, Marble Swirl,
        // should open.
        grid.performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        WallpaperDetailActivity shown = Robolectric.buildActivity(WallpaperDetailActivity.class, detail).setup().get();
        assertEquals("Marble Swirl", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("Abstract wallpaper: marble swirl", ((TextView) shown.findViewById(R.id.descr)).getText().toString());
        ImageView image = shown.findViewById(R.id.image);
        // The detail screen shows the ph_1 placeholder resource, the same image the grid cells
        // use.
        assertEquals(R.drawable.ph_1, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void refreshStopsWithItemsAndWarnsWithoutAConnection() {
        WallpaperMainActivity activity = launch();
        NewAndPopular fragment = (NewAndPopular) page(activity, 0);
        GridView grid = grid(activity, 0);
        waitFor(() -> grid.getCount() > 0);
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swipe_refresh_layout);
        int count = grid.getCount();

        // Refreshing is switched on by hand, so the test can see onRefresh switch it off.
        swipe.setRefreshing(true);
        fragment.onRefresh();
        // With a connection and items already shown, onRefresh stops the refresh indicator at once
        // and keeps the same items.
        assertFalse(swipe.isRefreshing());
        assertEquals(count, grid.getCount());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes isConnectingToInternet return false, so the next refresh
        // shows the no-connection dialog instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        fragment.onRefresh();
        assertEquals("No Internet Access", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void anUnreachableApiShowsTheServiceErrorAndARefreshReloads() throws Exception {
        // The port is saved so the finally block can restore it, because the proxy port is a
        // JVM-wide property that other tests need.
        String apiPort = System.getProperty("http.proxyPort");
        // Binding port 0 takes a free port. Closing the socket leaves that port refusing
        // connections, so every request through it fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            // Screens closed before their failed requests report back show nothing and don't crash.
            ActivityController<WallpaperMainActivity> closedScreen = Robolectric.buildActivity(WallpaperMainActivity.class).setup();
            Spinner spinner = page(closedScreen.get(), 1).getView().findViewById(R.id.spinner);
            spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
            ((NewAndPopular) page(closedScreen.get(), 0)).onRefresh();
            closedScreen.destroy();

            WallpaperMainActivity activity = launch();
            String error = activity.getString(R.string.home_service_error);
            // The error toast comes from the failed first load of the newly launched screen.
            waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(error, ShadowToast.getTextOfLatestToast());

            // While the grid is empty, a refresh loads it again.
            System.setProperty("http.proxyPort", apiPort);
            // The port was restored just above, so this refresh reaches the API and refills the
            // empty grid.
            GridView grid = grid(activity, 0);
            ((NewAndPopular) page(activity, 0)).onRefresh();
            waitFor(() -> grid.getCount() > 0);
            assertEquals("Pixel Field", title(grid, 0));
        } finally {
            System.setProperty("http.proxyPort", apiPort);
        }
    }
}
