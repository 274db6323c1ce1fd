package ralretia.tech.documentreader.business.interactors

object InteractorEx {
    /**
     * Removes the item (matched by equality) from the list; SyncDataLocal calls it from parallel
     * coroutines, so the list is locked while it changes.
     */
    fun <T> MutableList<T>.removeFromList(item: T) {
        // remove drops only the first equal item, so each duplicate needs its own call.
        synchronized(this) { remove(item) }
    }
}
