/*
 * Unboxes a Boolean for bindings, reading null as false.
 */
package android.databinding;

public class DynamicUtil {
  public static boolean safeUnbox(Boolean boxed) {
    return boxed == null ? false : boxed;
  }
}
