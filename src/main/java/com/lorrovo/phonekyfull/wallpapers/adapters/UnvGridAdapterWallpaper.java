/*
 * Cells are inflated from the given layout and later recycled by the grid. The image size is
 * turned from dp into pixels once, in the constructor, and reused for every new cell.
 */
package com.lorrovo.phonekyfull.wallpapers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrovo.phonekyfull.R;
import com.lorrovo.phonekyfull.model.Home;
import com.lorrovo.phonekyfull.wallpapers.fragments.NewAndPopular;

import java.util.List;

/**
 * Grid cells over the fragment's own list, so that clear() empties that list: the placeholder
 * image, imageWith dp square, and the wallpaper's title.
 */
public class UnvGridAdapterWallpaper extends ArrayAdapter<Home> {
    private final int layout;
    private final int imageSize;

    public UnvGridAdapterWallpaper(Context context, List<Home> wallpapers, int layout, int imageWith) {
        super(context, layout, wallpapers);
        this.layout = layout;
        this.imageSize = NewAndPopular.dpToPx(imageWith);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated cell gets its size and placeholder image; a recycled cell keeps
        // both from when it was made. The title, set after this check, is rewritten on every call
        // because a recycled cell may show another position. Anything that varies per item belongs
        // outside this check.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
            ImageView image = convertView.findViewById(R.id.image);
            image.getLayoutParams().width = imageSize;
            image.getLayoutParams().height = imageSize;
            image.setImageResource(R.drawable.ph_1);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(getItem(position).getTitle());
        return convertView;
    }
}
