/*
 * Single-row adapter for the extra section shown when the map's focus place is of kind 11, reusing
 * the bubble dialog's single-choice row layout. Its one radio button is set from the attraction
 * array sv and the service array ov. These are the same arrays FilterItemClickListener rewrites on
 * each choice.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import com.selvalix.projects.XXXZZZXXX.R;

final class AllItemsListAdapter extends ArrayAdapter {


    final boolean[] checked;
    final boolean[] selected;
    final CategoryFilterClickListener owner;

    AllItemsListAdapter(CategoryFilterClickListener owner, Context context, String[] strings, boolean[] sv, boolean[] ov) {
        super(context, R.layout.dialog_bubble_list_item_singlechoice, R.id.text1, strings);
        this.owner = owner;
        this.checked = sv;
        this.selected = ov;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;

        v = super.getView(position, convertView, parent);

        final RadioButton radioButton = (RadioButton) v.findViewById(R.id.radio);
        // The row shows checked only when MainActivity.allChecked holds for both the attraction
        // and the service selection arrays.
        radioButton.setChecked(MainActivity.allChecked(checked) && MainActivity.allChecked(selected));

        return v;
    }

}
