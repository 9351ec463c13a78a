/*
 * Groups banners, categories and named course columns into one object. The outer class parcels
 * through PaperParcelDiscoverRecommend, while the nested MainColumns is Serializable only.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import paperparcel.PaperParcel;

@PaperParcel
public class DiscoverRecommend implements Parcelable, Serializable {

    @Getter @Setter private List<Banner> banners;
    @Getter @Setter private List<Category> categories;
    @Getter @Setter private List<MainColumns> columns;

    public static final Parcelable.Creator<DiscoverRecommend> CREATOR = PaperParcelDiscoverRecommend.CREATOR;
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PaperParcelDiscoverRecommend.writeToParcel(this, dest, flags);
    }

    /**
     * Static, so it is built without an outer instance. Its name is read-only, while its course
     * list can be replaced through the setter.
     */
    public static class MainColumns implements Serializable {
        @Getter private String name;
        @Getter @Setter private List<Courses> courses;
    }
}
