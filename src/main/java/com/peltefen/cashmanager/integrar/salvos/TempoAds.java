/*
 * Stores one value under the key ads in the TempoAds file, committed through Preferencias.salvar.
 */
package com.peltefen.cashmanager.integrar.salvos;

import android.content.Context;

import com.peltefen.cashmanager.salvos.Preferencias;

public class TempoAds extends Preferencias {
    public TempoAds(Context context) {
        super(context, "TempoAds", "ads");
    }

    public void salvarMensagemPreferencia(String ads) {
        salvar(ads);
    }
}
