package com.dallanor.app.v3.di

import java.lang.reflect.Modifier
import javax.inject.Inject

/**
 * Injects from the object graph by field type: every field marked @Inject, and every public field
 * (the Java screens declare theirs so), whose type the graph provides and that is still unset.
 */
class DispatchingInjector<T : Any>(private val graph: AppGraph) : InjectorProvider<T> {

    override fun inject(instance: T) {
        var type: Class<*>? = instance.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || Modifier.isFinal(field.modifiers)) continue
                if (!field.isAnnotationPresent(Inject::class.java) && !Modifier.isPublic(field.modifiers)) continue
                val value = graph.provide(field.type) ?: continue
                field.isAccessible = true
                if (field.get(instance) == null) field.set(instance, value)
            }
            type = type.superclass
        }
    }
}
