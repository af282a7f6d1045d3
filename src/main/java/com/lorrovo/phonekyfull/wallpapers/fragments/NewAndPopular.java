package com.lorrovo.phonekyfull.wallpapers.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorrovo.phonekyfull.R;
import com.lorrovo.phonekyfull.model.Home;
import com.lorrovo.phonekyfull.model.HomeServices;
import com.lorrovo.phonekyfull.service.AppController;
import com.lorrovo.phonekyfull.service.RingtonesService;
import com.lorrovo.phonekyfull.util.Constant;
import com.lorrovo.phonekyfull.utils.ControlClass;
import com.lorrovo.phonekyfull.wallpapers.activities.WallpaperDetailActivity;
import com.lorrovo.phonekyfull.wallpapers.activities.WallpaperMainActivity;
import com.lorrovo.phonekyfull.wallpapers.adapters.UnvGridAdapterWallpaper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows wallpapers from the wallpaper API in a grid, one page at a time. The next page loads when
 * scrolling nears the end of the grid. Pull-to-refresh reloads only while nothing has loaded yet.
 */
public class NewAndPopular extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    boolean loadingMore = true;    //If more item left to load this is true and we will load more
    private List<Home> wallpapers;
    private UnvGridAdapterWallpaper adapterWallpapers;
    // URL of the service flag
    private String url;
    /**
     * Base URL ending in "page=". fillGridView appends the page number to url, so url must be
     * reset to this value before every load after the first.
     */
    private String inChangebleUrl;
    RingtonesService ringtonesService;
    WallpaperMainActivity parentActivity;

    //Controls
    private RelativeLayout parentView;
    private GridView gridWallpapers;
    private SwipeRefreshLayout swipeRefreshLayout;

    //Last page flag
    private int page = 1;

    //Number of columns
    int columnCount = 1;
    ControlClass controlClass;
    /**
     * Guards against overlapping page requests. onScroll clears it before starting a load, and
     * only a response that carries items sets it again.
     */
    boolean readyForNextPage = true;
    int imageWith;

    private String PACKAGE = "IDENTIFY";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ringtonesService = new RingtonesService();
        wallpapers = new ArrayList<>();
        parentView = (RelativeLayout) inflater.inflate(R.layout.fragment_wallpapers, container, false);
        parentActivity = (WallpaperMainActivity) getActivity();
        // The category filter is added to the query only when a category has been chosen.
        if (Constant.isthereCatagorie) {
            url = "http://wallpapers-api.example/api3/?st=1&cat=" + Constant.catagori + "&srv=6&page=";
            inChangebleUrl = "http://wallpapers-api.example/api3/?st=1&cat=" + Constant.catagori + "&srv=6&page=";
        } else {
            url = "http://wallpapers-api.example/api3/?st=1&srv=6&page=";
            inChangebleUrl = "http://wallpapers-api.example/api3/?st=1&srv=6&page=";
        }

        // refresh must run before fillGridView because the load shows the swipe spinner. The grid
        // and adapter do not exist yet at this point; the response listener runs later, after
        // InitilizeCatagoria has created them.
        refresh();
        fillGridView();
        InitilizeCatagoria();
        return parentView;
    }

    private void refresh() {
        controlClass = new ControlClass();

        swipeRefreshLayout = parentView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void fillGridView() {
        //Start loading get the featured services
        //Show progress diaog
        swipeRefreshLayout.setRefreshing(true);
        // With page 1, "...&page=" becomes "...&page=1". Calling again without resetting url first
        // would give "...&page=12".
        url += page;
        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response != null) {
                        //Parse it
                        HomeServices servicess = ringtonesService.getRingtone(response);

                        //Fill the wallpapers
                        List<Home> pageWallpapers = servicess.getRingtones();
                        // An empty page or a null response sets loadingMore to false. After that,
                        // no scroll position triggers another load for the life of this fragment.
                        if (pageWallpapers.size() > 0) {
                            for (Home wallpaper : pageWallpapers) {
                                wallpapers.add(wallpaper);

                            }
                            adapterWallpapers.notifyDataSetChanged();

                            gridWallpapers.setVisibility(View.VISIBLE);

                            //Next page
                            page++;
                            // Only a non-empty page advances page and allows the next
                            // scroll-triggered load.
                            readyForNextPage = true;
                        } else {
                            loadingMore = false;
                        }
                    } else {
                        loadingMore = false;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                } catch (JSONException e) {
                    swipeRefreshLayout.setRefreshing(false);
                    e.printStackTrace();
                    if (isAdded())
                        Toast.makeText(getActivity(), getString(R.string.msg_unknown_error), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                //Hide progress dialog
                swipeRefreshLayout.setRefreshing(false);

                //Show error message
                if (isAdded())
                    Toast.makeText(getActivity(), getString(R.string.home_service_error), Toast.LENGTH_LONG).show();
                // readyForNextPage stays false after an error, so scrolling does not retry. A new
                // load then comes only from onRefresh, and only while the list is still empty.
                readyForNextPage = false;

            }
        });
        // The cached entry is dropped and caching is turned off, so every page is fetched from the
        // network.
        AppController.getInstance().getRequestQueue().getCache().remove(url);
// Adding request to request queue
        jsonObjReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(jsonObjReq);

        // On the first call page is 1 and gridWallpapers is still null, so this check is what keeps
        // the grid from being touched then.
        if (page >= 2)
            gridWallpapers.setVisibility(View.VISIBLE);
    }

    /**
     * Called when ringtone will be played
     *
     *
     */
    public void playRingtone() {

        Log.d("new PopulR", "DENEME");
    }

    /**
     * Called to initialize catagori item.
     */
    private void InitilizeCatagoria() {

        //Get catagori container
        gridWallpapers = parentView.findViewById(R.id.gridCatagorias);

        // Example: a 411dp wide screen gives (411-15)/100 = 3 columns. That gives extraDp = 411-15
        // = 396, still 3 columns, and 396/3 = 132 per column.
        imageWith=getImageWith();
        int metrikWidth = getResources().getDisplayMetrics().widthPixels;
        //Convert current screen width to dp
        int currentWidth = pxToDp(metrikWidth);

        //Columns of 100dp, keeping 15dp aside
        columnCount = (currentWidth - 15) / imageWith;
        //Subtract 5dp of spacing per column
        int extraDp = currentWidth - columnCount * 5;

        //Find width for the imageview
        columnCount = extraDp / imageWith;
        // This needs a screen at least 100dp wide. Narrower widths make columnCount 0 and this
        // division throws ArithmeticException.
        int imageViewWidth = extraDp / columnCount;

        //Set number of columns
        gridWallpapers.setNumColumns(columnCount);

        //At least we have one image, here we are setting columns width
        gridWallpapers.setColumnWidth(imageViewWidth);
        adapterWallpapers = new UnvGridAdapterWallpaper(parentActivity, wallpapers, R.layout.grid_wallpaper_item,imageWith);

        gridWallpapers.setAdapter(adapterWallpapers);
        gridWallpapers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                startWallpaperDetailActivity(wallpapers.get(position));
            }
        });

        //On scroll listener
        gridWallpapers.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                //If we have more content left to list
                int visibleEnd = firstVisibleItem + visibleItemCount;
                // A load starts within five rows of the end. Example: with 3 columns and 60 items,
                // it starts once the last visible position reaches 45. Loading also needs at least
                // 5 items, stops below page 200, and waits for readyForNextPage.
                if ((visibleEnd >= totalItemCount - (columnCount * 5)) && (loadingMore) && page < 200&& readyForNextPage&&totalItemCount>=5) {
                    readyForNextPage = false;
                    url = inChangebleUrl;
                    fillGridView();

                }
            }
        });
    }

    /**
     * Cell width in dp.
     */
    private int getImageWith() {
        return 100;
    }

    private int getTotalGridHaight() {
        int totalheightCount = 50/columnCount;
        return totalheightCount*(imageWith+150);
    }
    private int getForRow(int justView){

        return (imageWith+100)*(justView);
    }

    /**
     *
     * Converts px to dp and returns truncated dp value.
     *
     * @param px
     * - The pixel value to convert.
     * @return The converted value in dp.
     */
    public static int pxToDp(int px) {

        // The result is truncated, using the system display density. Example: 1080px at density
        // 2.625 gives 411dp.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
    public static int dpToPx(int dp) {
        // Example: 100dp at density 2.625 gives 262px, truncated.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Started when wallpaper detail item clicked
     */
    private void startWallpaperDetailActivity(Home wallpaper)
    {
        //Get x and y position of wallpaper
        int[] screenLocation = new int[2];

        Bundle bundle = new Bundle();
        bundle.putString("title", wallpaper.getTitle());
        bundle.putInt("img",R.drawable.ph_1);
        bundle.putString("descr", wallpaper.getCatx());
        bundle.putInt(PACKAGE + ".left", screenLocation[0]);
        bundle.putInt(PACKAGE + ".top", screenLocation[1]);
        bundle.putInt(PACKAGE + ".width", imageWith);
        bundle.putInt(PACKAGE + ".height", imageWith);
        Intent intent = new Intent(parentActivity, WallpaperDetailActivity.class);
        intent.putExtras(bundle);
        // These putExtra calls run after putExtras, so they replace the bundle's same-named keys.
        intent.putExtra("title", wallpaper.getTitle());
        intent.putExtra("descr", wallpaper.getCatx());

        //Start activity
        parentActivity.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Without a connection the spinner stops and nothing is requested.
        if (!controlClass.isConnectingToInternet(getContext())) {
            controlClass.showAlertDialog(getContext(), "No Internet Access",
                    "Please Connect internet, try again", false);
            swipeRefreshLayout.setRefreshing(false);
            return;
        } else {
            // A reload happens only while the list is empty. In that case no page has succeeded,
            // so page is still 1.
            if (wallpapers.size()==0) {
                url = inChangebleUrl;
                fillGridView();
            }else{
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
