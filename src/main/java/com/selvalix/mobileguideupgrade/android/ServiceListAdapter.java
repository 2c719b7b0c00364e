/*
 * Adapter that draws the service section of the map filter dialog as single-choice rows. Row 0 is
 * the "all" row and row p is service record p - 1. Records named HIDDEN are drawn as empty views.
 * Radio states come from visibles and ov, the same arrays FilterItemClickListener rewrites on each
 * choice.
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
 * Adapter for the service-record group. Position 0 is the "all" row, and position p shows services[p
 * - 1].
 */
final class ServiceListAdapter extends ArrayAdapter {


    /**
     * checked is the combined visibles array, attractions first and then services. selected is the
     * service part alone, ov.
     */
    final boolean[] checked;
    final DataRecord[] services;
    final boolean[] selected;
    final CategoryFilterClickListener owner;

    ServiceListAdapter(CategoryFilterClickListener owner, Context context, List strings, DataRecord[] serviceRaw, boolean[] visibles, boolean[] ov) {
        super(context, R.layout.dialog_bubble_list_item_singlechoice, R.id.text1, strings);
        this.owner = owner;
        this.services = serviceRaw;
        this.checked = visibles;
        this.selected = ov;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // A service named HIDDEN, case ignored, becomes a bare View with no label or radio button.
        // Position 0 is never hidden.
        if (position > 0 && position - 1 < services.length && "HIDDEN".equalsIgnoreCase(services[position - 1].getName())) {
            v = new View(getContext());
        } else {
            // Passing null instead of convertView forces a fresh inflation. That way a recycled
            // bare View from a hidden row is never reused as a labelled row.
            v = super.getView(position, null, parent);
            final RadioButton radioButton = (RadioButton) v.findViewById(R.id.radio);
            if (position == 0) {
                // If every slot is on and the attraction group also exists, the services "all" row stays
                // unchecked.
                if (MainActivity.allChecked(checked) && checked.length != selected.length) {
                    radioButton.setChecked(false);
                } else {
                    radioButton.setChecked(MainActivity.allVisibleChecked(selected, services));
                }
            } else {
                // When all visible services are selected, the "all" row holds the check and single
                // rows show unchecked. Otherwise row p mirrors selected[p - 1], so row 2 shows
                // ov[1].
                if (MainActivity.allVisibleChecked(selected, services)) {
                    radioButton.setChecked(false);
                } else {
                    radioButton.setChecked(selected[position - 1]);
                }
            }
        }
        return v;
    }

}
