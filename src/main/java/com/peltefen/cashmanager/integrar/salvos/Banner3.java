/*
 * Stores one value under the key banner3 in the Banner3 preferences file, committed through
 * Preferencias.salvar.
 */
package com.peltefen.cashmanager.integrar.salvos;

import android.content.Context;

import com.peltefen.cashmanager.salvos.Preferencias;

public class Banner3 extends Preferencias {
    public Banner3(Context context) {
        super(context, "Banner3", "banner3");
    }

    public void salvarMensagemPreferencia(String banner3) {
        salvar(banner3);
    }
}
