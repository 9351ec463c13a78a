/*
 * Round-trips each listed entity through an Android Parcel. Every non-static, non-List field gets
 * a distinct value by type, the object is written with writeToParcel and read back through its
 * static CREATOR, and then each field is compared with the original.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import com.ixlevio.AppTest;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;

public class ParcelTest extends AppTest {
    /** Entities travel between screens as Parcelables: every field comes back through its PaperParcel companion. */
    @Test
    public void entitiesRoundTripThroughTheirCompanions() throws Exception {
        for (Class<?> type : new Class<?>[]{Courses.class, Columns.class, Teacher.class, Category.class, Banner.class,
                DiscoverRecommend.class, User.class, Video.class}) {
            Object value = type.newInstance();
            int n = 1;
            for (Field f : fields(type)) {
                Class<?> t = f.getType();
                // The counter makes each value distinct, so fields swapped in the parcel fail: a
                // third field gets 3 if int, 3L if long, 3.5 if double, "s3" if String. Fields of
                // other types keep their defaults and are still compared.
                Object v = t == int.class || t == Integer.class ? (Object) n : t == double.class || t == Double.class ? n + 0.5
                        : t == long.class || t == Long.class ? (Object) (long) n : t == String.class ? "s" + n : null;
                if (v != null) f.set(value, v);
                n++;
            }
            Parcel parcel = Parcel.obtain();
            ((Parcelable) value).writeToParcel(parcel, 0);
            // Reading must restart at position 0, otherwise createFromParcel would begin after the
            // written data.
            parcel.setDataPosition(0);
            Object back = ((Parcelable.Creator<?>) type.getField("CREATOR").get(null)).createFromParcel(parcel);
            for (Field f : fields(type)) {
                assertEquals(type.getSimpleName() + "." + f.getName(), f.get(value), f.get(back));
            }
        }
    }

    private static java.util.List<Field> fields(Class<?> type) {
        java.util.List<Field> out = new java.util.ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            // Static fields, CREATOR among them, and List fields are skipped, both when filling
            // the object and when comparing it.
            if (Modifier.isStatic(f.getModifiers()) || java.util.List.class.isAssignableFrom(f.getType())) continue;
            f.setAccessible(true);
            out.add(f);
        }
        return out;
    }
}
