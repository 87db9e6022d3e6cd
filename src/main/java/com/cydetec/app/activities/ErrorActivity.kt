/*
 * Builds the error screen from its view binding and wires its four buttons to
 * ErrorActivityClickListener with action codes 0 to 3. It starts the backdrop and logo animations,
 * then launches errorScreenLoader on the lifecycle scope with the side image and the QR label. The
 * system bars are hidden in onCreate and again in onResume, so they are hidden each time the
 * screen returns to the foreground.
 */
package com.cydetec.app.activities

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import app.catalog.AppHelpers
import app.startup.ErrorActivityClickListener
import app.startup.FontScaleBaseActivity
import app.startup.errorScreenLoader
import com.cydetec.app.databinding.ActivityErrorBinding
import kotlinx.coroutines.launch

/** Error screen (catalog not loaded): support link and QR, back to login, retry, exit. */
class ErrorActivity : FontScaleBaseActivity() {

    lateinit var binding: ActivityErrorBinding

    lateinit var btnWhatsAppSuporte: AppCompatButton

    @JvmField
    var supportLink: String? = null

    @JvmField
    var isWebsite = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppHelpers.hideSystemUi(this)
        binding = ActivityErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        btnWhatsAppSuporte = binding.btnWhatsAppSuporte

        // The integer picks the action inside the one shared listener class, so codes 0 to 3 must
        // stay matched to these four buttons.
        binding.btnWhatsAppSuporte.setOnClickListener(ErrorActivityClickListener(this, 0))
        binding.btnGoLogin.setOnClickListener(ErrorActivityClickListener(this, 1))
        binding.btnExitApp.setOnClickListener(ErrorActivityClickListener(this, 2))
        binding.btnRetry.setOnClickListener(ErrorActivityClickListener(this, 3))

        binding.errorBackground.startAnimation()
        binding.imgLogo.startAnimation()
        lifecycleScope.launch { errorScreenLoader(this@ErrorActivity, binding.sideImage, binding.txtQRCodeLabel, null) }
    }

    override fun onResume() {
        super.onResume()
        AppHelpers.hideSystemUi(this)
    }

    companion object {
        const val errorCode = 0
    }
}
