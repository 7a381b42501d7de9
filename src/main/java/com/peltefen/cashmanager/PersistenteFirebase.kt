/*
 * Creates the default FirebaseDatabase on first access, turns on disk persistence once, and then
 * returns that same instance every time.
 */
package com.peltefen.cashmanager

import com.google.firebase.database.FirebaseDatabase

object PersistenteFirebase {
    private var mDatabase: FirebaseDatabase? = null

    val database: FirebaseDatabase?
        get() {
            if (mDatabase == null) {
                mDatabase = FirebaseDatabase.getInstance()
                mDatabase!!.setPersistenceEnabled(true)
            }
            return mDatabase
        }
}
