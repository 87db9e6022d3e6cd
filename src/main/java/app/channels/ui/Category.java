package app.channels.ui;

public interface Category {
    /**
     * It may be blank. CategoryAdapter then falls back to the name for item ids.
     */
    String getCategoryId();
    String getCategoryName();
}
