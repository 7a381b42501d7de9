/*
 * Holds the key letras in its own file, without a setter.
 */
package com.peltefen.cashmanager.salvos;

import android.content.Context;

public class Letras extends Preferencias {
    public Letras(Context context) {
        super(context, "Letras", "letras");
    }
}
