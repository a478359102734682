/*
 * Generic contract: implementers receive an object of type T through setPresenter.
 */
package com.miritec;

public interface BaseView<T> {
    void setPresenter(T presenter);

}
