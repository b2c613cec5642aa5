/*
 * Names five page display states, from loading to normal content or no data.
 */
package com.rallevel.faceteach.base;

@Deprecated
public enum PageSwitchType {
    loading,
    notLogin,
    notInternet,
    normalShow,
    noData
}
