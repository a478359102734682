/*
 * Declares a single start() method taking no arguments and returning nothing.
 */
package com.miritec;

public interface BasePresenter {
    void start();
}
