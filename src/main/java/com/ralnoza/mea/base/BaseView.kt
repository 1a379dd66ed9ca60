/*
 * Marker view interface typed by its presenter; it declares no members.
 */
package com.ralnoza.mea.base

interface BaseView<T : BasePresenter>
