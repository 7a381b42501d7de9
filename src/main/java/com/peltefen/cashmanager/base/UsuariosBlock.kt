package com.peltefen.cashmanager.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Opened from the drawer; the first commit says nothing of it beyond its name, so it is a titled
 * screen (its label in the manifest).
 */
class UsuariosBlock : AppCompatActivity()
