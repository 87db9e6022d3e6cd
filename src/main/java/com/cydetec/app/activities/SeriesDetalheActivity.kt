package com.cydetec.app.activities

import android.os.Bundle
import app.channels.SeriesDetailFragment
import app.startup.FontScaleBaseActivity
import com.cydetec.app.databinding.ActivitySeriesDetalheBinding

/** Shows SeriesDetailFragment for the series passed in the Serializable extra "serie". */
class SeriesDetalheActivity : FontScaleBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySeriesDetalheBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            val fragment = SeriesDetailFragment()
            fragment.arguments = Bundle().apply { putSerializable("serie", intent.getSerializableExtra("serie")) }
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainerSeries.id, fragment)
                .commit()
        }
    }
}
