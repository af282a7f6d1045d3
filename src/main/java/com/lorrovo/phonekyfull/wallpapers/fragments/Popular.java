package com.lorrovo.phonekyfull.wallpapers.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.lorrovo.phonekyfull.wallpapers.activities.WallpaperMainActivity;
import com.lorrovo.phonekyfull.wallpapers.adapters.UnvGridAdapterWallpaper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wallpaper grid whose sort order comes from a spinner. Each spinner choice restarts from page 1
 * with its own st value, and the next page loads when scrolling nears the end.
 */
public class Popular extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    boolean loadingMore = true;    //If more item left to load this is true and we will load more
    private List<Home> wallpapers;
    private UnvGridAdapterWallpaper adapterWallpapers;
    // URL of the service flag
    private String url;
    private String inChangebleUrl;
    RingtonesService ringtonesService;
    WallpaperMainActivity parentActivity;
    private Spinner spinner;
    //Controls
    private RelativeLayout parentView;
    private GridView gridWallpapers;
    private SwipeRefreshLayout swipeRefreshLayout;

    //Last page flag
    private int page = 1;

    ControlClass controlClass;
    //Number of columns
    int columnCount = 1;
   boolean readyForNextPage=true;
    int imageWith;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        ringtonesService = new RingtonesService();
        wallpapers = new ArrayList<>();
        parentView = (RelativeLayout) inflater.inflate(R.layout.fragment_wallpaper_drop, container, false);
        parentActivity = (WallpaperMainActivity) getActivity();

        // Both URLs here already end in "page=1". Every spinner choice overwrites them with URLs
        // ending in "page=" before it loads.
        url = "http://wallpapers-api.example/api3/?st=2&srv=5&page="+page;
        inChangebleUrl = "http://wallpapers-api.example/api3/?st=2&srv=5&page="+page;
        refresh();

        InitilizeCatagoria();
        // This runs after InitilizeCatagoria, so the adapter exists before any selection arrives.
        // No load is started in onCreateView; the first load comes from the spinner's selection.
        setSpinner();
        return parentView;
    }

    private void refresh() {
        controlClass = new ControlClass();

        swipeRefreshLayout = parentView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setSpinner() {
        spinner = parentView.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A page still on its way belongs to the previous sort: it is cancelled, not shown.
                AppController.getInstance().getRequestQueue().cancelAll(Popular.this);
                // The three cases differ only in the st value placed in the query.
                switch (position) {
                    case 0:
                        if (adapterWallpapers != null) {
                            adapterWallpapers.clear();
                        }
                        // page, loadingMore and readyForNextPage reset together with both URLs, so
                        // the new sort asks for page 1 and pages on scroll whatever the previous
                        // sort reached.
                        page = 1;
                        loadingMore = true;
                        readyForNextPage = true;
                        if (Constant.isthereCatagorie) {

                            url = "http://wallpapers-api.example/api3/?st=2&cat=" + Constant.catagori + "&srv=6&page=";
                            inChangebleUrl = "http://wallpapers-api.example/api3/?st=2&cat=" + Constant.catagori + "&srv=6&page=";
                        } else {
                            url = "http://wallpapers-api.example/api3/?st=2&srv=6&page=";
                            inChangebleUrl = "http://wallpapers-api.example/api3/?st=2&srv=6&page=";
                        }
                        fillGridView();
                        break;
                    case 1:
                        if (adapterWallpapers != null) {
                            adapterWallpapers.clear();
                        }
                        page = 1;
                        loadingMore = true;
                        readyForNextPage = true;
                        if (Constant.isthereCatagorie) {

                            url = "http://wallpapers-api.example/api3/?st=7&cat=" + Constant.catagori + "&srv=6&page=";
                            inChangebleUrl = "http://wallpapers-api.example/api3/?st=7&cat=" + Constant.catagori + "&srv=6&page=";
                        } else {
                            url = "http://wallpapers-api.example/api3/?st=7&srv=6&page=";
                            inChangebleUrl = "http://wallpapers-api.example/api3/?st=7&srv=6&page=";
                        }
                        fillGridView();

                        break;
                    case 2:
                        if (adapterWallpapers != null) {
                            adapterWallpapers.clear();
                        }
                        page = 1;
                        loadingMore = true;
                        readyForNextPage = true;
                        if (Constant.isthereCatagorie) {

                            url = "http://wallpapers-api.example/api3/?st=8&cat=" + Constant.catagori + "&srv=6&page=";
                            inChangebleUrl = "http://wallpapers-api.example/api3/?st=8&cat=" + Constant.catagori + "&srv=6&page=";
                        } else {
                            url = "http://wallpapers-api.example/api3/?st=8&srv=6&page=";
                            inChangebleUrl = "http://wallpapers-api.example/api3/?st=8&srv=6&page=";
                        }
                        fillGridView();
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void fillGridView() {
        //Start loading get the featured services
        url+=page;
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
                        if (pageWallpapers.size() > 0) {
                            for (Home wallpaper : pageWallpapers) {
                                wallpapers.add(wallpaper);

                            }

                            adapterWallpapers.notifyDataSetChanged();

                            gridWallpapers.setVisibility(View.VISIBLE);

                            //Next page
                            page++;
                            // Only a non-empty page advances page and allows the next
                            // scroll-triggered load. An empty page or a null response sets
                            // loadingMore to false.
                            readyForNextPage = true;
                        } else {
                            loadingMore = false;
                        }
                    } else {
                        loadingMore = false;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                } catch (JSONException e) {
                    // On a parse failure, page and readyForNextPage stay as they were. A load
                    // started by scrolling leaves readyForNextPage false, so further scrolling
                    // does not retry until another sort is picked.
                    swipeRefreshLayout.setRefreshing(false);
                    e.printStackTrace();
                    if (isAdded())
                        Toast.makeText(getActivity(), getString(R.string.msg_unknown_error), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            // readyForNextPage is not touched here. After a scroll-triggered load fails it stays
            // false, so no further page is requested by scrolling until another sort is picked.
            @Override
            public void onErrorResponse(VolleyError error) {

                //Hide progress dialog
                swipeRefreshLayout.setRefreshing(false);

                //Show error message
                if (isAdded())
                    Toast.makeText(getActivity(), getString(R.string.home_service_error), Toast.LENGTH_LONG).show();

            }
        });
        // The cached entry is dropped and caching is turned off, so every page is fetched from the
        // network.
        AppController.getInstance().getRequestQueue().getCache().remove(url);
// Adding request to request queue
        jsonObjReq.setShouldCache(false);
        jsonObjReq.setTag(this);
        AppController.getInstance().addToRequestQueue(jsonObjReq);

        if (page >= 2)
            gridWallpapers.setVisibility(View.VISIBLE);
    }

    /**
     * Called to initialize catagori item.
     */
    private void InitilizeCatagoria() {

        //Get catagori container
        gridWallpapers = parentView.findViewById(R.id.gridCatagorias);

        // The cell width is always 100dp. Example: a 360dp screen gives (360-15)/100 = 3, then
        // extraDp = 345, 3 columns and 115dp each.
        imageWith = getImageWith();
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

        //On scroll listener
        gridWallpapers.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                //If we have more content left to list
                int visibleEnd = firstVisibleItem + visibleItemCount;
                // A load starts within five rows of the end, once at least 5 items are shown,
                // while loadingMore and readyForNextPage hold and page is below 200.
                if ((visibleEnd >= totalItemCount - (columnCount * 5)) && (loadingMore) && page < 200&& readyForNextPage&&totalItemCount>=5
                        ) {
                    readyForNextPage = false;
                    url = inChangebleUrl;
                    fillGridView();

                }
            }
        });
    }

    private int getImageWith() {
        return 100;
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

        // The result is truncated, using the system display density. Example: 720px at density 2.0
        // gives 360dp.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
    @Override
    public void onRefresh() {
        if (!controlClass.isConnectingToInternet(getContext())) {
            controlClass.showAlertDialog(getContext(), "No Internet Access",
                    "Please Connect internet, try again", false);
            swipeRefreshLayout.setRefreshing(false);
            return;
        } else {
            // A reload happens only while the list is empty. Otherwise the refresh just stops the
            // spinner and the loaded pages stay as they are.
            if (wallpapers.size()==0) {
                url = inChangebleUrl;
                fillGridView();
            }else{
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
