/*
 * Holds the views of one course row and fills them from a Courses entity in update, which both
 * discovery adapters call on every bind. RecyclerView reuses holders, so each status branch sets
 * the badge text, background and color plus the mask visibility, which keeps a row from showing a
 * previous course's look. Status drives the badge and an optional mask label with a small dot
 * icon; price and view count come after.
 */
package com.ixlevio.ui.view.adapter.category;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.entity.Courses;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.TimeUtil;

public class CoursesHolder extends RecyclerView.ViewHolder {

    /**
     * Root item view; its Context supplies the drawables and colors.
     */
    private View view;
    private TextView mTextView;
    private ImageView url;
    private TextView boardcastName;
    private TextView discoverCoursesState;
    private TextView categoryName;
    private TextView price;
    private TextView watched;

    /**
     * Small label over the row, shown for live and upcoming courses and hidden otherwise.
     */
    private TextView maskTextView;
    private RelativeLayout maskView;

    public CoursesHolder(View itemView) {
        super(itemView);

        view = itemView;
        mTextView = (TextView) itemView.findViewById(R.id.title);
        url = (ImageView)itemView.findViewById(R.id.url);
        boardcastName = (TextView)itemView.findViewById(R.id.boardcastName);
        discoverCoursesState = (TextView)itemView.findViewById(R.id.discoverCoursesState);
        categoryName = (TextView)itemView.findViewById(R.id.categoryName);
        price = (TextView)itemView.findViewById(R.id.price);
        watched = (TextView)itemView.findViewById(R.id.watched);

        maskView = (RelativeLayout)itemView.findViewById(R.id.mask_view);
        maskTextView = (TextView)itemView.findViewById(R.id.mask_text_view);
    }

    /**
     * Expects a non-null Courses. A status outside 0 to 3 matches no case, so the badge and mask
     * keep whatever an earlier bind left on this reused holder.
     */
    public void update(Courses courses){
        getmTextView().setText(courses.getTitle());
        GlideUtil.loadImage(courses.getUrl(),getUrl());
        getBoardcastName().setText(courses.getBoardcastName());
        switch (courses.getStatus()){
            // Status 1 shows the live badge in white on the "on" background and makes the mask
            // visible with the live dot.
            case 1://直播中
                getDiscoverCoursesState().setText("正在直播");
                getDiscoverCoursesState().setBackground(ContextCompat.getDrawable(getView().getContext(), R.drawable.bg_discover_courses_on));
                getDiscoverCoursesState().setTextColor(getView().getContext().getResources().getColor(R.color.white));

                Drawable drawableOn = ContextCompat.getDrawable(getView().getContext(),R.drawable.bg_discover_courses_circle_on);
                // Bounds are raw pixels, not dp. setCompoundDrawables draws at these bounds, so
                // without them the dot would have no size.
                drawableOn.setBounds(0, 0, 10, 10);
                getMaskTextView().setCompoundDrawables(drawableOn,null,null,null);
                getMaskTextView().setText("直播中");
                getMaskTextView().setVisibility(View.VISIBLE);

                break;
            // Status 2 only hides the mask and leaves its old text and drawable, which are
            // overwritten when another status shows it again.
            case 2://已开讲
                getDiscoverCoursesState().setText("已开讲");
                getDiscoverCoursesState().setBackground(ContextCompat.getDrawable(getView().getContext(), R.drawable.bg_discover_courses_done));
                getDiscoverCoursesState().setTextColor(getView().getContext().getResources().getColor(R.color.app_color_blue));

                getMaskTextView().setVisibility(View.GONE);
                break;
            // Status 0 uses the same badge and mask styling as a status 3 course for which
            // TimeUtil.compareNow returns true.
            case 0://即将开讲
                getDiscoverCoursesState().setText("即将开讲");
                getDiscoverCoursesState().setBackground(ContextCompat.getDrawable(getView().getContext(), R.drawable.bg_discover_courses_ready));
                getDiscoverCoursesState().setTextColor(getView().getContext().getResources().getColor(R.color.app_color_red));

                Drawable drawableReady = ContextCompat.getDrawable(getView().getContext(),R.drawable.bg_discover_courses_circle_ready);
                drawableReady.setBounds(0, 0, 10, 10);
                getMaskTextView().setCompoundDrawables(drawableReady,null,null,null);
                getMaskTextView().setText("预告");
                getMaskTextView().setVisibility(View.VISIBLE);

                break;
            // Status 3 picks its look from the open time. When TimeUtil.compareNow returns true it
            // shows the upcoming styling of status 0, otherwise the started styling of status 2.
            case 3:
                if(TimeUtil.compareNow(courses.getOpenTime())){
                    getDiscoverCoursesState().setText("即将开讲");
                    getDiscoverCoursesState().setBackground(ContextCompat.getDrawable(getView().getContext(), R.drawable.bg_discover_courses_ready));
                    getDiscoverCoursesState().setTextColor(getView().getContext().getResources().getColor(R.color.app_color_red));

                    Drawable drawableUpcoming = ContextCompat.getDrawable(getView().getContext(),R.drawable.bg_discover_courses_circle_ready);
                    drawableUpcoming.setBounds(0, 0, 10, 10);
                    getMaskTextView().setCompoundDrawables(drawableUpcoming,null,null,null);
                    getMaskTextView().setText("预告");
                    getMaskTextView().setVisibility(View.VISIBLE);
                }else{
                    getDiscoverCoursesState().setText("已开讲");
                    getDiscoverCoursesState().setBackground(ContextCompat.getDrawable(getView().getContext(), R.drawable.bg_discover_courses_done));
                    getDiscoverCoursesState().setTextColor(getView().getContext().getResources().getColor(R.color.app_color_blue));

                    getMaskTextView().setVisibility(View.GONE);
                }
                break;
        }
        getCategoryName().setText(courses.getCategoryName());
        // isCharge 0 shows the free label in red. Any other value shows the price after a yuan
        // sign in blue; for example, a price of 30 becomes "¥30".
        if(courses.getIsCharge()==0){
            getPrice().setText("免费");
            getPrice().setTextColor(getView().getContext().getResources().getColor(R.color.app_color_red));
        }else {
            getPrice().setText("¥"+String.valueOf(courses.getPrice()));
            getPrice().setTextColor(getView().getContext().getResources().getColor(R.color.app_color_blue));
        }

        // A count of 120 is shown as 120 followed by the watched suffix.
        getWatched().setText(String.valueOf(courses.getWatched())+"人看过");

    }

    /**
     * Setters replace only the cached reference, not the view in the layout.
     */
    public TextView getBoardcastName() {
        return boardcastName;
    }

    public void setBoardcastName(TextView boardcastName) {
        this.boardcastName = boardcastName;
    }

    public TextView getDiscoverCoursesState() {
        return discoverCoursesState;
    }

    public void setDiscoverCoursesState(TextView discoverCoursesState) {
        this.discoverCoursesState = discoverCoursesState;
    }

    public TextView getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(TextView categoryName) {
        this.categoryName = categoryName;
    }

    public TextView getPrice() {
        return price;
    }

    public void setPrice(TextView price) {
        this.price = price;
    }

    public TextView getWatched() {
        return watched;
    }

    public void setWatched(TextView watched) {
        this.watched = watched;
    }

    public ImageView getUrl() {
        return url;
    }

    public void setUrl(ImageView url) {
        this.url = url;
    }

    public TextView getmTextView() {
        return mTextView;
    }

    public void setmTextView(TextView mTextView) {
        this.mTextView = mTextView;
    }

    public View getView() {
        return view;
    }

    public RelativeLayout getMaskView() {
        return maskView;
    }

    public TextView getMaskTextView() {
        return maskTextView;
    }
}
