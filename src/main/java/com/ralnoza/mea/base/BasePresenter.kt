/*
 * Presenter contract whose only required member is unsubscribe().
 */
package com.ralnoza.mea.base

interface BasePresenter {
    fun unsubscribe()
}
