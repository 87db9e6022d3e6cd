package com.cydetec.app.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** RecyclerView of the movie and series poster grids (fragment_filmes, fragment_series). */
class CatalogGridRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
