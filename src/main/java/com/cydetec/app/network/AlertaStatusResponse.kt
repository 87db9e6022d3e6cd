package com.cydetec.app.network

/** Panel answer of api/panelvendor_alerta_api.php: whether the expiry alert is switched on. */
data class AlertaStatusResponse(val alerta_vencimento_ativo: Boolean = false)
