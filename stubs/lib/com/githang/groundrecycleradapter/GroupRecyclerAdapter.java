// Stand-in for the GroupRecyclerAdapter library (not served by any registry): only the members this app calls.
// Lists each group as a group row followed by its child rows.
package com.githang.groundrecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0, TYPE_CHILD = 1;
    private final List<G> groups = new ArrayList<>();

    public GroupRecyclerAdapter(List<G> groups) {
        if (groups != null) this.groups.addAll(groups);
    }

    protected abstract int getChildCount(G group);

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public void update(List<G> groups) {
        this.groups.clear();
        if (groups != null) this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    /** {group, child} of a row; child is -1 for the group row itself. */
    private int[] locate(int position) {
        for (int g = 0; g < groups.size(); g++) {
            if (position == 0) return new int[]{g, -1};
            int children = getChildCount(groups.get(g));
            if (position <= children) return new int[]{g, position - 1};
            position -= children + 1;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = groups.size();
        for (G group : groups) count += getChildCount(group);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) onBindGroupViewHolder((GVH) holder, at[0]);
        else onBindChildViewHolder((CVH) holder, at[0], at[1]);
    }
}
