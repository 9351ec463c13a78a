/*
 * Caches the views of one column row so an adapter can fill them without repeated lookups.
 * DiscoverCategoryAdapter writes column data into these views and attaches its click handler to
 * the layout.
 */
package com.ixlevio.ui.view.adapter.category;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevio.R;

public class ColumnHolder extends RecyclerView.ViewHolder{

    /**
     * Root item view, kept so callers can reach its Context for resources and for starting
     * activities.
     */
    private View view;
    private ImageView commonColumnUrl;
    private TextView commonColumnName;
    private TextView commonColumnEnrollAmount;
    private TextView commonColumnTotalCourse;
    private TextView commonColumnPrice;

    /**
     * Container for the whole row, used as the click target.
     */
    private ConstraintLayout layout;

    /**
     * Each lookup runs once per holder. An id missing from the inflated layout leaves its field
     * null, so the matching getter returns null.
     */
    public ColumnHolder(View itemView) {
        super(itemView);
        this.view = itemView;

        layout = (ConstraintLayout)itemView.findViewById(R.id.common_chat_list_item_layout);

        commonColumnUrl = (ImageView)itemView.findViewById(R.id.common_column_url);
        commonColumnName = (TextView)itemView.findViewById(R.id.common_column_name);
        commonColumnEnrollAmount = (TextView)itemView.findViewById(R.id.common_column_enroll_amount);
        commonColumnTotalCourse = (TextView)itemView.findViewById(R.id.common_column_total_course);
        commonColumnPrice = (TextView)itemView.findViewById(R.id.common_column_price);

    }

    public ImageView getCommonColumnUrl() {
        return commonColumnUrl;
    }

    /**
     * Setters only swap the cached reference and change nothing in the displayed layout.
     */
    public void setCommonColumnUrl(ImageView commonColumnUrl) {
        this.commonColumnUrl = commonColumnUrl;
    }

    public TextView getCommonColumnName() {
        return commonColumnName;
    }

    public void setCommonColumnName(TextView commonColumnName) {
        this.commonColumnName = commonColumnName;
    }

    public TextView getCommonColumnEnrollAmount() {
        return commonColumnEnrollAmount;
    }

    public void setCommonColumnEnrollAmount(TextView commonColumnEnrollAmount) {
        this.commonColumnEnrollAmount = commonColumnEnrollAmount;
    }

    public TextView getCommonColumnTotalCourse() {
        return commonColumnTotalCourse;
    }

    public void setCommonColumnTotalCourse(TextView commonColumnTotalCourse) {
        this.commonColumnTotalCourse = commonColumnTotalCourse;
    }

    public TextView getCommonColumnPrice() {
        return commonColumnPrice;
    }

    public void setCommonColumnPrice(TextView commonColumnPrice) {
        this.commonColumnPrice = commonColumnPrice;
    }



    /**
     * The same itemView that was passed to the constructor.
     */
    public View getView() {
        return view;
    }

    public ConstraintLayout getLayout() {
        return layout;
    }
}
