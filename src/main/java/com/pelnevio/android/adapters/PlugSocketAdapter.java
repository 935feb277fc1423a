/*
 * Lists plug and socket rows, each with five texts, a button label and an image, and opens the
 * PlugSocketCountry activity when a row's button is tapped. getView reuses recycled rows through a
 * ViewHolder kept in the row tag and copies the model's values into the cached views. It then sets
 * a click listener that maps the row position to a lettered code. The code is passed to the
 * activity as the string extra under the key "item", so the order of the list decides which code
 * each row sends.
 */
package com.pelnevio.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevio.android.R;
import com.pelnevio.android.activities.resources.PlugSocketCountry;
import com.pelnevio.android.models.PlugSocketModel;

import java.util.ArrayList;

public class PlugSocketAdapter extends ArrayAdapter<PlugSocketModel> {

    private final LayoutInflater inflater;
    private final ArrayList<PlugSocketModel> listItems;

    /**
     * Resource id 0 is given to ArrayAdapter because getView supplies its own layout; listItems is
     * kept so getCount, getItem and getView can index it directly.
     */
    public PlugSocketAdapter(Context context, ArrayList<PlugSocketModel> listItems) {
        super(context, 0, listItems);
        this.listItems = listItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public PlugSocketModel getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, so it depends on how PlugSocketModel defines hashCode.
        return listItems.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up the seven child views only when no recycled row is given; the holder
        // goes into the tag so later reuse can skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_listview_plug_socket, null);

            // Locate the views in the item layout.
            holder = new ViewHolder();
            holder.itemName1 = convertView.findViewById(R.id.item_name_1);
            holder.itemName2 = convertView.findViewById(R.id.item_name_2);
            holder.itemName3 = convertView.findViewById(R.id.item_name_3);
            holder.itemName4 = convertView.findViewById(R.id.item_name_4);
            holder.itemName5 = convertView.findViewById(R.id.item_name_5);
            holder.itemButton = convertView.findViewById(R.id.item_button);
            holder.itemImage = convertView.findViewById(R.id.item_image);
            convertView.setTag(holder);
        } else {
            // The cast holds because every row created above carries a ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }

        // Get the item at this position
        PlugSocketModel item = listItems.get(position);
        // A null item sets nothing, so a recycled row keeps the texts, label and image it showed
        // before.
        if (item != null) {
            holder.itemName1.setText(item.getItemName1());
            holder.itemName2.setText(item.getItemName2());
            holder.itemName3.setText(item.getItemName3());
            holder.itemName4.setText(item.getItemName4());
            holder.itemName5.setText(item.getItemName5());
            holder.itemButton.setText(item.getItemButton());
            holder.itemImage.setImageResource(item.getItemImage());
        }

        // The listener is reassigned on every bind so a reused button launches for the row it now
        // shows. Positions 0 to 14 map in order to "itemsA" through "itemsO"; for example, row 3
        // sends "itemsD". A position of 15 or more starts nothing.
        holder.itemButton.setOnClickListener(v -> {
            if (position == 0) {
                // Each intent is built and started from the tapped view's context, so no context
                // needs to be stored for the click.
                Intent intent = new Intent(v.getContext(), PlugSocketCountry.class);
                intent.putExtra("item", "itemsA");
                v.getContext().startActivity(intent);
            } else if (position == 1) {
                Intent intent = new Intent(v.getContext(), PlugSocketCountry.class);
                intent.putExtra("item", "itemsB");
                v.getContext().startActivity(intent);
            } else if (position == 2) {
                Intent intent = new Intent(v.getContext(), PlugSocketCountry.class);
                intent.putExtra("item", "itemsC");
                v.getContext().startActivity(intent);
            } else if (position == 3) {
                Intent intent = new Intent(v.getContext(), PlugSocketCountry.class);
                intent.putExtra("item", "itemsD");
                v.getContext().startActivity(intent);
            } else if (position == 4) {
                Intent intent = new Intent(v.getContext(), PlugSocketCountry.class);
                intent.putExtra("item", "itemsE");
                v.getContext().startActivity(intent);
            } else if (position == 5) {
                Intent intent = new Intent(v.getContext(), PlugSocketCountry.class);
                intent.putExtra("item", "itemsF");
                v.getContext().startActivity(intent);
            } else if (position == 6) {
                Intent intent = new Intent(v.getContext(), PlugSocketCountry.class);
                intent.putExtra("item", "itemsG");
                v.getContext().startActivity(intent);
            } else if (position == 7) {
                Intent intent = new Intent(v.getContext(), PlugSocketCountry.class);
                intent.putExtra("item", "itemsH");
                v.getContext().startActivity(intent);
            } else if (position == 8) {
                Intent intent = new Intent(v.getContext(), PlugSocketCountry.class);
                intent.putExtra("item", "itemsI");
                v.getContext().startActivity(intent);
            } else if (position == 9) {
                Intent intent = new Intent(v.getContext(), PlugSocketCountry.class);
                intent.putExtra("item", "itemsJ");
                v.getContext().startActivity(intent);
            } else if (position == 10) {
                Intent intent = new Intent(v.getContext(), PlugSocketCountry.class);
                intent.putExtra("item", "itemsK");
                v.getContext().startActivity(intent);
            } else if (position == 11) {
                Intent intent = new Intent(v.getContext(), PlugSocketCountry.class);
                intent.putExtra("item", "itemsL");
                v.getContext().startActivity(intent);
            } else if (position == 12) {
                Intent intent = new Intent(v.getContext(), PlugSocketCountry.class);
                intent.putExtra("item", "itemsM");
                v.getContext().startActivity(intent);
            } else if (position == 13) {
                Intent intent = new Intent(v.getContext(), PlugSocketCountry.class);
                intent.putExtra("item", "itemsN");
                v.getContext().startActivity(intent);
            } else if (position == 14) {
                Intent intent = new Intent(v.getContext(), PlugSocketCountry.class);
                intent.putExtra("item", "itemsO");
                v.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views for reuse; itemButton serves both as a label and as the click
     * source that starts the activity.
     */
    private static class ViewHolder {
        TextView itemName1;
        TextView itemName2;
        TextView itemName3;
        TextView itemName4;
        TextView itemName5;
        Button itemButton;
        ImageView itemImage;
    }
}
