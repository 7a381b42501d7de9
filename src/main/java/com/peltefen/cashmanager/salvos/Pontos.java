/*
 * Holds the key pontos in its own file, without a setter.
 */
package com.peltefen.cashmanager.salvos;

import android.content.Context;

public class Pontos extends Preferencias {
    public Pontos(Context context) {
        super(context, "Pontos", "pontos");
    }
}
