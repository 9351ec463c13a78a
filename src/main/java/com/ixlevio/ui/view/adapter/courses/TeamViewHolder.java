/*
 * View holder that shows the title of a DiscoverRecommend.MainColumns section.
 */
package com.ixlevio.ui.view.adapter.courses;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.entity.DiscoverRecommend;

public class TeamViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTitleView;

    public TeamViewHolder(View itemView) {
        super(itemView);
        mTitleView = itemView.findViewById(R.id.text_adapter_title_name);
    }
    public void update(final DiscoverRecommend.MainColumns mainColumns) {
        // A null or blank name returns early and leaves the previous title, which on a recycled
        // holder belongs to another section.
        if((mainColumns.getName() == null) || (mainColumns.getName().trim().length() == 0))return;
        mTitleView.setText(mainColumns.getName());
    }
}
