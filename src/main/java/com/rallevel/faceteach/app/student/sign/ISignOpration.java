/*
 * Callback pair through which a sign-in request reports its message.
 */
package com.rallevel.faceteach.app.student.sign;

public interface ISignOpration {
    void signSuccess(String msg);

    void signFailure(String msg);
}
