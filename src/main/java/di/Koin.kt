/*
 * Top-level Koin look-ups that each forward to AppComposables; the file name annotation makes Java
 * see them as static methods of a class called Koin.
 */
@file:JvmName("Koin")

package di

import org.koin.core.qualifier.Qualifier

// Koin look-ups for classes that are not Koin components.

inline fun <reified T : Any> lazyInject(): Lazy<T> = AppComposables.lazyInject(T::class.java)

fun <T : Any> lazyInject(clazz: Class<T>): Lazy<T> = AppComposables.lazyInject(clazz)

fun <T : Any> inject(clazz: Class<T>): Lazy<T> = AppComposables.inject(clazz)

/**
 * Same lazy look-up as inject under another name.
 */
fun <T : Any> injectProperty(clazz: Class<T>): Lazy<T> = AppComposables.inject(clazz)

inline fun <reified T : Any> getFromKoin(): T = AppComposables.getFromKoin(null, T::class.java)

fun <T : Any> getFromKoin(qualifier: Qualifier?, clazz: Class<T>): T = AppComposables.getFromKoin(qualifier, clazz)

inline fun <reified T : Any> get(): T = AppComposables.getFromKoin(null, T::class.java)
