/*
 * A single callback reports a failed request with a message string.
 */
package com.rallevel.app_zjy.http;

public interface IBase {

    void requestFail(String message);

}
