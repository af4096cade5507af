/* Stand-in for the com.apeng.permissions library, which no registry here serves: the answer to a request. */
package com.apeng.permissions;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean quick);
}
