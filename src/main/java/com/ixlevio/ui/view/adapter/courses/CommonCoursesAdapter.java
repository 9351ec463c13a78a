/*
 * Lists Courses rows with a cover, title, price, a label line and a count/time line.
 * onBindViewHolder applies its modes in order: first the default text, then either selection mode
 * (a checkbox that toggles entries in checkedMap, with no tap navigation) or normal mode (a row
 * tap goes to the callback or the target activity), and finally the replay mode, which overwrites
 * both text lines when source is 1. Swipe and delete work as in the columns adapter.
 * getCheckedList returns the current selection.
 */
package com.ixlevio.ui.view.adapter.courses;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.widget.ItemOnClickListener;
import com.ixlevio.ui.widget.im.util.StringUtil;
import com.ixlevio.utils.GlideUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonCoursesAdapter extends RecyclerView.Adapter<CommonCoursesAdapter.ViewHolder>{
    private List<Courses> datas = new ArrayList<>(0);
    private boolean swipeEnable = false;
    private ItemOnClickListener<Courses> itemClickCallback = null;
    private ItemOnClickListener<Courses> itemOnDeleteListener;
    /**
     * Keyed by course id, so a selection survives scrolling and rebinding. Two entries with the
     * same id count as one selection. replace and removeDate do not clear it.
     */
    private Map<Integer, Courses> checkedMap = new HashMap<>();
    private Class<?> target;
    private boolean showCheckedbox = false;
    /**
     * A value of 1 switches rows to the replay labels.
     */
    private int source = 0;
    /**
     * Parses openTime in this layout; toFormat re-renders it as month-day hour:minute, dropping
     * the year and seconds.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat toFormat = new SimpleDateFormat("MM-dd HH:mm");

    public CommonCoursesAdapter(){}
    public CommonCoursesAdapter(Class<?> target){
        this.target = target;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_course_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final Courses course = datas.get(position);
        GlideUtil.loadImage(course.getUrl(), viewHolder.getUrl());
        viewHolder.getTitle().setText(course.getTitle());
        if(course.getIsCharge() == 0){
            viewHolder.getPrice().setText("免费");
            viewHolder.getPrice().setTextColor(viewHolder.getView().getContext().getResources().getColor(R.color.app_color_red));
        }else{
            viewHolder.getPrice().setText("¥"+course.getPrice());
            viewHolder.getPrice().setTextColor(viewHolder.getView().getContext().getResources().getColor(R.color.app_color_blue));
        }
        // A null column name falls back to the category label; otherwise the column label is
        // shown. Each name passes through StringUtil.null2Empty.
        viewHolder.getColumnName().setText(course.getColumnName() == null ? "课程分类："+StringUtil.null2Empty(course.getCategoryName()) :"专栏："+StringUtil.null2Empty(course.getColumnName()));
        try {
            // Counts above 999 are capped: 1500 shows "999+人报名 " followed by the time, while 42
            // shows "42人报名 " followed by the time. An unparsable openTime blanks the line.
            if(course.getEnrollAmount() > 999){
                viewHolder.getEnrollMount().setText("999+人报名 "+toFormat.format(dateFormat.parse(course.getOpenTime())));
            }else {
                viewHolder.getEnrollMount().setText(course.getEnrollAmount()+"人报名 "+toFormat.format(dateFormat.parse(course.getOpenTime())));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            viewHolder.getEnrollMount().setText("");
        }

        //selectView
        if(showCheckedbox){
            // In selection mode the two lines are rewritten: the label line shows only the count
            // and the second line shows only the time.
            if(course.getEnrollAmount() > 999){
                viewHolder.getColumnName().setText("999+人报名");
            }else {
                viewHolder.getColumnName().setText(course.getEnrollAmount()+"人报名");
            }
            try {
                viewHolder.getEnrollMount().setText("" +toFormat.format(dateFormat.parse(course.getOpenTime())));
            } catch (ParseException e) {
                e.printStackTrace();
                viewHolder.getEnrollMount().setText("");
            }
            viewHolder.getChecked().setVisibility(View.VISIBLE);
            // The icon is recomputed from checkedMap on each bind, because a recycled holder may
            // still show another course's state.
            viewHolder.getChecked().setImageResource(checkedMap.containsKey(course.getId()) ? R.drawable.check_box_highlight : R.drawable.check_box);
            viewHolder.getChecked().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A toggle updates the icon and the map directly, so no notify call is needed.
                    if(checkedMap.containsKey(course.getId())){//已经是选中状态
                        viewHolder.getChecked().setImageResource(R.drawable.check_box);
                        checkedMap.remove(course.getId());
                    }else {// 非选中状态
                        viewHolder.getChecked().setImageResource(R.drawable.check_box_highlight);
                        checkedMap.put(course.getId(), course);
                    }
                }
            });
        }else {
            // Outside selection mode the checkbox is hidden and the row tap navigates: the
            // callback takes precedence, then the target activity, which receives the course as a
            // one-element list under "entity".
            viewHolder.getChecked().setVisibility(View.GONE);
            viewHolder.getLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickCallback != null) {
                        itemClickCallback.call(course, position);
                    }else if(target!=null){
                        Intent intent = new Intent();
                        intent.setClass(view.getContext(), target);
                        intent.putExtra("entity", new ArrayList<Courses>(1){{add(course);}});
                        view.getContext().startActivity(intent);
                    }
                }
            });
        }
        //可回看
        if(source == 1){
            // Runs after the mode branches, so it overrides them. For example, a watched count of
            // 30 shows "30人看过" and "可回看".
            viewHolder.getColumnName().setText(course.getWatched()+"人看过");
            viewHolder.getEnrollMount().setText("可回看");
        }
        viewHolder.getSwipeMenuLayout().setSwipeEnable(swipeEnable);
        // Visibility follows the presence of a delete listener and is reset in both branches for
        // recycled holders.
        if (itemOnDeleteListener!=null){
            viewHolder.getDelBtn().setVisibility(View.VISIBLE);
            viewHolder.getDelBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnDeleteListener.call(course, position);
                }
            });
        }else {
            viewHolder.getDelBtn().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setItemClickCallback(ItemOnClickListener<Courses> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * A null or empty list clears the rows. Otherwise the caller's list object is adopted.
     */
    public void replace(List<Courses> datas) {
        if(datas == null || datas.size() == 0) {
            this.datas.clear();
            notifyDataSetChanged();
            return;
        }
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void append(Courses course) {
        if(course == null) return;
        datas.add(course);
        notifyDataSetChanged();
    }

    /**
     * Copies the elements into the current list; null or empty input is ignored.
     */
    public void append(List<Courses> datas) {
        if (datas == null || datas.isEmpty()) return;
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setShowCheckedbox(boolean showCheckedbox) {
        this.showCheckedbox = showCheckedbox;
    }

    /**
     * Returns a new list of the selected courses in HashMap iteration order, not in display order.
     */
    public ArrayList<Courses> getCheckedList(){
        ArrayList<Courses> courses = new ArrayList<>(checkedMap.size());
        for(Courses course : checkedMap.values()){
            courses.add(course);
        }
        return courses;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setItemOnDeleteListener(ItemOnClickListener<Courses> itemOnDeleteListener) {
        this.itemOnDeleteListener = itemOnDeleteListener;
    }

    /**
     * Removes the row at pos and redraws everything. pos must be in range or List.remove throws.
     */
    public void removeDate(int pos){
        datas.remove(pos);
        notifyDataSetChanged();
    }
    public boolean isEmpty(){
        return datas==null ||datas.isEmpty();
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Looks up each child view once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView url;
        private TextView title;
        private TextView columnName;
        private TextView enrollMount;
        private TextView price;
        private ImageView checked;
        private SwipeMenuLayout swipeMenuLayout;
        private TextView delBtn;
        private LinearLayout layout;
        private View view;
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            url = itemView.findViewById(R.id.common_course_item_url);
            title = itemView.findViewById(R.id.common_course_item_title);
            columnName = itemView.findViewById(R.id.common_course_item_column_name);
            enrollMount = itemView.findViewById(R.id.common_course_item_enroll_amount);
            price = itemView.findViewById(R.id.common_course_item_price);
            checked = itemView.findViewById(R.id.common_course_item_checked);
            swipeMenuLayout = itemView.findViewById(R.id.swipe_menu_layout);
            delBtn = itemView.findViewById(R.id.common_course_item_del);
            layout = itemView.findViewById(R.id.common_course_item_layout);
        }

        public ImageView getUrl() {
            return url;
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getColumnName() {
            return columnName;
        }

        public TextView getEnrollMount() {
            return enrollMount;
        }

        public TextView getPrice() {
            return price;
        }

        public ImageView getChecked() {
            return checked;
        }

        public View getView() {
            return view;
        }

        public SwipeMenuLayout getSwipeMenuLayout() {
            return swipeMenuLayout;
        }

        public TextView getDelBtn() {
            return delBtn;
        }

        public LinearLayout getLayout() {
            return layout;
        }
    }
}
