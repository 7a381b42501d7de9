/*
 * Stores one value under the key banner1 in the Banner1 preferences file, committed through
 * Preferencias.salvar.
 */
package com.peltefen.cashmanager.integrar.salvos;

import android.content.Context;

import com.peltefen.cashmanager.salvos.Preferencias;

public class Banner1 extends Preferencias {
    public Banner1(Context context) {
        super(context, "Banner1", "banner1");
    }

    public void salvarMensagemPreferencia(String banner1) {
        salvar(banner1);
    }
}
