/*
 * Adapts a list of TotalFluxCalLight2Model items to rows of four text fields. getView inflates
 * item_listview_total_flux_cal_light_2 only when no recycled row is given and caches the four
 * TextViews in a ViewHolder set as the row tag. Otherwise it reads that holder back, and then it
 * copies the item's four values into the views.
 */
package com.pelnevio.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelnevio.android.R;
import com.pelnevio.android.models.TotalFluxCalLight2Model;

import java.util.ArrayList;

public class TotalFluxCalLight2Adapter extends ArrayAdapter<TotalFluxCalLight2Model> {

    private final LayoutInflater inflater;
    private final ArrayList<TotalFluxCalLight2Model> listItems;

    /**
     * Resource id 0 is passed to ArrayAdapter because getView builds rows itself; the list is kept
     * so the overrides can index it directly.
     */
    public TotalFluxCalLight2Adapter(Context context, ArrayList<TotalFluxCalLight2Model> listItems) {
        super(context, 0, listItems);
        this.listItems = listItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public TotalFluxCalLight2Model getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, so it depends on how TotalFluxCalLight2Model defines
        // hashCode.
        return listItems.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_listview_total_flux_cal_light_2, null);

            // Locate the TextViews in the item layout.
            holder = new ViewHolder();
            holder.itemName1 = convertView.findViewById(R.id.item_name_1);
            holder.itemName2 = convertView.findViewById(R.id.item_name_2);
            holder.itemName3 = convertView.findViewById(R.id.item_name_3);
            holder.itemName4 = convertView.findViewById(R.id.item_name_4);
            convertView.setTag(holder);
        } else {
            // The cast holds because every row created above carries a ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }

        // Get the item at this position
        TotalFluxCalLight2Model item = listItems.get(position);
        // A null item sets nothing, so a recycled row keeps its previous four texts.
        if (item != null) {
            holder.itemName1.setText(item.getItemName1());
            holder.itemName2.setText(item.getItemName2());
            holder.itemName3.setText(item.getItemName3());
            holder.itemName4.setText(item.getItemName4());
        }
        return convertView;
    }

    /**
     * Keeps the four looked-up TextViews so a reused row is refilled without new lookups.
     */
    private static class ViewHolder {
        TextView itemName1;
        TextView itemName2;
        TextView itemName3;
        TextView itemName4;
    }
}
