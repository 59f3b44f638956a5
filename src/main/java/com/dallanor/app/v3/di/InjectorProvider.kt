package com.dallanor.app.v3.di

/** Fills the injectable fields of an instance of [T]. */
interface InjectorProvider<in T> {
    fun inject(instance: T)
}
