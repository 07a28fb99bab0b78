package statusbar

/** LIGHT: dark icons on a light top; DARK: light icons on a dark top. */
enum class StatusBarStyle { LIGHT, DARK }
