package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Maps a [Class] to a lambda function that creates a [ViewModel] from [CreationExtras].
 */
public class ViewModelInitializer<T : ViewModel>(
    public val viewModelClass: Class<T>,
    public val initializer: (CreationExtras) -> T,
)
