/*
 * Adds to RxJava's Consumer an accepts check that returns a boolean and may throw.
 */
package com.rallevel.app_mooc.app.course.discuss.commentreply;

import io.reactivex.functions.Consumer;

public interface Cusumer<T> extends Consumer<T> {
    boolean accepts(T bean) throws Exception;
}
