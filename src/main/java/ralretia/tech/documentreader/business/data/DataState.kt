package ralretia.tech.documentreader.business.data

/**
 * State of one interactor call: Loading first, then Success with its data or Failed.
 */
abstract class DataState<T>(open val data: T? = null) {
    /**
     * Loading and Failed carry no data, so data stays null for them.
     */
    class Loading<T> : DataState<T>()
    data class Success<T>(override val data: T) : DataState<T>(data)
    class Failed<T> : DataState<T>()
}
