/*
 * Binds a list of LampTypesModel items to list rows, filling ten text fields and one image per row
 * from the model's getters. getView either inflates a new row and caches its child views in a
 * ViewHolder stored as the row's tag, or takes a recycled row and reads that holder back. It then
 * copies the item's values into the cached views. Count, item and id are read straight from the
 * list given to the constructor.
 */
package com.pelnevio.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevio.android.R;
import com.pelnevio.android.models.LampTypesModel;

import java.util.ArrayList;

public class LampTypesAdapter extends ArrayAdapter<LampTypesModel> {

    private final LayoutInflater inflater;
    private final ArrayList<LampTypesModel> listItems;

    /**
     * Resource id 0 is passed to ArrayAdapter because getView is overridden and builds every row
     * from its own layout; the list is kept so the overrides below can index it directly.
     */
    public LampTypesAdapter(Context context, ArrayList<LampTypesModel> listItems) {
        super(context, 0, listItems);
        this.listItems = listItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public LampTypesModel getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, so whether ids are stable and distinct depends on how
        // LampTypesModel defines hashCode.
        return listItems.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its views are looked up once; a recycled row skips all eleven findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_listview_lamp_types, null);

            // Locate the views in the item layout.
            holder = new ViewHolder();
            holder.itemName1 = convertView.findViewById(R.id.item_name_1);
            holder.itemName2 = convertView.findViewById(R.id.item_name_2);
            holder.itemName3 = convertView.findViewById(R.id.item_name_3);
            holder.itemName4 = convertView.findViewById(R.id.item_name_4);
            holder.itemName5 = convertView.findViewById(R.id.item_name_5);
            holder.itemName6 = convertView.findViewById(R.id.item_name_6);
            holder.itemName7 = convertView.findViewById(R.id.item_name_7);
            holder.itemName8 = convertView.findViewById(R.id.item_name_8);
            holder.itemName9 = convertView.findViewById(R.id.item_name_9);
            holder.itemName10 = convertView.findViewById(R.id.item_name_10);
            holder.itemImage = convertView.findViewById(R.id.item_image);
            convertView.setTag(holder);
        } else {
            // The cast holds because every row created in the branch above carries a ViewHolder
            // tag.
            holder = (ViewHolder) convertView.getTag();
        }

        // Get the item at this position
        LampTypesModel item = listItems.get(position);
        // When the item is null nothing is set, so a recycled row keeps the texts and image of
        // whatever it showed before.
        if (item != null) {
            holder.itemName1.setText(item.getItemName1());
            holder.itemName2.setText(item.getItemName2());
            holder.itemName3.setText(item.getItemName3());
            holder.itemName4.setText(item.getItemName4());
            holder.itemName5.setText(item.getItemName5());
            holder.itemName6.setText(item.getItemName6());
            holder.itemName7.setText(item.getItemName7());
            holder.itemName8.setText(item.getItemName8());
            holder.itemName9.setText(item.getItemName9());
            holder.itemName10.setText(item.getItemName10());
            holder.itemImage.setImageResource(item.getItemImage());
        }
        return convertView;
    }

    /**
     * Holds the row's looked-up child views so a reused row can be refilled without searching its
     * view tree again.
     */
    private static class ViewHolder {
        TextView itemName1;
        TextView itemName2;
        TextView itemName3;
        TextView itemName4;
        TextView itemName5;
        TextView itemName6;
        TextView itemName7;
        TextView itemName8;
        TextView itemName9;
        TextView itemName10;
        ImageView itemImage;
    }
}
