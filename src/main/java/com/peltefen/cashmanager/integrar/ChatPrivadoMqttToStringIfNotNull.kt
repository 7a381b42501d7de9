package com.peltefen.cashmanager.integrar

object ChatPrivadoMqttToStringIfNotNull {
    // Calls toString() only for its side effects, skipping null values
    @JvmStatic
    fun toStringIfNotNull(o: Any?) {
        // The result of toString() is discarded, so a null argument does nothing and a non-null
        // one only runs its toString().
        o?.toString()
    }
}
