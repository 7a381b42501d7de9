/*
 * Holds the single key interst in its own file; no setter is declared.
 */
package com.peltefen.cashmanager.integrar.salvos;

import android.content.Context;

import com.peltefen.cashmanager.salvos.Preferencias;

public class Interst extends Preferencias {
    public Interst(Context context) {
        super(context, "Interst", "interst");
    }
}
