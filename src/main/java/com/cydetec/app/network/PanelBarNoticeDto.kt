package com.cydetec.app.network

/** Panel answer of api/studiolivecode_barra_aviso_api.php: the top-bar notice and whether it is on. */
data class PanelBarNoticeDto(val ativo: Boolean? = null, val mensagem: String? = null)
