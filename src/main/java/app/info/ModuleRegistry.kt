/*
 * Loads module handlers by reflection from their namespaces and initializes them once with the
 * application. loadModule must run before initModules, because once the flag is set any module
 * loaded later is never initialized.
 */
package app.info

import android.app.Application
import app.contract.InitializableDescribable

class ModuleRegistry {
    val modules = linkedMapOf<String, InitializableDescribable>()
    var initialized = false

    @Synchronized
    fun loadModule(moduleNamespace: String) {
        // For a namespace a.b this instantiates a.b.AppModuleHandler through its no-arg
        // constructor. A class that is not found, or cannot be instantiated or accessed, leaves
        // the map unchanged. Loading the same namespace again replaces its handler.
        val handlerClass = "$moduleNamespace.AppModuleHandler"
        try {
            val handler = javaClass.classLoader?.loadClass(handlerClass)
                ?.newInstance() as InitializableDescribable
            modules[moduleNamespace] = handler
        } catch (e: ClassNotFoundException) {
            e.message
        } catch (e: InstantiationException) {
            e.message
        } catch (e: IllegalAccessException) {
            e.message
        }
    }

    @Synchronized
    fun initModules(appContext: Application) {
        if (!initialized) {
            modules.forEach { (_, module) ->
                module.init(appContext)
                module.description
                module.title
                module.subtitle
            }
        }
        initialized = true
    }

}
