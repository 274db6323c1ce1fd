package ralretia.tech.documentreader.framework.presentation.common

/**
 * EventBus message for MainActivity's purchase screen: iap 1 shows it, 2 hides it, 3 hides it and
 * shows the feedback dialog; isCheckInternet asks for a connection first; nameTracking prefixes
 * the screen's events.
 */
data class EventIap(
    val iap: Int,
    val isCheckInternet: Boolean,
    val nameTracking: String,
)
