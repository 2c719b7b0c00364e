/*
 * Adapter that draws the attraction section of the map filter dialog as single-choice rows. Row 0
 * is the "all" row and row p is attraction record p - 1. Records named HIDDEN are drawn as empty
 * views. Radio states come from arrays shared with FilterItemClickListener, so a redraw shows the
 * latest choice.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.List;

import unnamed.DataRecord;

/**
 * Adapter for the attraction-record group. Position 0 is the "all" row, and position p shows
 * categories[p - 1].
 */
final class AttractivityListAdapter extends ArrayAdapter {


    /**
     * checked is the combined visibles array, with attraction slots first and service slots after.
     * selected is the attraction part alone, sv.
     */
    final boolean[] checked;
    final DataRecord[] categories;
    final boolean[] selected;
    final CategoryFilterClickListener owner;

    AttractivityListAdapter(CategoryFilterClickListener owner, Context context, List strings, DataRecord[] attractionRaw, boolean[] visibles, boolean[] sv) {
        super(context, R.layout.dialog_bubble_list_item_singlechoice, R.id.text1, strings);
        this.owner = owner;
        this.categories = attractionRaw;
        this.checked = visibles;
        this.selected = sv;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // A record named HIDDEN, case ignored, is replaced by a bare View with no label or radio
        // button. Position 0 is never hidden, and the bounds check keeps extra rows from indexing
        // past the records.
        if (position > 0 && position - 1 < categories.length && "HIDDEN".equalsIgnoreCase(categories[position - 1].getName())) {
            v = new View(getContext());
        } else {
            System.out.println("get view: " + position + " " + super.getItem(position));
            // Passing null instead of convertView forces a fresh inflation. That way a recycled
            // bare View from a hidden row is never reused as a labelled row.
            v = super.getView(position, null, parent);
            final RadioButton radioButton = (RadioButton) v.findViewById(R.id.radio);
            if (position == 0) {
                // Slot counts differ when the other group is also present. If every slot is on in
                // that case, the attractions "all" row stays unchecked.
                if (MainActivity.allChecked(checked) && checked.length != selected.length) {
                    radioButton.setChecked(false);
                } else {
                    radioButton.setChecked(MainActivity.allVisibleChecked(selected, categories));
                }
            } else {
                // When all visible attractions are selected, the "all" row holds the check and
                // single rows show unchecked. Otherwise row p mirrors selected[p - 1], so row 3
                // shows sv[2].
                if (MainActivity.allVisibleChecked(selected, categories)) {
                    radioButton.setChecked(false);
                } else {
                    radioButton.setChecked(selected[position - 1]);
                }
            }
        }
        return v;
    }

}
