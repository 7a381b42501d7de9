/*
 * Stores one value under the key fundopeixe in its own preferences file.
 */
package com.peltefen.cashmanager.salvos;

import android.content.Context;

public class FundoPeixe extends Preferencias {
    public FundoPeixe(Context context) {
        super(context, "FundoPeixe", "fundopeixe");
    }

    public void salvarMensagemPreferencia(String fundopeixe) {
        salvar(fundopeixe);
    }
}
