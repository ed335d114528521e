package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Factory which takes [ViewModelInitializer]s mapping [Class]es to providers of [ViewModel]s
 * (which take [CreationExtras] as the input to create the [ViewModel]).
 */
public class ViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>,
) : ViewModelProvider.Factory {
    /**
     * Creates a [ViewModel] for the given [Class<T>] and its [extras][CreationExtras].
     *
     * Callers of this API must ensure that the type [T] is a class created by one of the
     * [ViewModelInitializer]s for this [ViewModelFactory], otherwise
     * [IllegalArgumentException] will be thrown. If several initializers match, the last one is used.
     *
     * @param modelClass the [ViewModel] class in a non-null option
     * @param extras an instance of [CreationExtras] with any relevant additional information for
     * creation of the [ViewModel]
     * @throws IllegalArgumentException if none of the initializers was for the given model class
     * [T].
     * @return the newly created [ViewModel].
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras,
    ): T {
        // Every matching initializer is invoked, not just one. lastOrNull keeps the final result,
        // so a later initializer for the same class overrides earlier ones.
        val viewModel = initializers
            .filter { modelClass == it.viewModelClass }
            .map { it.initializer(extras) as? T }
            .lastOrNull()
        // Null here means no initializer matched modelClass, and requireNotNull turns that into an
        // IllegalArgumentException.
        requireNotNull(viewModel) {
            "No initializer set for given class ${modelClass.name}"
        }
        return viewModel
    }

    /**
     * This overload always throws, because creation here depends on the extras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }
}
