/*
 * Creates row holders for a selling list, each binding three text views from the selling row
 * layout through ButterKnife. It holds no data list.
 */
package com.tornelix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tornelix.R;

public class SellingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int tab;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflator_for_selling_list, parent, false);
        return new VHItem(view);
    }


    @Override
    public int getItemCount() {
        // With a count of zero, RecyclerView creates and binds no rows from this adapter.
        return 0;
    }

    /**
     * Holds the row's item, quantity and value views, filled in by the binding class.
     */
    static final class VHItem extends RecyclerView.ViewHolder {
        TextView item;
        TextView quantity;
        TextView value;

        public VHItem(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }


}
