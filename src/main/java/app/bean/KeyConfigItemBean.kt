/*
 * Data holder for one key configuration entry; every property has a default, so callers can set
 * only what they need.
 */
package app.bean

/**
 * isInUse is the only var, so it alone can change in place; other fields need copy().
 */
data class KeyConfigItemBean (val name: String = "",
                              val isOfficial: Boolean = false,
                              val authorName: String = "",

                              var isInUse: Boolean = false,
                              val keyboardConfig: String = "",
                              val isAddPlaceholder: Boolean = false,
                              val type: Int = 0,
                              val isEditable: Boolean = false,
)
