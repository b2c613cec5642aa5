// Stand-in for FloatWindow's PermissionListener (com.yhao.floatwindow): told whether the overlay may be shown.
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
