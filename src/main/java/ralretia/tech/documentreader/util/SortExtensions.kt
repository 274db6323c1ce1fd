/*
 * Orders a document list by the sort mode saved in PrefUtil and returns a new sorted list, leaving
 * the input as it was.
 */
package ralretia.tech.documentreader.util

import ralretia.tech.documentreader.business.domain.Document

fun sortFile(prefUtil: PrefUtil, list: List<Document>): List<Document> {
    return when (prefUtil.getSortBy()) {
        // Name sorts compare lower-cased names, so letter case doesn't split otherwise equal names
        // apart.
        AppConstants.SORT_BY_AZ -> {
            list.sortedBy {
                it.name.toLowerCase()
            }
        }
        AppConstants.SORT_BY_ZA -> {
            list.sortedByDescending {
                it.name.toLowerCase()
            }
        }
        // sortedBy is stable, so documents of equal size keep their input order.
        AppConstants.SORT_BY_Minimum -> {
            list.sortedBy {
                it.size
            }
        }
        AppConstants.SORT_BY_Largest -> {
            list.sortedByDescending {
                it.size
            }
        }
        AppConstants.SORT_BY_LastRecent -> {
            // Most recently modified first, equal times ordered by name
            list.sortedWith(Comparator { o1, o2 ->
                if (o1.timeModified == o2.timeModified) {
                    // Times 9, 9, 5 with names "c", "A", "b" give "A"(9), "c"(9), "b"(5).
                    o1.name.toLowerCase().compareTo(o2.name.toLowerCase())
                } else {
                    o2.timeModified.compareTo(o1.timeModified)
                }
            })
        }
        else -> {
            list.sortedByDescending {
                it.timeCreated
            }
        }
    }
}

/**
 * Swaps a and b before comparing by the selectors in turn, so the first selector sorts high to low
 * and later ones only break ties; sizes 3 and 7 put 7 first.
 */
public fun <T> compareByDescending(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    return Comparator<T> { a, b -> compareValuesBy(b, a, *selectors) }
}
