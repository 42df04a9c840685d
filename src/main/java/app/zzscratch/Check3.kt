package app.zzscratch

import android.content.SharedPreferences
import di.AppComposables
import di.AppComposables.lazyInject
import di.Injector
import di.getFromKoin
import di.inject
import di.injectProperty

class C3 {
    val a by di.lazyInject<String>()
    val b: Lazy<String> = lazyInject(String::class.java)
    val c: Lazy<StringBuilder> = di.lazyInject()
    val d by inject(String::class.java)
    val e by injectProperty(String::class.java)
    val f: String by AppComposables.inject(String::class.java)
    fun g(target: Any?): SharedPreferences {
        val x = Injector.getFromKoin(null, target as Class<*>)
        val y = Injector.get({ 3 }, StringBuilder::class.java) as StringBuilder
        val z: Int = AppComposables.dpToPx(2) + 1
        AppComposables.postToNewThread({ println() }, "n")
        val s: String = di.get()
        return Injector.getFromKoin()
    }
}
