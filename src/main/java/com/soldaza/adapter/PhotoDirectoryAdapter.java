/*
 * Lists photo directories, one row per map entry, showing the directory name, how many images it
 * holds and a thumbnail of its last image. The entries list is held by reference. setEntries swaps
 * it and asks the view to redraw, while getCount and getItem treat a null list as empty.
 */
package com.soldaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolor.R;
import com.soldaza.util.ImageInfo;
import com.soldaza.util.ImageManager2;

import java.util.ArrayList;
import java.util.Map;

public class PhotoDirectoryAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Map.Entry<String, ArrayList<ImageInfo>>> entries;

    public PhotoDirectoryAdapter(Context mContext, ArrayList<Map.Entry<String, ArrayList<ImageInfo>>> entries) {
        this.mContext = mContext;
        setEntries(entries);
    }

    @Override
    public int getCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list instead of indexing into it; otherwise it returns
        // the entry itself.
        return entries == null || entries.size() == 0 ? null : entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_directory, parent, false);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
            viewHolder.directory = (TextView) convertView.findViewById(R.id.directory);
            viewHolder.total = (TextView) convertView.findViewById(R.id.total);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Map.Entry<String, ArrayList<ImageInfo>> entry = getEntries().get(position);
        String key = entry.getKey();
        ArrayList<ImageInfo> array = entry.getValue();
        viewHolder.directory.setText(key);
        // The trailing space turns the count into a String, so a directory of 12 images shows "12
        // ".
        viewHolder.total.setText(array.size() + " ");
        // The last image in the list serves as the cover and is displayed through ImageManager2 at
        // 100 by 100, with camera_default as the placeholder.
        ImageManager2.from(mContext).displayImage(viewHolder.imageView, array.get(array.size() - 1).image_path,
                R.drawable.camera_default, 100, 100);
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView directory;
        TextView total;
    }

    public void setEntries(ArrayList<Map.Entry<String, ArrayList<ImageInfo>>> entries) {
        this.entries = entries;
        // Triggers a redraw with whatever list was passed, including null, which getCount then
        // reports as zero rows.
        notifyDataSetChanged();
    }

    public ArrayList<Map.Entry<String, ArrayList<ImageInfo>>> getEntries() {
        return entries;
    }
}
