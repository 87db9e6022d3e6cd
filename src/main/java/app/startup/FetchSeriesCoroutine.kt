package app.startup

import app.api.ApiService

/** Lista completa delle serie TV. */
internal suspend fun fetchSeriesCoroutine(api: ApiService, username: String, password: String) =
    api.getSeries(username, password, "get_series", null)
