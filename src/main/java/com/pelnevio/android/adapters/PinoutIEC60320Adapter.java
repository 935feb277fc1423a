/*
 * Shows IEC 60320 rows in a list and opens an image dialog when a row's button is tapped. Each row
 * has seven texts, a button label and an image. getView fills a recycled or newly inflated row
 * through a ViewHolder kept in the row tag. It then attaches a click listener that stores the row
 * position in the shared field pos before it calls showDialog. showDialog builds a new Dialog from
 * custom_dialog_image and chooses its text and drawable by reading pos, so pos must be written
 * before each showDialog call.
 */
package com.pelnevio.android.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevio.android.R;
import com.pelnevio.android.models.PinoutIEC60320Model;

import java.util.ArrayList;

public class PinoutIEC60320Adapter extends ArrayAdapter<PinoutIEC60320Model> {

    private final LayoutInflater inflater;
    private final ArrayList<PinoutIEC60320Model> listItems;
    /**
     * Position of the last tapped button, written by the click listener in getView and read by
     * showDialog; it carries the choice between them in place of a parameter, and it stays 0 until
     * the first tap.
     */
    private int pos;

    public PinoutIEC60320Adapter(Context context, ArrayList<PinoutIEC60320Model> listItems) {
        super(context, 0, listItems);
        this.listItems = listItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public PinoutIEC60320Model getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, so it depends on how PinoutIEC60320Model defines
        // hashCode.
        return listItems.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflate the row and look up its nine child views only when no recycled row is supplied;
        // the holder is stored as the tag so the else branch can recover it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_listview_iec_60320, null);

            // Locate the views in the item layout.
            holder = new ViewHolder();
            holder.itemName1 = convertView.findViewById(R.id.item_name_1);
            holder.itemName2 = convertView.findViewById(R.id.item_name_2);
            holder.itemName3 = convertView.findViewById(R.id.item_name_3);
            holder.itemName4 = convertView.findViewById(R.id.item_name_4);
            holder.itemName5 = convertView.findViewById(R.id.item_name_5);
            holder.itemName6 = convertView.findViewById(R.id.item_name_6);
            holder.itemName7 = convertView.findViewById(R.id.item_name_7);
            holder.itemButton = convertView.findViewById(R.id.item_button);
            holder.itemImage = convertView.findViewById(R.id.item_image);
            convertView.setTag(holder);
        } else {
            // The cast holds because every row created above carries a ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }

        // Get the item at this position
        PinoutIEC60320Model item = listItems.get(position);
        // A null item leaves the cached views untouched, so a recycled row keeps its earlier
        // texts, label and image.
        if (item != null) {
            holder.itemName1.setText(item.getItemName1());
            holder.itemName2.setText(item.getItemName2());
            holder.itemName3.setText(item.getItemName3());
            holder.itemName4.setText(item.getItemName4());
            holder.itemName5.setText(item.getItemName5());
            holder.itemName6.setText(item.getItemName6());
            holder.itemName7.setText(item.getItemName7());
            holder.itemButton.setText(item.getItemButton());
            holder.itemImage.setImageResource(item.getItemImage());
        }

        // A new listener replaces the old one on every bind, so a reused button always acts for
        // the position it now shows, which the lambda captures. Only positions 0 to 12 open the
        // dialog: tapping the button in row 8 sets pos to 8 and shows the c15a_c16a content, while
        // a row at 13 or beyond does nothing.
        holder.itemButton.setOnClickListener(v -> {
            if (position == 0) {
                pos = 0;
                showDialog();
            } else if (position == 1) {
                pos = 1;
                showDialog();
            } else if (position == 2) {
                pos = 2;
                showDialog();
            } else if (position == 3) {
                pos = 3;
                showDialog();
            } else if (position == 4) {
                pos = 4;
                showDialog();
            } else if (position == 5) {
                pos = 5;
                showDialog();
            } else if (position == 6) {
                pos = 6;
                showDialog();
            } else if (position == 7) {
                pos = 7;
                showDialog();
            } else if (position == 8) {
                pos = 8;
                showDialog();
            } else if (position == 9) {
                pos = 9;
                showDialog();
            } else if (position == 10) {
                pos = 10;
                showDialog();
            } else if (position == 11) {
                pos = 11;
                showDialog();
            } else if (position == 12) {
                pos = 12;
                showDialog();
            }
        });
        return convertView;
    }

    private void showDialog() {
        // A new Dialog is created for each tap from the adapter's context, and its button
        // dismisses only that instance.
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.custom_dialog_image);
        final TextView textMessage = dialog.findViewById(R.id.dialogText);
        final Button btnDialog = dialog.findViewById(R.id.dialogButton);
        btnDialog.setOnClickListener(v -> dialog.dismiss());
        final ImageView imageView = dialog.findViewById(R.id.dialogImage);
        // Each pos from 0 to 12 selects one string and drawable pair; any other value sets neither
        // view, though the listener only calls with values in that range.
        if (pos == 0) {
            textMessage.setText(getContext().getString(R.string.tv_pinoutiec60320_c1_c2));
            imageView.setImageResource(R.drawable.img_pinout_iec_60320_c1_c2_1);
        } else if (pos == 1) {
            textMessage.setText(getContext().getString(R.string.tv_pinoutiec60320_c3_c4));
            imageView.setImageResource(R.drawable.img_pinout_iec_60320_c3_c4_2);
        } else if (pos == 2) {
            textMessage.setText(getContext().getString(R.string.tv_pinoutiec60320_c5_c6));
            imageView.setImageResource(R.drawable.img_pinout_iec_60320_c5_c6_1);
        } else if (pos == 3) {
            textMessage.setText(getContext().getString(R.string.tv_pinoutiec60320_c7_c8));
            imageView.setImageResource(R.drawable.img_pinout_iec_60320_c7_c8_1);
        } else if (pos == 4) {
            textMessage.setText(getContext().getString(R.string.tv_pinoutiec60320_c9_c10));
            imageView.setImageResource(R.drawable.img_pinout_iec_60320_c9_c10_1);
        } else if (pos == 5) {
            textMessage.setText(getContext().getString(R.string.tv_pinoutiec60320_c11_c12));
            imageView.setImageResource(R.drawable.img_pinout_iec_60320_c11_c12_2);
        } else if (pos == 6) {
            textMessage.setText(getContext().getString(R.string.tv_pinoutiec60320_c13_c14));
            imageView.setImageResource(R.drawable.img_pinout_iec_60320_c13_c14_1);
        } else if (pos == 7) {
            textMessage.setText(getContext().getString(R.string.tv_pinoutiec60320_c15_c16));
            imageView.setImageResource(R.drawable.img_pinout_iec_60320_c15_c16_1);
        } else if (pos == 8) {
            textMessage.setText(getContext().getString(R.string.tv_pinoutiec60320_c15a_c16a));
            imageView.setImageResource(R.drawable.img_pinout_iec_60320_c15a_c16a_1);
        } else if (pos == 9) {
            textMessage.setText(getContext().getString(R.string.tv_pinoutiec60320_c17_c18));
            imageView.setImageResource(R.drawable.img_pinout_iec_60320_c17_c18_1);
        } else if (pos == 10) {
            textMessage.setText(getContext().getString(R.string.tv_pinoutiec60320_c19_c20));
            imageView.setImageResource(R.drawable.img_pinout_iec_60320_c19_c20_1);
        } else if (pos == 11) {
            textMessage.setText(getContext().getString(R.string.tv_pinoutiec60320_c21_c22));
            imageView.setImageResource(R.drawable.img_pinout_iec_60320_c21_c22_1);
        } else if (pos == 12) {
            textMessage.setText(getContext().getString(R.string.tv_pinoutiec60320_c23_c24));
            imageView.setImageResource(R.drawable.img_pinout_iec_60320_c23_c24_1);
        }
        // Shown last so the dialog opens with its text and image already chosen.
        dialog.show();
    }

    /**
     * Caches the row's child views so a reused row needs no lookups; itemButton is both a label
     * target and the source of the dialog clicks.
     */
    private static class ViewHolder {
        TextView itemName1;
        TextView itemName2;
        TextView itemName3;
        TextView itemName4;
        TextView itemName5;
        TextView itemName6;
        TextView itemName7;
        Button itemButton;
        ImageView itemImage;
    }
}
