/*
 * Stores one value under the key banner in the EscolherAdsBanner file; getDadosUsuario gives null
 * until it is saved.
 */
package com.peltefen.cashmanager.integrar.salvos;

import android.content.Context;

import com.peltefen.cashmanager.salvos.Preferencias;

public class EscolherAdsBanner extends Preferencias {
    public EscolherAdsBanner(Context context) {
        super(context, "EscolherAdsBanner", "banner");
    }

    public void salvarMensagemPreferencia(String banner) {
        salvar(banner);
    }
}
