/*
 * Declares custom permission name strings as constants in the nested permission class, so other
 * code can refer to each permission by field name rather than literal text.
 */
package com.ixlevio;

public final class Manifest {
  public static final class permission {
    /**
     * Permission required to receive JPush message
     */
    public static final String JPUSH_MESSAGE="com.ixlevio.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE="com.ixlevio.permission.MIPUSH_RECEIVE";

    public static final String RECEIVE_MSG="com.ixlevio.permission.RECEIVE_MSG";
  }
}
