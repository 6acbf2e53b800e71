/*
 * Resolves a layout root's data binding in three steps: a binding already attached, then the
 * generated mappers, then reflection on the owner's generic superclasses. BaseBindingFragment
 * calls it with index 0.
 */
package app.feature.base.ui.fragment

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType

/**
 * The binding of an inflated layout root: the one the data-binding mappers know, else the one that
 * the binding class named by the owner's type argument [index] of [base] makes with its static bind(View).
 */
fun <B : ViewDataBinding> bindingOf(owner: Any, base: Class<*>, index: Int, root: View): B {
    DataBindingUtil.getBinding<B>(root)?.let { return it }
    // The mappers throw IllegalArgumentException for a layout they do not know. That is treated as
    // no match, so the reflective path runs.
    val known = try {
        DataBindingUtil.bind<B>(root)
    } catch (e: IllegalArgumentException) {
        null
    }
    if (known != null) return known
    var type: java.lang.reflect.Type? = owner.javaClass.genericSuperclass
    while (type != null) {
        if (type is ParameterizedType && type.rawType == base) {
            val bindingClass = type.actualTypeArguments[index] as Class<*>
            @Suppress("UNCHECKED_CAST")
            return bindingClass.getMethod("bind", View::class.java).invoke(null, root) as B
        }
        // Climbs one class at a time, so a subclass of a subclass of base still reaches base's
        // type arguments.
        type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
    }
    throw IllegalStateException("no binding for $root")
}
