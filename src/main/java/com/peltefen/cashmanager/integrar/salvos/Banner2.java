/*
 * Stores one value under the key banner2 in the Banner2 preferences file, committed through
 * Preferencias.salvar.
 */
package com.peltefen.cashmanager.integrar.salvos;

import android.content.Context;

import com.peltefen.cashmanager.salvos.Preferencias;

public class Banner2 extends Preferencias {
    public Banner2(Context context) {
        super(context, "Banner2", "banner2");
    }

    public void salvarMensagemPreferencia(String banner2) {
        salvar(banner2);
    }
}
