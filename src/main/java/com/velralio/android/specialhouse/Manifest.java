/*
 * Holds one permission name string as a constant inside a nested class.
 */
package com.velralio.android.specialhouse;

public final class Manifest {
  public static final class permission {
    public static final String youfang=
        "getui.permission.GetuiService.com.elong.android.youfang";
  }
}
