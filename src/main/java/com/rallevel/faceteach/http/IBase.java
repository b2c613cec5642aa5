/*
 * Callback contract through which a failed request reports its message text.
 */
package com.rallevel.faceteach.http;

public interface IBase {

    void requestFail(String msg);
}
