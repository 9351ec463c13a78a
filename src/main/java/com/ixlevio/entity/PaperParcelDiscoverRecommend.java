/*
 * Parcels a DiscoverRecommend that holds three lists: banners, categories and columns. The static
 * adapters are composed once, when the class loads. Each ListAdapter wraps an element adapter: a
 * Parcelable one for Banner and Category, and a Serializable one for the nested MainColumns type.
 * writeToParcel sends each list through Utils.writeNullable, and createFromParcel reads the lists
 * back with Utils.readNullable in the same order, so a null list comes back null.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.SerializableAdapter;
import paperparcel.internal.Utils;

final class PaperParcelDiscoverRecommend {
  static final TypeAdapter<Banner> BANNER_PARCELABLE_ADAPTER
      = new ParcelableAdapter<>(null);

  static final TypeAdapter<List<Banner>> BANNER_LIST_ADAPTER
      = new ListAdapter<>(BANNER_PARCELABLE_ADAPTER);

  static final TypeAdapter<Category> CATEGORY_PARCELABLE_ADAPTER
      = new ParcelableAdapter<>(null);

  static final TypeAdapter<List<Category>> CATEGORY_LIST_ADAPTER
      = new ListAdapter<>(CATEGORY_PARCELABLE_ADAPTER);

  static final TypeAdapter<DiscoverRecommend.MainColumns> DISCOVER_RECOMMEND__MAIN_COLUMNS_SERIALIZABLE_ADAPTER
      = new SerializableAdapter<>();

  /**
   * The MainColumns element adapter passes through Utils.nullSafeClone before ListAdapter wraps
   * it. The Banner and Category element adapters are wrapped as they are.
   */
  static final TypeAdapter<List<DiscoverRecommend.MainColumns>> DISCOVER_RECOMMEND__MAIN_COLUMNS_LIST_ADAPTER
      = new ListAdapter<>(Utils.<DiscoverRecommend.MainColumns>nullSafeClone(DISCOVER_RECOMMEND__MAIN_COLUMNS_SERIALIZABLE_ADAPTER));

  @NonNull
  static final Parcelable.Creator<DiscoverRecommend> CREATOR = new Parcelable.Creator<DiscoverRecommend>() {
    @Override
    public DiscoverRecommend createFromParcel(Parcel source) {
      // These three reads follow the three writes in writeToParcel. Reordering either side would
      // hand the Banner list adapter the bytes of the Category list.
      List<Banner> banners = Utils.readNullable(source, BANNER_LIST_ADAPTER);
      List<Category> categories = Utils.readNullable(source, CATEGORY_LIST_ADAPTER);
      List<DiscoverRecommend.MainColumns> columns = Utils.readNullable(source, DISCOVER_RECOMMEND__MAIN_COLUMNS_LIST_ADAPTER);

      DiscoverRecommend target = new DiscoverRecommend();
      target.setBanners(banners);
      target.setCategories(categories);
      target.setColumns(columns);
      return target;
    }
  
    @Override
    public DiscoverRecommend[] newArray(int size) {
      return new DiscoverRecommend[size];
    }
  };

  static void writeToParcel(@NonNull DiscoverRecommend target, @NonNull Parcel dest, int flags) {
    Utils.writeNullable(target.getBanners(), dest, flags, BANNER_LIST_ADAPTER);
    Utils.writeNullable(target.getCategories(), dest, flags, CATEGORY_LIST_ADAPTER);
    Utils.writeNullable(target.getColumns(), dest, flags, DISCOVER_RECOMMEND__MAIN_COLUMNS_LIST_ADAPTER);
  }

  private PaperParcelDiscoverRecommend() {
  }
}
