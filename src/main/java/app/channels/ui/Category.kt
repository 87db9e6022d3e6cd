package app.channels.ui

/** A category shown in the category lists (live, VOD or series). */
interface Category {
    /**
     * It may be blank. CategoryAdapter then falls back to the name for item ids.
     */
    val categoryId: String
    val categoryName: String
}
